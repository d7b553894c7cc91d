/*
 * Builds an alert from chained setters, then shows it and reports to a Callback; empty title and
 * message and an OK label are the defaults.
 */
package com.sellarel.jlimomapprototype.dialog

import android.app.AlertDialog
import android.content.Context

class MessageOkDialog(private val context: Context) {
    private var title = ""
    private var message = ""
    private var okButtonText = "OK"

    fun setDialogTitle(title: String) = apply { this.title = title }

    fun setDialogMessage(message: String) = apply { this.message = message }

    fun setDialogOkButtonText(okButtonText: String) = apply { this.okButtonText = okButtonText }

    /**
     * Pressing the button also closes the dialog, so onOk is followed by onDismiss; closing it any
     * other way calls only onDismiss.
     */
    fun show(callback: Callback) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okButtonText) { _, _ -> callback.onOk() }
                .setOnDismissListener { callback.onDismiss() }
                .show()
    }

    interface Callback {
        fun onOk()
        fun onDismiss()
    }
}
