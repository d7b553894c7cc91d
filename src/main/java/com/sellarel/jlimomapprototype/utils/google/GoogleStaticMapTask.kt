/*
 * Builds a static map URL on the app's server from a reservation's points, downloads and decodes
 * the image off the main thread, then gives the bitmap to Callback on the main thread.
 */
package com.sellarel.jlimomapprototype.utils.google

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import com.sellarel.jlimomapprototype.Config
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation
import java.io.IOException
import java.net.URL

/** Loads the static map of a reservation, with its pickup and dropoff marked; null when it can't. */
class GoogleStaticMapTask(context: Context, private val width: Int, private val height: Int, private val scale: Int,
                          private val callback: Callback) : AsyncTask<Reservation, Void, Bitmap?>() {

    override fun doInBackground(vararg params: Reservation): Bitmap? {
        // Only the first reservation is read; null points are skipped and the rest are joined with
        // %7C, an encoded '|', giving for example 40.7,-74.0%7C40.8,-73.9.
        val markers = listOfNotNull(params[0].pickup, params[0].dropoff).joinToString("%7C") { "${it.latitude},${it.longitude}" }
        return try {
            // With width 600, height 300 and scale 2 the query starts size=600x300&scale=2.
            URL("${Config.getStaticMapUrl()}?size=${width}x$height&scale=$scale&markers=$markers").openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }

    override fun onPostExecute(result: Bitmap?) {
        callback.onMapLoaded(result)
    }

    interface Callback {
        fun onMapLoaded(bitmap: Bitmap?)
    }
}
