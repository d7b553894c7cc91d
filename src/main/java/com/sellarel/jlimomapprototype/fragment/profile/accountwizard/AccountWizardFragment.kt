package com.sellarel.jlimomapprototype.fragment.profile.accountwizard

import androidx.fragment.app.Fragment
import com.sellarel.jlimomapprototype.activity.IFOPActivity
import com.sellarel.jlimomapprototype.fragment.addaccount.AddAccountFragment
import com.sellarel.ws.obj.profile.Ws_Profile

/** With multiple profiles, adds the account as AddAccountFragment does, then hands its profile to the activity. */
class AccountWizardFragment : AddAccountFragment() {

    fun getFragment(): Fragment = this

    override fun onAccountSaved(profile: Ws_Profile) {
        (activity as IFOPActivity).onProfileAddedByAccount(profile)
    }

    companion object {
        const val TAG = "AccountWizardFragment"
    }
}
