/*
 * The contract a host activity keeps for the payment fragments, which cast their activity to it
 * and call back here to open editors, go back after a save with needsRefresh true, or report that
 * the device has no profile.
 */
package com.sellarel.jlimomapprototype.activity

import com.sellarel.jlimomapprototype.fragment.accounteditor.AccountEditorFragment
import com.sellarel.jlimomapprototype.utils.database.obj.CreditCardInfoObj
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj
import com.sellarel.ws.obj.payment.Ws_CCFraudStatusResult
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount
import com.sellarel.ws.obj.profile.Ws_Profile

interface IFOPActivity {

    enum class FOPActivityMode(@JvmField val value: Int) {
        MANAGE_FORM_OF_PAYMENT_MODE(0), ACCOUNT_REQUIREMENTS_MODE(1), ADD_CREDIT_CARD_FOR_ACCOUNT_MODE(2);

        companion object {
            /**
             * Maps a stored int back to a mode; an unknown value such as 3 gives null.
             */
            @JvmStatic
            fun findByValue(value: Int) = values().find { it.value == value }
        }
    }

    fun openAddAccountFragment(profile: Ws_Profile?)

    fun onProfileAddedByAccount(profile: Ws_Profile?)

    fun openCCEditorFragment(profile: Ws_Profile?, mobileAcct: Ws_MobileAccount?, ccInfoObj: CreditCardInfoObj?, createNewCC: Boolean, fraudResult: Ws_CCFraudStatusResult?)

    fun startCardIOActivity()

    fun getCurrentMode(): FOPActivityMode

    fun onBackPressed(needsRefresh: Boolean)

    fun editAccount(pObj: PaymentObj?, mode: AccountEditorFragment.AccountEditorFragmentMode)

    fun setActivityTitle(title: String)

    fun handleNoProfileOnDevice()
}
