/*
 * Writes a debug-level message to the Android log under tag.
 */
package com.sellarel.jlimomapprototype.utils

import android.util.Log

object Logger {
    @JvmStatic
    fun print(tag: String, message: String) {
        Log.d(tag, message)
    }
}
