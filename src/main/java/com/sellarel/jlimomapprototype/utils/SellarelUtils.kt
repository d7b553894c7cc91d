/*
 * Fetches an ETA matrix from the server for a set of cars around a point and hands the parsed
 * result to GetMatrixCallback on the main thread.
 */
package com.sellarel.jlimomapprototype.utils

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.sellarel.jlimomapprototype.Config
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcClient
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcException
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient
import com.sellarel.ws.obj.Ws_ETAMatrixResult
import com.sellarel.ws.obj.car.Ws_CarInfo
import org.json.JSONObject

object SellarelUtils {

    /** Asks the server for each car's ETA to the location; the callback gets null when that fails. */
    fun getETAMatrix(context: Context, location: LatLng, carInfoList: List<Ws_CarInfo>, useSellarelForDistanceMatrix: Boolean, callback: GetMatrixCallback) {
        val parameters = JSONObject()
        // The point is split into latitude and longitude and, with the car list and the flag, sent
        // as one JSON string under ARGS.
        parameters.put(JLimoProtocol.GetETAMatrix.ARGS, GsonUtils.toJson(mapOf("latitude" to location.latitude, "longitude" to location.longitude,
                "cars" to carInfoList, "useSellarelForDistanceMatrix" to useSellarelForDistanceMatrix)))
        JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl()).call(JLimoProtocol.GetETAMatrix.METHOD, parameters, object : JsonRpcClient.Callback {
            override fun onSuccess(data: Any?) {
                // The result is rendered back to JSON text and parsed as Ws_ETAMatrixResult.
                callback.onMatrixReceived(GsonUtils.fromJson(data.toString(), Ws_ETAMatrixResult::class.java))
            }

            override fun onError(caught: JsonRpcException?) {
                // The error's message is dropped; callers see only null.
                callback.onMatrixReceived(null)
            }
        })
    }

    interface GetMatrixCallback {
        fun onMatrixReceived(result: Ws_ETAMatrixResult?)
    }
}
