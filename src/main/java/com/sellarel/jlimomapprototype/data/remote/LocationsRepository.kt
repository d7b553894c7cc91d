/*
 * Wraps two callback-based lookups as RxJava Observables: an ETA matrix for a list of cars around
 * a location, and a static map bitmap for a reservation. Each Observable emits at most one value
 * and then completes. A null result completes without emitting, and neither stream ever signals an
 * error.
 */
package com.sellarel.jlimomapprototype.data.remote

import android.content.Context
import android.graphics.Bitmap
import android.location.Location

import com.google.android.gms.maps.model.LatLng
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation
import com.sellarel.jlimomapprototype.data.LocationsDataSource
import com.sellarel.jlimomapprototype.utils.SellarelUtils
import com.sellarel.jlimomapprototype.utils.google.GoogleStaticMapTask
import com.sellarel.ws.obj.Ws_ETAMatrixResult
import com.sellarel.ws.obj.car.Ws_CarInfo

import io.reactivex.Observable

class LocationsRepository(private val context: Context) : LocationsDataSource {

    override fun getEtaMatrix(location: Location, carInfoList: List<Ws_CarInfo>, useSellarelForDistanceMatrix: Boolean): Observable<Ws_ETAMatrixResult?> {
        // Each subscription starts its own ETA request. The callback emits its result, if not
        // null, and then completes.
        return Observable.create { subscriber ->
            SellarelUtils.getETAMatrix(context, LatLng(location.latitude, location.longitude), carInfoList, useSellarelForDistanceMatrix, object : SellarelUtils.GetMatrixCallback {
                override fun onMatrixReceived(result: Ws_ETAMatrixResult?) {
                    if (result != null) {
                        subscriber.onNext(result)
                    }
                    subscriber.onComplete()
                }
            })
        }
    }

    /**
     * Each subscription starts a new GoogleStaticMapTask. Subscribers must handle an empty stream,
     * because a null bitmap completes with no value.
     */
    override fun fetchGoogleStaticMap(reservation: Reservation): Observable<Bitmap> {
        return Observable.create { subscriber ->
            GoogleStaticMapTask(context, 600, 600, 1, object : GoogleStaticMapTask.Callback {
                override fun onMapLoaded(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        subscriber.onNext(bitmap)
                    }
                    subscriber.onComplete()
                }
            }).execute(reservation)
        }
    }
}
