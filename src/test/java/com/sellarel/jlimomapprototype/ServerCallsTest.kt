/*
 * Robolectric tests of the app's server-facing code, run against the in-process JSON-RPC server
 * from StandInServerTest: fraud status through CCFraudStatusUtil, raw calls through
 * JsonRpcClientImpl, and the ETA matrix and static map from LocationsRepository. Results arrive
 * asynchronously, so each test captures them in a callback or a TestObserver and polls with await.
 * Pointing Config.serverUrl at a missing path checks that a failed fetch completes with no value
 * and no error.
 */
package com.sellarel.jlimomapprototype

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.api.client.json.rpc2.JsonRpcRequest
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation
import com.sellarel.jlimomapprototype.data.remote.LocationsRepository
import com.sellarel.jlimomapprototype.utils.CCFraudStatusUtil
import com.sellarel.jlimomapprototype.utils.network.JsonRpcClientImpl
import com.sellarel.jlimomapprototype.utils.state.JsonRpcState
import com.sellarel.ws.obj.car.Ws_CarInfo
import com.sellarel.ws.obj.param.Ws_GetProfileInfoParam
import com.sellarel.ws.obj.payment.Ws_CCFraudStatusResult
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerCallsTest : StandInServerTest() {

    /**
     * Turns the callback API into a blocking call: the callback stores the state, and await idles
     * the looper until the state is set or fails the test, so the !! that follows cannot throw.
     */
    private fun fraudStatus(custId: Long): JsonRpcState {
        var state: JsonRpcState? = null
        CCFraudStatusUtil().getCCFraudStatus(Ws_GetProfileInfoParam(custId)) { state = it }
        await { state != null }
        return state!!
    }

    @Test
    fun fraudStatusComesFromTheServer() {
        server.flagForFraud(7)
        // Only customer 7 is flagged, so customer 8 must come back as not fraudulent.
        assertTrue((fraudStatus(7) as JsonRpcState.Success).ccFraudStatus.fraud)
        assertFalse((fraudStatus(8) as JsonRpcState.Success).ccFraudStatus.fraud)
        // custId 0 is refused by the server, and the callback must receive JsonRpcState.Error
        // carrying the server's message.
        assertEquals("Invalid customer id 0", (fraudStatus(0) as JsonRpcState.Error).throwable.message)
    }

    @Test
    fun jsonRpcClientImplEmitsTheParsedResultOrTheError() {
        server.flagForFraud(7)
        // Built by hand the way the app sends arguments: one JSON string under the "params" key.
        val request = JsonRpcRequest()
        request.method = "GetCCFraudStatus"
        request.parameters = mapOf("params" to "{\"custId\":7}")
        // T and R are both the result class here, so the single emitted value is the parsed
        // object.
        val result = JsonRpcClientImpl().call<Ws_CCFraudStatusResult, Ws_CCFraudStatusResult>(request, Ws_CCFraudStatusResult::class.java).test()
        await { result.isTerminated }
        assertTrue(result.values().single().fraud)

        // An unknown method must end the stream with onError carrying the server's message.
        request.method = "NoSuchMethod"
        val error = JsonRpcClientImpl().call<Any, Any>(request, Any::class.java).test()
        await { error.isTerminated }
        error.assertErrorMessage("Method not found: NoSuchMethod")
    }

    @Test
    fun etaMatrixFollowsTheCarsDistances() {
        val location = Location("test")
        location.latitude = 40.75
        location.longitude = -73.99
        // The first car is 0.05 degrees north of the point, about 5.6 km, and the second is 0.01
        // degrees north, about 1.1 km. The server counts 30 km/h, which gives ETAs of 11 and 2
        // minutes, so the first must be larger and the second still above zero.
        val cars = listOf(Ws_CarInfo(40.80, -73.99), Ws_CarInfo(40.76, -73.99))
        val result = LocationsRepository(context).getEtaMatrix(location, cars, true).test()
        await { result.isTerminated }
        result.assertComplete()
        val etas = result.values().single()!!.etas
        assertTrue(etas[0] > etas[1] && etas[1] > 0)

        // This URL stays in effect for the rest of this test, and the @Before of the next test
        // sets it back. The bad path makes the call fail, and the repository must complete empty
        // rather than emit an error.
        Config.serverUrl = server.url + "/missing"
        val none = LocationsRepository(context).getEtaMatrix(location, cars, true).test()
        await { none.isTerminated }
        none.assertComplete().assertNoValues()
    }

    @Test
    fun staticMapIsABitmapOfTheSizeAskedOrNothing() {
        val reservation = Reservation(LatLng(40.75, -73.99), LatLng(40.76, -73.98))
        val map = LocationsRepository(context).fetchGoogleStaticMap(reservation).test()
        await { map.isTerminated }
        val bitmap = map.values().single()
        // The server draws the image at size times scale in each dimension, so the repository's
        // request must multiply out to 600 by 600.
        assertEquals(listOf(600, 600), listOf(bitmap.width, bitmap.height))

        // The same failure check as in the ETA test: a bad path must give completion with no
        // bitmap.
        Config.serverUrl = server.url + "/missing"
        val none = LocationsRepository(context).fetchGoogleStaticMap(reservation).test()
        await { none.isTerminated }
        none.assertComplete().assertNoValues()
    }
}
