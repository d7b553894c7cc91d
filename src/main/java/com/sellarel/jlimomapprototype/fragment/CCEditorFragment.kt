/*
 * Edits a credit card and saves it as a payment of a profile. The factory sets profile, mobileAcct
 * and paymentObjId before the view exists; onViewCreated then fills the form from any stored card
 * and wires the scan button to the host activity and the save button to
 * continueAfterProfileActivity. Saving writes the card through DbProvider and goes back with
 * needsRefresh true.
 */
package com.sellarel.jlimomapprototype.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.sellarel.jlimomapprototype.R
import com.sellarel.jlimomapprototype.activity.IFOPActivity
import com.sellarel.jlimomapprototype.appdata.AppState
import com.sellarel.jlimomapprototype.dialog.MessageDialog
import com.sellarel.jlimomapprototype.utils.Common
import com.sellarel.jlimomapprototype.utils.FieldNameType
import com.sellarel.jlimomapprototype.utils.database.DbProvider
import com.sellarel.jlimomapprototype.utils.database.obj.CreditCardInfoObj
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj
import com.sellarel.ws.obj.payment.Ws_CreditCardInfo
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount
import com.sellarel.ws.obj.profile.Ws_Profile

class CCEditorFragment : Fragment(R.layout.fragment_cc_editor), FOPFragment {
    /**
     * Set by the factory; when null, save falls back to the profile stored on the device.
     */
    var profile: Ws_Profile? = null
    var mobileAcct: Ws_MobileAccount? = null

    /** The saved payment that save replaces; 0 stores a new one. */
    var paymentObjId = 0L
    private var creditCardInfoObj: CreditCardInfoObj? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Applies a card handed over before the view existed.
        creditCardInfoObj?.let { setCreditCardInfoObj(it) }
        // The host activity must implement IFOPActivity, or these casts throw.
        view.findViewById<View>(R.id.cc_scan).setOnClickListener { (activity as IFOPActivity).startCardIOActivity() }
        view.findViewById<View>(R.id.cc_save).setOnClickListener { continueAfterProfileActivity() }
    }

    /** Fills the form with the card, or keeps the card until the form is there. */
    fun setCreditCardInfoObj(creditCardInfoObj: CreditCardInfoObj) {
        this.creditCardInfoObj = creditCardInfoObj
        val view = view ?: return
        val card = creditCardInfoObj.creditCardInfo
        view.findViewById<EditText>(R.id.cc_number).setText(card.number)
        view.findViewById<EditText>(R.id.cc_expire).setText(card.expire)
        view.findViewById<EditText>(R.id.cc_cvv).setText(card.cvv)
        view.findViewById<EditText>(R.id.cc_zip).setText(creditCardInfoObj.zipCode)
    }

    /** Saves the card; without a profile it asks for one first, and is called again once there is one. */
    override fun continueAfterProfileActivity() {
        val number = text(R.id.cc_number)
        val expire = text(R.id.cc_expire)
        val cvv = text(R.id.cc_cvv)
        if (!Common.isValidForm(mapOf(FieldNameType.CARD_NUMBER to number, FieldNameType.CARD_EXPIRY to expire, FieldNameType.CARD_CVV to cvv))) {
            MessageDialog(requireContext()).show("Credit Card", "Please enter the card number and expiry date")
            return
        }
        val fopActivity = activity as IFOPActivity
        // Profile lookup order: the field, then the device; with neither, the activity is told and
        // nothing is saved.
        val profile = profile ?: AppState.getCurrentProfile(requireContext(), false) ?: return fopActivity.handleNoProfileOnDevice()

        // The card is rebuilt from the form, so a card passed in earlier is replaced, not merged.
        val card = CreditCardInfoObj(Ws_CreditCardInfo(number, cvv, expire, mobileAcct?.name))
        card.zipCode = text(R.id.cc_zip)
        // The list label keeps the last four digits: 4111111111111111 gives "Card ending 1111"; a
        // shorter number is used whole.
        DbProvider(requireContext()).savePaymentObj(profile.custId, PaymentObj(paymentObjId, "Card ending " + number.takeLast(4), null, card))
        fopActivity.onBackPressed(true)
    }

    /**
     * requireView throws once the view is gone, so save may run only while the view exists.
     */
    private fun text(id: Int) = requireView().findViewById<EditText>(id).text.toString()

    companion object {
        const val TAG = "CCEditorFragment"
    }
}
