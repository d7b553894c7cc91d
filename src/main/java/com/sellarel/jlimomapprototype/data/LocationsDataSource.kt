/*
 * A source of map data as Observables: the ETA matrix of the given cars to a device location, and
 * a static map image for a reservation's points.
 */
package com.sellarel.jlimomapprototype.data

import android.graphics.Bitmap
import android.location.Location
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation
import com.sellarel.ws.obj.Ws_ETAMatrixResult
import com.sellarel.ws.obj.car.Ws_CarInfo
import io.reactivex.Observable

interface LocationsDataSource {
    fun getEtaMatrix(location: Location, carInfoList: List<Ws_CarInfo>, useSellarelForDistanceMatrix: Boolean): Observable<Ws_ETAMatrixResult?>

    fun fetchGoogleStaticMap(reservation: Reservation): Observable<Bitmap>
}
