/*
 * Creates the payment fragments and fills their public fields before they are shown, so each
 * fragment finds its profile, card, listener or mode ready when its view is built.
 */
package com.sellarel.jlimomapprototype.fragment

import androidx.fragment.app.Fragment
import com.sellarel.jlimomapprototype.fragment.accounteditor.AccountEditorFragment
import com.sellarel.jlimomapprototype.fragment.addaccount.AddAccountFragment
import com.sellarel.jlimomapprototype.utils.database.obj.CreditCardInfoObj
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj
import com.sellarel.ws.obj.payment.Ws_CCFraudStatusResult
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount
import com.sellarel.ws.obj.profile.Ws_Profile

object AppFragmentFactory {
    @JvmStatic
    fun getFOPListFragment(): Fragment = FOPListFragment()

    /** Without createNewCC, save replaces the saved ccInfoObj; fraudResult is not used. */
    @JvmStatic
    fun getCCEditorFragment(profile: Ws_Profile?, mobileAcct: Ws_MobileAccount?, ccInfoObj: CreditCardInfoObj?, createNewCC: Boolean,
                            fraudResult: Ws_CCFraudStatusResult?): Fragment = CCEditorFragment().apply {
        this.profile = profile
        this.mobileAcct = mobileAcct
        // The view does not exist yet, so the card is only stored; onViewCreated fills the form
        // later.
        ccInfoObj?.let { setCreditCardInfoObj(it) }
        // With createNewCC false and a card whose id is 7, save updates payment row 7; with
        // createNewCC true, or no card, the id is 0 and save inserts a row.
        paymentObjId = if (createNewCC) 0 else ccInfoObj?.id ?: 0
    }

    @JvmStatic
    fun getAccountEditorFragment(pObj: PaymentObj, listener: AccountEditorFragment.AccountEditorFragmentListener,
                                 mode: AccountEditorFragment.AccountEditorFragmentMode): Fragment = AccountEditorFragment().apply {
        paymentObj = pObj
        this.listener = listener
        this.mode = mode
    }

    @JvmStatic
    fun getAddAccountFragment(): Fragment = AddAccountFragment()
}
