/*
 * Shows an alert with a title, a message and an OK button that just closes it.
 */
package com.sellarel.jlimomapprototype.dialog

import android.app.AlertDialog
import android.content.Context

class MessageDialog(private val context: Context) {
    fun show(title: String, message: String) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show()
    }
}
