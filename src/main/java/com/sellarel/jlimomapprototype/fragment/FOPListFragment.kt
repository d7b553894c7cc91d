/*
 * Lists the saved payments of the current profile and routes taps to the host activity: the add
 * buttons open empty editors, and a tapped row opens the account or card editor. refresh rebuilds
 * both paymentObjs and the adapter from the same query, so a row's position always indexes the
 * matching payment.
 */
package com.sellarel.jlimomapprototype.fragment

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.sellarel.jlimomapprototype.R
import com.sellarel.jlimomapprototype.activity.IFOPActivity
import com.sellarel.jlimomapprototype.appdata.AppState
import com.sellarel.jlimomapprototype.fragment.accounteditor.AccountEditorFragment
import com.sellarel.jlimomapprototype.utils.database.DbProvider
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj

class FOPListFragment : Fragment(R.layout.fragment_fop_list) {
    private var paymentObjs = emptyList<PaymentObj>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fopActivity = activity as IFOPActivity
        view.findViewById<View>(R.id.add_card).setOnClickListener {
            fopActivity.openCCEditorFragment(profile(), null, null, true, null)
        }
        view.findViewById<View>(R.id.add_account).setOnClickListener {
            fopActivity.openAddAccountFragment(profile())
        }
        view.findViewById<ListView>(R.id.payment_list).setOnItemClickListener { _, _, position, _ ->
            val pObj = paymentObjs[position]
            // A row with an account opens the account editor in EDIT mode; any other row opens the
            // card editor on its card with createNewCC false.
            if (pObj.account != null) {
                fopActivity.editAccount(pObj, AccountEditorFragment.AccountEditorFragmentMode.EDIT)
            } else {
                fopActivity.openCCEditorFragment(profile(), null, pObj.creditCardInfo, false, null)
            }
        }
        refresh()
    }

    fun refresh() {
        val profile = profile()
        // With no profile on the device the list is empty.
        paymentObjs = if (profile == null) emptyList() else DbProvider(requireContext()).getPaymentObjs(profile.custId)
        requireView().findViewById<ListView>(R.id.payment_list).adapter =
                ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, paymentObjs.map { it.displayStr })
    }

    /**
     * Read from the database on every call, so a profile saved meanwhile is seen.
     */
    private fun profile() = AppState.getCurrentProfile(requireContext(), false)

    companion object {
        const val TAG = "FOPListFragment"
    }
}
