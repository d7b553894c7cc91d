/*
 * Runnable start example that builds FOPActivity2 from the app's launch intent under Robolectric,
 * against the local server that StandInServerTest points the app at. It prints the toolbar title
 * and every row of the saved-payments list to standard output and asserts nothing.
 */
package com.sellarel.jlimomapprototype

import android.widget.ListView
import android.widget.TextView
import com.sellarel.jlimomapprototype.activity.FOPActivity2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The README's start example. */
@RunWith(RobolectricTestRunner::class)
class PaymentsScreenExample : StandInServerTest() {

    @Test
    fun start() {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(FOPActivity2::class.java, launcher).setup().get()
        println("Title: " + activity.findViewById<TextView>(R.id.toolbar_title).text)
        val rows = activity.findViewById<ListView>(R.id.payment_list).adapter
        println("Saved payments: " + (0 until rows.count).map { rows.getItem(it) })
    }
}
