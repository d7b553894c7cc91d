/*
 * Unit tests that pin down helper behaviour: fare items deduplicated by description, first-word
 * and city extraction, form validation, how a trip id is displayed, and the Uber Health estimate
 * builder. Each test builds plain objects and checks the returned values, with no test runner or
 * server setup.
 */
package com.sellarel.jlimomapprototype

import com.sellarel.api.obj.uber.health.UberHealthTripEstimateParameters
import com.sellarel.jlimoapi.wsobj.trip.TripIdObj
import com.sellarel.jlimoapi.wsobj.trip.TripObj
import com.sellarel.jlimomapprototype.utils.Common
import com.sellarel.jlimomapprototype.utils.FieldNameType
import com.sellarel.ws.obj.Ws_Address
import com.sellarel.ws.obj.car.Ws_FareItem
import org.junit.Assert.*
import org.junit.Test
import java.util.Date

class HelpersTest {

    @Test
    fun extractFareItemsKeepsTheFirstOfEachDescription() {
        val baseFare = Ws_FareItem("Base fare")
        // Two items share "Base fare", so the map keeps one key per description.
        val items = Common.extractFareItems(listOf(baseFare, Ws_FareItem("Base fare"), Ws_FareItem("Discount")))!!
        assertEquals(setOf("Base fare", "Discount"), items.keys)
        // assertSame checks that the item kept is the first instance given, not a later equal one.
        assertSame(baseFare, items["Base fare"])
        // An empty list gives null, not an empty map.
        assertNull(Common.extractFareItems(emptyList()))
    }

    @Test
    fun firstWordAndCity() {
        // Input with no space comes back whole.
        assertEquals("John", Common.getFirstWord("John Smith"))
        assertEquals("John", Common.getFirstWord("John"))
        // A non-empty city is returned as is; when city is empty, the next assertion expects
        // cityState instead.
        assertEquals("Boston", Common.getCity(Ws_Address("Boston", "Boston, MA")))
        assertEquals("Boston, MA", Common.getCity(Ws_Address("", "Boston, MA")))
    }

    @Test
    fun isValidFormNeedsEveryEnabledFieldFilled() {
        // A form whose expiry is empty is invalid.
        assertFalse(Common.isValidForm(mapOf(FieldNameType.CARD_NUMBER to "4111", FieldNameType.CARD_EXPIRY to "")))
        // This form passes even though its CVV entry is empty, so not every entry in the map has
        // to be filled for the form to be valid.
        assertTrue(Common.isValidForm(mapOf(FieldNameType.CARD_NUMBER to "4111", FieldNameType.CARD_EXPIRY to "7/2027", FieldNameType.CARD_CVV to "")))
    }

    @Test
    fun tripIdObjShowsTheOwnOrTheAffiliateId() {
        // A trip with only its own id shows that id and an empty direction.
        val internal = TripIdObj(TripObj(1234))
        assertEquals(listOf("1234", ""), listOf(internal.jobDsplId, internal.affFromTo))
        // With one affiliate id, that id is displayed, the direction is From and there is no
        // affiliate job id.
        val from = TripIdObj(TripObj(1, "IN-9"))
        assertEquals(listOf("IN-9", "From", null), listOf(from.jobDsplId, from.affFromTo, from.affJobId))
        // With two affiliate ids, the second is displayed, the direction is To and the first
        // becomes affJobId.
        val to = TripIdObj(TripObj(1, "IN-9", "OUT-5"))
        assertEquals(listOf("OUT-5", "To", "IN-9"), listOf(to.jobDsplId, to.affFromTo, to.affJobId))
    }

    @Test
    fun uberHealthBuilderNeedsPickupAndDropoff() {
        val day = Date()
        val params = UberHealthTripEstimateParameters.builder().setPickup(1.0, 2.0).setDropoff(3.0, 4.0).setPickupDay(day).build()
        assertEquals(3.0, params.dropoff.latitude!!, 0.0)
        // The pickup day set on the builder ends up, as the same instance, under
        // deferredRideOptions.
        assertSame(day, params.deferredRideOptions.pickupDay)
        // Building without a dropoff throws NullPointerException.
        assertThrows(NullPointerException::class.java) { UberHealthTripEstimateParameters.builder().setPickup(1.0, 2.0).build() }
    }
}
