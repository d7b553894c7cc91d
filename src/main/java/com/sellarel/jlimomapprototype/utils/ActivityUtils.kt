/*
 * Starts an activity of class cls with the bundle's extras, if any; requestCode matters only when
 * forResult asks for a result.
 */
package com.sellarel.jlimomapprototype.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle

object ActivityUtils {
    @JvmStatic
    fun startActivity(activity: Activity, cls: Class<*>, bundle: Bundle?, forResult: Boolean, requestCode: Int) {
        val intent = Intent(activity, cls)
        bundle?.let { intent.putExtras(it) }
        if (forResult) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
    }
}
