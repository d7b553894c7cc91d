/*
 * Shared helpers for fares, addresses and forms: they map fare items by description with the first
 * one kept, take the text before the first space, pick a city with a fallback, and check that
 * enabled fields are filled.
 */
package com.sellarel.jlimomapprototype.utils

import com.sellarel.ws.obj.Ws_Address
import com.sellarel.ws.obj.car.Ws_FareItem

object Common {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var OSMPLaceId: String
    const val BASE_FARE: String = "Base fare"
    const val DISCOUNT: String = "Discount"

    /**
     * Returns null for an empty list; on a duplicate description the first item wins, so two
     * "Discount" items keep the earlier one.
     */
    fun extractFareItems(fareItems: List<Ws_FareItem>): Map<String, Ws_FareItem>? {
        if (fareItems.isEmpty()) return null

        val newMap = mutableMapOf<String, Ws_FareItem>()
        if (fareItems.size > 1)
            fareItems.forEach { fareItem ->
                if (!newMap.containsKey(fareItem.description)) {
                    newMap[fareItem.description] = fareItem
                }
            }
        else
            newMap[fareItems[0].description] = fareItems[0]

        return newMap
    }

    fun getFirstWord(input: String): String {

        // For example, "Base fare" gives "Base"; input with no space comes back whole.
        for (i in 0 until input.length) {
            if (input[i] == ' ') {
                return input.substring(0, i)
            }
        }

        return input
    }

    /**
     * Uses cityState only when city is empty; a null address or null city gives "".
     */
    fun getCity(wsObject: Ws_Address?): String {
        return wsObject?.city?.let { city ->
            return@let city.ifEmpty {
                wsObject.cityState
            }
        } ?: ""
    }

    /**
     * An empty map counts as valid.
     */
    fun isValidForm(fields: Map<FieldNameType, String>): Boolean {
        var isValidForm = true
        // A field passes when it is disabled or filled; the form is valid when every field passes
        for ((key, value) in fields) {
            if (key.isEnabled() && value.isEmpty()) {
                isValidForm = false
                break
            }
        }

        return isValidForm
    }
}
