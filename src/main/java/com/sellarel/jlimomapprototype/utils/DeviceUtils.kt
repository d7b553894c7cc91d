/*
 * The bundle's string for key, or defaultValue when it is absent or null.
 */
package com.sellarel.jlimomapprototype.utils

import android.os.Bundle

object DeviceUtils {
    @JvmStatic
    fun getStringFromBundle(bundle: Bundle, key: String, defaultValue: String?) = bundle.getString(key) ?: defaultValue
}
