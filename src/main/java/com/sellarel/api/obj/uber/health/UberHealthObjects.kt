/*
 * Holders for ride data: an address of optional coordinates, and deferred ride options that only
 * Builder can create, chaining setPickupDay calls before build copies the day in.
 */
package com.sellarel.api.obj.uber.health

import java.util.Date

class UberHealthAddress(var latitude: Double? = null, var longitude: Double? = null)

class UberHealthScheduling

class UberHealthDeferredRideOptions private constructor(val pickupDay: Date?) {

    class Builder {
        private var pickupDay: Date? = null

        fun setPickupDay(pickupDay: Date?) = apply { this.pickupDay = pickupDay }

        fun build() = UberHealthDeferredRideOptions(pickupDay)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
