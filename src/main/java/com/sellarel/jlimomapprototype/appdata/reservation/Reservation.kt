/*
 * Pickup and dropoff coordinates of a reservation; either may stay null.
 */
package com.sellarel.jlimomapprototype.appdata.reservation

import com.google.android.gms.maps.model.LatLng

class Reservation(var pickup: LatLng? = null, var dropoff: LatLng? = null)
