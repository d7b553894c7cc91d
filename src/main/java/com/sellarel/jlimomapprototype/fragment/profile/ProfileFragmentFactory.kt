/*
 * Builds the account wizard fragment with its profile; type is not read, and its one value is
 * ADD_ACCOUNT.
 */
package com.sellarel.jlimomapprototype.fragment.profile

import com.sellarel.jlimomapprototype.fragment.profile.accountwizard.AccountWizardFragment
import com.sellarel.ws.obj.profile.Ws_Profile

object ProfileFragmentFactory {
    enum class AccountWizardFragmentType { ADD_ACCOUNT }

    @JvmStatic
    fun getAccountWizardFragment(type: AccountWizardFragmentType, profile: Ws_Profile?) = AccountWizardFragment().apply { this.profile = profile }
}
