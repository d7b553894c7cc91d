/*
 * Edits the number of a saved company account. The factory must set paymentObj, listener and mode
 * before the view is built, and paymentObj must hold an account, since onViewCreated reads them at
 * once. Saving only passes the result on: the fragment stores nothing itself, and mode is handed
 * through unchanged.
 */
package com.sellarel.jlimomapprototype.fragment.accounteditor

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.sellarel.jlimomapprototype.R
import com.sellarel.jlimomapprototype.dialog.MessageDialog
import com.sellarel.jlimomapprototype.utils.Common
import com.sellarel.jlimomapprototype.utils.FieldNameType
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount

/** Shows a saved company account; its name names it, so only its number can be changed. */
class AccountEditorFragment : Fragment(R.layout.fragment_account) {
    lateinit var paymentObj: PaymentObj
    lateinit var listener: AccountEditorFragmentListener
    lateinit var mode: AccountEditorFragmentMode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A payment without an account throws here; FOPListFragment opens this editor only for
        // rows that have one.
        val acct = paymentObj.account!!
        val name = view.findViewById<EditText>(R.id.acct_name)
        val number = view.findViewById<EditText>(R.id.acct_number)
        name.setText(acct.name)
        name.isEnabled = false
        number.setText(acct.number)
        view.findViewById<View>(R.id.acct_save).setOnClickListener {
            if (!Common.isValidForm(mapOf(FieldNameType.ACCOUNT_NUMBER to number.text.toString()))) {
                MessageDialog(requireContext()).show("Company Account", "Please enter the account number")
                return@setOnClickListener
            }
            // This changes the account object held by paymentObj itself, before the listener runs.
            acct.number = number.text.toString()
            listener.onSaveButtonPressed(acct, paymentObj.id, mode)
        }
    }

    enum class AccountEditorFragmentMode { CHECK, EDIT }

    interface AccountEditorFragmentListener {
        fun onSaveButtonPressed(acct: Ws_MobileAccount, paymentObjId: Long, mode: AccountEditorFragmentMode)
    }

    companion object {
        const val TAG = "AccountEditorFragment"
    }
}
