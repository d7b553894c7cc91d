/*
 * Adds a company account as a payment of a profile. Save checks name and number, finds the
 * profile, stores a new payment row and then calls onAccountSaved, which subclasses override to
 * act once the row exists; by default it goes back with needsRefresh true.
 */
package com.sellarel.jlimomapprototype.fragment.addaccount

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.sellarel.jlimomapprototype.R
import com.sellarel.jlimomapprototype.activity.IFOPActivity
import com.sellarel.jlimomapprototype.appdata.AppState
import com.sellarel.jlimomapprototype.dialog.MessageDialog
import com.sellarel.jlimomapprototype.fragment.FOPFragment
import com.sellarel.jlimomapprototype.utils.Common
import com.sellarel.jlimomapprototype.utils.FieldNameType
import com.sellarel.jlimomapprototype.utils.database.DbProvider
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount
import com.sellarel.ws.obj.profile.Ws_Profile

open class AddAccountFragment : Fragment(R.layout.fragment_account), FOPFragment {
    /**
     * ProfileFragmentFactory sets it; AppFragmentFactory leaves it null, which makes save use the
     * profile on the device.
     */
    var profile: Ws_Profile? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.acct_save).setOnClickListener { continueAfterProfileActivity() }
    }

    /** Saves the account; without a profile it asks for one first, and is called again once there is one. */
    override fun continueAfterProfileActivity() {
        val name = requireView().findViewById<EditText>(R.id.acct_name).text.toString()
        val number = requireView().findViewById<EditText>(R.id.acct_number).text.toString()
        if (!Common.isValidForm(mapOf(FieldNameType.ACCOUNT_NAME to name, FieldNameType.ACCOUNT_NUMBER to number))) {
            MessageDialog(requireContext()).show("Company Account", "Please enter the account name and number")
            return
        }
        val profile = profile ?: AppState.getCurrentProfile(requireContext(), false)
                ?: return (activity as IFOPActivity).handleNoProfileOnDevice()

        // Id 0 always inserts, so saving one name twice gives two rows; the name is also the
        // display string, which getPaymentObjByName matches.
        DbProvider(requireContext()).savePaymentObj(profile.custId, PaymentObj(0, name, Ws_MobileAccount(name, number)))
        onAccountSaved(profile)
    }

    protected open fun onAccountSaved(profile: Ws_Profile) {
        (activity as IFOPActivity).onBackPressed(true)
    }

    companion object {
        const val TAG = "AddAccountFragment"
    }
}
