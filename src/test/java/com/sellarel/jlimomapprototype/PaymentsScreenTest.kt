/*
 * Robolectric tests of the payments screen, FOPActivity2, and of the profile screen it can start.
 * Helpers seed the local database through DbProvider, launch the activity with an optional ARGS
 * bundle, find fragments by their tags and read the payment list's adapter rows. Each click and
 * back press is followed by idling the main looper, so fragment transactions, dialogs and posted
 * work finish before anything is asserted. Steps that reach the server poll with await, because
 * those answers arrive asynchronously from the in-process server that StandInServerTest starts.
 */
package com.sellarel.jlimomapprototype

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.sellarel.jlimomapprototype.activity.FOPActivity2
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity
import com.sellarel.jlimomapprototype.appdata.AppState
import com.sellarel.jlimomapprototype.fragment.CCEditorFragment
import com.sellarel.jlimomapprototype.fragment.FOPListFragment
import com.sellarel.jlimomapprototype.fragment.accounteditor.AccountEditorFragment
import com.sellarel.jlimomapprototype.fragment.profile.accountwizard.AccountWizardFragment
import com.sellarel.jlimomapprototype.utils.GsonUtils
import com.sellarel.jlimomapprototype.utils.database.DbProvider
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount
import com.sellarel.ws.obj.profile.Ws_Profile
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PaymentsScreenTest : StandInServerTest() {

    /**
     * Stores a profile, customer 7 by default, through DbProvider and returns it, so calls can be
     * chained into saveAccount.
     */
    private fun saveProfile(profile: Ws_Profile = Ws_Profile(7, "Ann", "ann@example.com")) = profile.also { DbProvider(context).saveProfile(it) }

    /**
     * Saves an ACME account with number 42 under the profile's custId and returns that PaymentObj;
     * the account-requirements test compares its id with the one in the result intent.
     */
    private fun saveAccount(profile: Ws_Profile) =
            PaymentObj(0, "ACME", Ws_MobileAccount("ACME", "42")).also { DbProvider(context).savePaymentObj(profile.custId, it) }

    /**
     * setup() runs the activity through create, start, resume and visible. When args is null, no
     * ARGS extra is put on the intent.
     */
    private fun launch(args: Bundle? = null): FOPActivity2 {
        val intent = Intent(context, FOPActivity2::class.java)
        args?.let { intent.putExtra("ARGS", it) }
        return Robolectric.buildActivity(FOPActivity2::class.java, intent).setup().get()
    }

    /**
     * Finds a fragment by the tag that its class exposes; gives null when that fragment is not
     * attached.
     */
    private fun FOPActivity2.fragment(tag: String) = supportFragmentManager.findFragmentByTag(tag)

    private fun Activity.shownTitle() = findViewById<TextView>(R.id.toolbar_title).text.toString()

    /**
     * Only sets the text; nothing is clicked or idled, so the screen does not react until a later
     * click.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.text(id: Int) = findViewById<EditText>(id).text.toString()

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Reads the rows from FOPListFragment's own view and fails with NullPointerException if that
     * fragment is absent. The tests compare the rows with lists of strings, so the adapter's items
     * must equal those strings.
     */
    private fun FOPActivity2.rows(): List<Any> {
        val adapter = fragment(FOPListFragment.TAG)!!.requireView().findViewById<ListView>(R.id.payment_list).adapter
        return (0 until adapter.count).map { adapter.getItem(it) }
    }

    /**
     * Unlike rows(), this finds payment_list across the whole activity, then idles so the editor
     * the tap opens is attached before the test goes on.
     */
    private fun FOPActivity2.tapRow(position: Int) {
        findViewById<ListView>(R.id.payment_list).performItemClick(null, position, 0)
        idle()
    }

    /**
     * Title of the most recent AlertDialog; callers must make sure a dialog has been shown, which
     * is why the error check in the account-edit test waits for a non-null dialog first.
     */
    private fun dialogTitle() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString()

    /**
     * ARGS bundle holding an integer mode under FOPActivity2.MODE plus one string extra.
     */
    private fun modeBundle(mode: Int, key: String, value: String) = Bundle().apply {
        putInt(FOPActivity2.MODE, mode)
        putString(key, value)
    }

    @Test
    fun manageModeListsTheSavedPaymentsUnderPayments() {
        // One profile with one ACME account is saved before launch, so the list must show exactly
        // that row.
        saveAccount(saveProfile())
        val activity = launch()
        assertEquals("Payments", activity.shownTitle())
        assertEquals(listOf("ACME"), activity.rows())
        // A fresh activity that is recreated must end up with exactly one attached fragment, not a
        // restored one plus a newly added one.
        assertEquals(1, Robolectric.buildActivity(FOPActivity2::class.java).setup().recreate().get().supportFragmentManager.fragments.size)
    }

    @Test
    fun cardsAreAddedAndEditedFromTheList() {
        saveProfile()
        val activity = launch()
        activity.click(R.id.add_card)
        // Saving the empty editor must show a "Credit Card" dialog and add no row.
        activity.click(R.id.cc_save)
        assertEquals("Credit Card", dialogTitle())
        activity.type(R.id.cc_number, "4111111111111111")
        activity.type(R.id.cc_expire, "7/2027")
        activity.click(R.id.cc_save)
        // Once number and expiry are filled, the row names the last four digits: 4111111111111111
        // gives "Card ending 1111".
        assertEquals(listOf("Card ending 1111"), activity.rows())

        // Tapping the row reopens the editor with the stored number. Saving a new number replaces
        // the row rather than adding one: 5500000000000004 gives "Card ending 0004".
        activity.tapRow(0)
        assertEquals("4111111111111111", activity.text(R.id.cc_number))
        activity.type(R.id.cc_number, "5500000000000004")
        activity.click(R.id.cc_save)
        assertEquals(listOf("Card ending 0004"), activity.rows())
    }

    @Test
    fun cardScanFillsTheEditor() {
        val activity = launch()
        activity.click(R.id.add_card)
        activity.click(R.id.cc_scan)
        // The scan button must start CardIOActivity for a result with request code 100.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CardIOActivity::class.java.name, scan.intent.component!!.className)
        assertEquals(100, scan.requestCode)
        // The CreditCard that comes back holds expiry month 7 and year 2027, and the editor must
        // show them as 7/2027, with the CVV and postal code copied into their fields.
        val card = CreditCard("4111111111111111", 7, 2027, "123", "10001", "Ann")
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, card))
        assertEquals(listOf("4111111111111111", "7/2027", "123", "10001"), listOf(R.id.cc_number, R.id.cc_expire, R.id.cc_cvv, R.id.cc_zip).map { activity.text(it) })
    }

    @Test
    fun addCardForAccountModeOpensTheEditorAndBackEndsTheScreen() {
        // Mode 2 with an account given as JSON must open the card editor directly, without the
        // list fragment.
        val activity = launch(modeBundle(2, FOPActivity2.WS_MOBILE_ACCT_JSON, GsonUtils.toJson(Ws_MobileAccount("ACME", "42"))))
        assertNotNull(activity.fragment(CCEditorFragment.TAG))
        assertNull(activity.fragment(FOPListFragment.TAG))
        // Back from this directly opened editor must finish the activity with result code 1 and
        // echo mode 2 in the result intent, instead of returning to a list.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(1, shadowOf(activity).resultCode)
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra(FOPActivity2.MODE, -1))
    }

    @Test
    fun backPopsTheEditorAndRestoresPayments() {
        val activity = launch()
        val title = activity.findViewById<TextView>(R.id.toolbar_title)
        activity.click(R.id.add_card)
        // Opening the editor must set the title to "Add Credit Card" at text size 17.
        assertEquals(listOf("Add Credit Card", 17f), listOf(title.text.toString(), title.textSize))
        activity.onBackPressed()
        // Idling lets the pop finish before the test checks that the editor is gone and the title
        // is back to "Payments".
        idle()
        assertNull(activity.fragment(CCEditorFragment.TAG))
        assertEquals("Payments", title.text.toString())
        // The text is 21 characters long, and the test expects it to be shown at text size 11,
        // below the 17 used for the editor title.
        activity.setActivityTitle("Twenty-one characters")
        assertEquals(11f, title.textSize)
    }

    @Test
    fun noProfileAsksForOneAndTheEditorSavesAfterIt() {
        val activity = launch()
        activity.click(R.id.add_card)
        activity.type(R.id.cc_number, "4111111111111111")
        activity.type(R.id.cc_expire, "7/2027")
        activity.click(R.id.cc_save)
        // With no saved profile, saving a filled card must show a "Warning" dialog instead of
        // adding a row.
        assertEquals("Warning", dialogTitle())
        // The dialog's positive button must start ProfileActivity for a result with code 101, with
        // CHECK_PROFILE_CALLER set to true.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ProfileActivity::class.java.name, login.intent.component!!.className)
        assertEquals(101, login.requestCode)
        assertTrue(login.intent.getBooleanExtra(ProfileActivity.CHECK_PROFILE_CALLER, false))

        // The profile is saved before RESULT_OK is delivered with no data; the card that was
        // waiting must then appear in the list, so the editor's input has to outlast the trip to
        // the profile screen.
        saveProfile()
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(listOf("Card ending 1111"), activity.rows())
    }

    @Test
    fun profileActivityGetsTheProfileFromTheServer() {
        val intent = Intent(context, ProfileActivity::class.java).putExtra(ProfileActivity.CHECK_PROFILE_CALLER, true)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        // Saving with empty fields must show a "Profile" dialog and leave the activity open.
        activity.click(R.id.profile_save)
        assertEquals("Profile", dialogTitle())
        assertFalse(activity.isFinishing)
        activity.type(R.id.profile_name, "Ann")
        activity.type(R.id.profile_email, "ann@example.com")
        activity.click(R.id.profile_save)
        // Saving with a name and an email calls the server asynchronously, so the test polls until
        // the activity finishes; AppState must then hold a profile with that email.
        await { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("ann@example.com", AppState.getCurrentProfile(context, false)!!.email)
    }

    @Test
    fun accountRequirementsModeChecksTheNamedAccount() {
        val account = saveAccount(saveProfile())
        // Mode 1, with ACCT_NAME matching a saved account, must open AccountEditorFragment.
        val args = modeBundle(1, FOPActivity2.ACCT_NAME, "ACME")
        args.putBoolean("CONTINUE_REQUESTING_CAR_AFTER_FINISH_ACCOUNT_SELECTION", true)
        val activity = launch(args)
        assertNotNull(activity.fragment(AccountEditorFragment.TAG))
        // Saving must finish with RESULT_OK and a result intent that carries mode 1, the account's
        // payment id, the account as JSON and the continue flag passed in, unchanged.
        activity.click(R.id.acct_save)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1, result.getIntExtra(FOPActivity2.MODE, -1))
        assertEquals(account.id, result.getLongExtra(FOPActivity2.ACCT_PAYMENT_ID, -1))
        assertEquals("42", GsonUtils.fromJson(result.getStringExtra(FOPActivity2.WS_MOBILE_ACCT_JSON), Ws_MobileAccount::class.java).number)
        assertTrue(result.getBooleanExtra("CONTINUE_REQUESTING_CAR_AFTER_FINISH_ACCOUNT_SELECTION", false))

        // An account name with no saved match must fall back to the list fragment.
        assertNotNull(launch(modeBundle(1, FOPActivity2.ACCT_NAME, "Other")).fragment(FOPListFragment.TAG))
    }

    @Test
    fun editedAccountIsSentToTheServerAndSaved() {
        // The profile is created on the server, so the server knows its custId; the server's
        // EditCompanyAccount rejects ids it has not created.
        val profile = saveProfile(server.createProfile("Ann", "ann@example.com"))
        saveAccount(profile)
        val activity = launch()
        activity.tapRow(0)
        activity.type(R.id.acct_number, "43")
        activity.click(R.id.acct_save)
        // The edit completes asynchronously. After the editor closes, the activity must stay open
        // and the database must hold number 43.
        await { activity.fragment(AccountEditorFragment.TAG) == null }
        assertFalse(activity.isFinishing)
        assertEquals("43", DbProvider(context).getPaymentObjByName(profile.custId, "ACME")!!.account!!.number)

        // Customer 99 exists only in the local database and was never created on the server, so
        // the edit must be rejected and end in an "Error" dialog.
        saveAccount(saveProfile(Ws_Profile(99, "Bob", "bob@example.com")))
        val unknown = launch()
        unknown.tapRow(0)
        unknown.click(R.id.acct_save)
        await { ShadowAlertDialog.getLatestAlertDialog() != null && dialogTitle() == "Error" }
    }

    @Test
    fun addedAccountShowsInTheList() {
        saveProfile()
        val activity = launch()
        activity.click(R.id.add_account)
        // Saving an empty account editor must show a "Company Account" dialog, just as the card
        // editor shows its own dialog.
        activity.click(R.id.acct_save)
        assertEquals("Company Account", dialogTitle())
        activity.type(R.id.acct_name, "ACME")
        activity.type(R.id.acct_number, "42")
        activity.click(R.id.acct_save)
        // A filled account must appear as a row named after the account.
        assertEquals(listOf("ACME"), activity.rows())
    }

    @Test
    fun withMultipleProfilesTheWizardAddsTheAccount() {
        // Turns on enableMultipleProfiles in the init_parameters preferences before launch;
        // commit() writes synchronously, so the flag is set before the activity starts.
        context.getSharedPreferences("init_parameters", 0).edit().putBoolean("enableMultipleProfiles", true).commit()
        saveProfile()
        val activity = launch()
        activity.click(R.id.add_account)
        // With that flag, add account must open AccountWizardFragment instead of the plain editor.
        // Saving must detach the wizard and list the new account.
        assertNotNull(activity.fragment(AccountWizardFragment.TAG))
        activity.type(R.id.acct_name, "ACME")
        activity.type(R.id.acct_number, "42")
        activity.click(R.id.acct_save)
        assertFalse(activity.fragment(AccountWizardFragment.TAG)!!.isAdded)
        assertEquals(listOf("ACME"), activity.rows())
    }
}
