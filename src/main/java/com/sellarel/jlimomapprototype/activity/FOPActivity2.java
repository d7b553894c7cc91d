/*
 * Hosts the payment screens in one frame and picks the first screen from a mode passed in an
 * "ARGS" bundle: a list of payment methods, an account editor that checks a named company account,
 * or a credit-card editor for a given account. Hosted fragments call back through the IFOPActivity
 * methods to stack editors, add-account or wizard screens, or to start card scanning and profile
 * login. The results of those activities come back through onActivityResult and are pushed into
 * the matching fragment. currentMode and isContinueRequestACarAfterFinish are set in onCreate and
 * read again when the activity finishes with a result.
 */
package com.sellarel.jlimomapprototype.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.dialog.MessageDialog;
import com.sellarel.jlimomapprototype.dialog.MessageOkDialog;
import com.sellarel.jlimomapprototype.fragment.AppFragmentFactory;
import com.sellarel.jlimomapprototype.fragment.CCEditorFragment;
import com.sellarel.jlimomapprototype.fragment.FOPFragment;
import com.sellarel.jlimomapprototype.fragment.FOPListFragment;
import com.sellarel.jlimomapprototype.fragment.accounteditor.AccountEditorFragment;
import com.sellarel.jlimomapprototype.fragment.addaccount.AddAccountFragment;
import com.sellarel.jlimomapprototype.fragment.profile.ProfileFragmentFactory;
import com.sellarel.jlimomapprototype.fragment.profile.accountwizard.AccountWizardFragment;
import com.sellarel.jlimomapprototype.utils.ActivityUtils;
import com.sellarel.jlimomapprototype.utils.CompanyAccountUtils;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.database.obj.CreditCardInfoObj;
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.jlimomapprototype.view.ToolbarLayout;
import com.sellarel.ws.obj.payment.Ws_CCFraudStatusResult;
import com.sellarel.ws.obj.payment.Ws_CreditCardInfo;
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount;
import com.sellarel.ws.obj.profile.Ws_Profile;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import javax.inject.Inject;

/**
 * Implements IFOPActivity so hosted fragments can drive navigation, and HasSupportFragmentInjector
 * so Dagger can inject those fragments through dispatchingAndroidInjector.
 */
public class FOPActivity2 extends PermissionActivity implements IFOPActivity, HasSupportFragmentInjector {

    public static final String TAG = "com.sellarel.jlimomapprototype.activity.FOPActivity2";
    /**
     * The extra keys are prefixed with the canonical class name. The same keys are read from the
     * incoming ARGS bundle and written into the result intents.
     */
    public static final String MODE = FOPActivity2.class.getCanonicalName() + ".MODE";
    public static final String ID = FOPActivity2.class.getCanonicalName() + ".ID";
    public static final String ACCT_PAYMENT_ID = FOPActivity2.class.getCanonicalName() + ".ACCT_PAYMENT_ID";
    /**
     * The value under this key is a Ws_MobileAccount serialized to JSON with GsonUtils, both on
     * input and in the result.
     */
    public static final String WS_MOBILE_ACCT_JSON = FOPActivity2.class.getCanonicalName() + ".WS_MOBILE_ACCT_JSON";
    public static final String ACCT_NAME = FOPActivity2.class.getCanonicalName() + ".ACCT_NAME";

    private static final String CC_EDITOR_FRAGMENT = "CC_EDITOR_FRAGMENT";
    private static final String ACCOUNT_EDITOR_FRAGMENT = "ACCOUNT_EDITOR_FRAGMENT";

    /**
     * Read from ARGS in onCreate. It is copied into the result intent only when true.
     */
    private boolean isContinueRequestACarAfterFinish = false;
    /**
     * Stays MANAGE_FORM_OF_PAYMENT_MODE when no ARGS bundle arrives. Fragments read it through
     * getCurrentMode, and onBackPressed reads it to decide between popping and finishing.
     */
    private IFOPActivity.FOPActivityMode currentMode = IFOPActivity.FOPActivityMode.MANAGE_FORM_OF_PAYMENT_MODE;

    /**
     * The two request codes let onActivityResult tell a card.io scan result apart from a return
     * from ProfileActivity.
     */
    private final int CARD_IO_REQUEST_CODE = 100;
    private final int HANDLE_NO_PROFILE_ON_DEVICE_CODE = 101;

    /**
     * Bound to the thread that constructs the activity. It defers fragment transactions to a later
     * pass of that thread's message loop.
     */
    private Handler handler = new Handler();

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    private ToolbarLayout toolbarLayout;
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that fragments restored during super.onCreate
        // can already reach the injector.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fop_v2);

        //toolbar
        toolbarLayout = findViewById(R.id.primary_toolbar_layout);
        toolbar = toolbarLayout.findViewById(R.id.general_toolbar);
        setActivityTitle("Payments");
        // Tapping the toolbar calls finish directly, so onBackPressed and its setResult are
        // skipped on this path.
        toolbar.setOnClickListener(v -> finish());
        setSupportActionBar(toolbar);
        // The framework title is hidden because titles are drawn by ToolbarLayout through
        // setActivityTitle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        setTitle("");


        Bundle extras = getIntent().getExtras();
        int mode = IFOPActivity.FOPActivityMode.MANAGE_FORM_OF_PAYMENT_MODE.value;

        if (extras != null) {
            //additional params
            if (extras.containsKey("ARGS")) {
                Bundle bundle = extras.getBundle("ARGS");
                // findByValue maps the stored int to a mode. If MODE is absent, the manage-mode
                // value is used.
                currentMode = IFOPActivity.FOPActivityMode.findByValue(bundle.getInt(MODE, IFOPActivity.FOPActivityMode.MANAGE_FORM_OF_PAYMENT_MODE.value));
                isContinueRequestACarAfterFinish = bundle.getBoolean("CONTINUE_REQUESTING_CAR_AFTER_FINISH_ACCOUNT_SELECTION", false);

                if (currentMode == IFOPActivity.FOPActivityMode.ACCOUNT_REQUIREMENTS_MODE
                        && bundle.containsKey(ACCT_NAME)) {

                    String acctName = DeviceUtils.getStringFromBundle(bundle, ACCT_NAME, null);

                    PaymentObj pObj = null;
                    if (acctName != null) {
                        setActivityTitle(acctName);

                        DbProvider dbProvider = new DbProvider(this);
                        // The database lookup runs only when a current profile exists with a
                        // positive customer id. Otherwise pObj stays null and the code falls
                        // through to the payment list.
                        if (AppState.getCurrentProfile(this, false) != null
                            && AppState.getCurrentProfile(this, false).getCustId() > 0) {
                            pObj = dbProvider.getPaymentObjByName(AppState.getCurrentProfile(this, false).getCustId(), acctName);
                        }
                    }

                    // A found account opens the editor in CHECK mode as the first screen, and the
                    // return keeps the list from being added. The null-state check prevents a
                    // second editor after recreation, because the FragmentManager restores the
                    // first one itself.
                    if (pObj != null) {
                        if (savedInstanceState == null) {
                            editAccount(pObj, AccountEditorFragment.AccountEditorFragmentMode.CHECK);
                        }
                        return;
                    }

                } else if (currentMode == IFOPActivity.FOPActivityMode.ADD_CREDIT_CARD_FOR_ACCOUNT_MODE
                           && bundle.containsKey(WS_MOBILE_ACCT_JSON)) {

                    // The account arrives as JSON. The editor opens with createNewCC set to true
                    // and with no card and no fraud result. The return also runs after recreation,
                    // so no list is ever placed under this editor.
                    String acctJson = bundle.getString(WS_MOBILE_ACCT_JSON);
                    Ws_MobileAccount mobileAcct = GsonUtils.fromJson(acctJson, Ws_MobileAccount.class);
                    if (savedInstanceState == null) {
                        openCCEditorFragment(AppState.getCurrentProfile(this, false), mobileAcct, null, true, null);
                    }

                    return;
                }
            }
        }

        // On recreation the FragmentManager restores the list, so it is added only on first
        // creation.
        if (savedInstanceState == null) {
            startFOPListFragment();
        }
    }

    private void startFOPListFragment() {
        // The list is added without a back-stack entry, so popBackStack never removes it; it stays
        // the bottom screen.
        getSupportFragmentManager().beginTransaction().
                add(R.id.fa_frame_layout, AppFragmentFactory.getFOPListFragment(), FOPListFragment.TAG).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so it follows the same pop-or-finish
                // rules as the system back key.
                onBackPressed();
                return true;
            case R.id.action_add_fop:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingAndroidInjector;
    }

    public interface AddPaymentDlgCallback {
        void onOk();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan arrives only when the result carries EXTRA_SCAN_RESULT. Expiry is joined as
        // month, slash, year with no padding, so month 7 and year 2027 give "7/2027". The card is
        // then handed to every CCEditorFragment the manager holds.
        if (requestCode == CARD_IO_REQUEST_CODE && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            Ws_CreditCardInfo ws_creditCardInfo = new Ws_CreditCardInfo();
            ws_creditCardInfo.setCvv(scanResult.cvv);
            ws_creditCardInfo.setNumber(scanResult.cardNumber);
            ws_creditCardInfo.setExpire(scanResult.expiryMonth + "/" + scanResult.expiryYear);
            CreditCardInfoObj creditCardInfoObj = new CreditCardInfoObj(ws_creditCardInfo);
            creditCardInfoObj.setZipCode(scanResult.postalCode);

            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CCEditorFragment) {
                    ((CCEditorFragment) fragment).setCreditCardInfoObj(creditCardInfoObj);
                }
            }
        } else if (requestCode == HANDLE_NO_PROFILE_ON_DEVICE_CODE && resultCode == RESULT_OK) {
            //refresh view
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(CCEditorFragment.TAG);
            // Runs after ProfileActivity returns RESULT_OK. A fragment resumes only if it is a
            // visible FOPFragment under the CC editor tag; the instanceof test also rejects null.
            if (fragment != null
                    && fragment instanceof FOPFragment
                    && fragment.isVisible()) {
                ((FOPFragment) fragment).continueAfterProfileActivity();
            }

            // The add-account tag is checked separately, so both screens can resume if both are
            // visible.
            fragment = getSupportFragmentManager().findFragmentByTag(AddAccountFragment.TAG);
            if (fragment != null
                    && fragment instanceof FOPFragment
                    && fragment.isVisible()) {
                ((FOPFragment) fragment).continueAfterProfileActivity();
            }

        }
    }

    @Override
    public void openAddAccountFragment(Ws_Profile profile) {
        setActivityTitle("Add Company Account");
        String addAccountFragmentTag = AddAccountFragment.TAG;
        Fragment addAccountFragment;

        // With multiple profiles enabled, the account wizard is shown instead and is tagged
        // AccountWizardFragment.TAG. onProfileAddedByAccount and onBackPressed find it by that
        // tag.
        if (AppState.getInitParameters(this).isEnableMultipleProfiles()) {
            addAccountFragment = ProfileFragmentFactory.getAccountWizardFragment(
                    ProfileFragmentFactory.AccountWizardFragmentType.ADD_ACCOUNT, profile).getFragment();
            addAccountFragmentTag = AccountWizardFragment.TAG;
        } else {
            addAccountFragment = AppFragmentFactory.getAddAccountFragment();
        }

        // The screen is added on top of the list rather than replacing it. Its back-stack entry
        // lets popBackStack remove it, playing go_to_bottom as the pop-exit animation.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_bottom,
                        R.anim.stay, R.anim.stay, R.anim.go_to_bottom)
                .add(R.id.fa_frame_layout, addAccountFragment, addAccountFragmentTag)
                .addToBackStack(addAccountFragmentTag)
                .commit();
    }

    @Override
    public void onProfileAddedByAccount(Ws_Profile profile) {
        // The profile is saved only when non-null. The wizard removal below runs either way.
        if (profile != null) {
            DbProvider dbProvider = new DbProvider(this);
            dbProvider.saveProfile(profile);
        }

        // The removal is posted, so it commits in a later message-loop pass rather than inside the
        // caller's callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Fragment fragment = supportFragmentManager.findFragmentByTag(AccountWizardFragment.TAG);
                if (fragment != null) {
                    // The wizard is removed only if present, and the list is refreshed only in
                    // that case.
                    supportFragmentManager.beginTransaction()
                            .remove(fragment).commit();

                    refreshCurrentFragment();
                }
            }
        });
    }

    @Override
    public void openCCEditorFragment(Ws_Profile profile, Ws_MobileAccount mobileAcct, CreditCardInfoObj ccInfoObj, boolean createNewCC, Ws_CCFraudStatusResult fraudResult) {
        setActivityTitle("Add Credit Card");
        // Uses the same add-on-top pattern as the add-account screen. The factory receives every
        // argument unchanged, including nulls.
        Fragment ccEditorFragment = AppFragmentFactory.getCCEditorFragment(profile, mobileAcct, ccInfoObj, createNewCC, fraudResult);
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_bottom,
                        R.anim.stay, R.anim.stay, R.anim.go_to_bottom)
                .add(R.id.fa_frame_layout, ccEditorFragment, CCEditorFragment.TAG)
                .addToBackStack(CCEditorFragment.TAG)
                .commit();
    }

    @Override
    public void startCardIOActivity() {
        // Expiry, CVV and postal code are all required, so onActivityResult can fill every field
        // of the card from the scan.
        Intent scanIntent = new Intent(getApplicationContext(), CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);
        startActivityForResult(scanIntent, CARD_IO_REQUEST_CODE);

    }

    /**
     * Only the list fragment is refreshed. When no list exists, as in the two direct-start modes,
     * nothing happens.
     */
    private void refreshCurrentFragment() {
        //refresh view
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FOPListFragment.TAG);
        if (fragment != null) {
            ((FOPListFragment) fragment).refresh();
        }

    }

    @Override
    public FOPActivityMode getCurrentMode() {
        return currentMode;
    }

    @Override
    public void onBackPressed() {

        // Back first pops a visible CC editor, add account screen, account wizard or account
        // editor over the list and restores the "Payments" title. In ADD_CREDIT_CARD_FOR_ACCOUNT_MODE
        // the CC editor, and in ACCOUNT_REQUIREMENTS_MODE the account editor, can be the screen
        // opened from onCreate, so back finishes the activity instead of showing an empty frame.
        if (// check if we are inside add CC fragment
                (getSupportFragmentManager().findFragmentByTag(CCEditorFragment.TAG) != null
                        && getSupportFragmentManager().findFragmentByTag(CCEditorFragment.TAG).isVisible()
                        && currentMode != IFOPActivity.FOPActivityMode.ADD_CREDIT_CARD_FOR_ACCOUNT_MODE)

                        //check if we are inside add account fragment
                        || (getSupportFragmentManager().findFragmentByTag(AddAccountFragment.TAG) != null
                        && getSupportFragmentManager().findFragmentByTag(AddAccountFragment.TAG).isVisible())

                        //check if we are inside profile fragment
                        || (getSupportFragmentManager().findFragmentByTag(AccountWizardFragment.TAG) != null
                        && getSupportFragmentManager().findFragmentByTag(AccountWizardFragment.TAG).isVisible())

                        //check if we are inside account editor fragment opened from the list
                        || (getSupportFragmentManager().findFragmentByTag(AccountEditorFragment.TAG) != null
                        && getSupportFragmentManager().findFragmentByTag(AccountEditorFragment.TAG).isVisible()
                        && getSupportFragmentManager().findFragmentByTag(FOPListFragment.TAG) != null)) {

            // Removes only the top back-stack entry, which is the screen just matched above.
            getSupportFragmentManager().popBackStack();
            setActivityTitle("Payments");
            return;
        }

        Intent data = new Intent();
        // The finishing mode is copied into the result so the caller knows which flow ended.
        switch (currentMode) {
            case MANAGE_FORM_OF_PAYMENT_MODE:
                data.putExtra(MODE, IFOPActivity.FOPActivityMode.MANAGE_FORM_OF_PAYMENT_MODE.value);
                break;

            case ACCOUNT_REQUIREMENTS_MODE:
                data.putExtra(MODE, IFOPActivity.FOPActivityMode.ACCOUNT_REQUIREMENTS_MODE.value);
                break;

            case ADD_CREDIT_CARD_FOR_ACCOUNT_MODE:
                data.putExtra(MODE, IFOPActivity.FOPActivityMode.ADD_CREDIT_CARD_FOR_ACCOUNT_MODE.value);
                break;
        }

        // RESULT_FIRST_USER tells a plain back exit apart from a completed account selection,
        // which returns RESULT_OK.
        setResult(RESULT_FIRST_USER, data);
        finish();
    }

    @Override
    public void onBackPressed(boolean needsRefresh) {
        // Pops or finishes first, then refreshes the list when asked. The EDIT save path uses this
        // so the list shows the edited account.
        onBackPressed();
        if (needsRefresh) {
            refreshCurrentFragment();
        }
    }

    @Override
    public void editAccount(PaymentObj pObj, AccountEditorFragment.AccountEditorFragmentMode mode) {
        // A display string is required because it becomes the title. Without one, nothing opens.
        if (pObj == null
                || pObj.getDisplayStr() == null) {
            return;
        }

        setActivityTitle(pObj.getDisplayStr());

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only EDIT animates in. CHECK mode is the first screen of the account-requirements flow
        // and appears without animation.
        if (mode == AccountEditorFragment.AccountEditorFragmentMode.EDIT) {
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_bottom,
                    R.anim.stay, R.anim.stay, R.anim.go_to_bottom);
        }
        // The back-stack entry is unnamed, so onBackPressed finds the editor by
        // AccountEditorFragment.TAG. Every editor shares the listener field below.
        fragmentTransaction.add(R.id.fa_frame_layout, AppFragmentFactory.getAccountEditorFragment(pObj, accountEditorFragmentListener, mode), AccountEditorFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    /**
     * A field initializer, so the listener already exists when onCreate calls editAccount. CHECK
     * finishes the activity with the chosen account; EDIT saves the account remotely.
     */
    private AccountEditorFragment.AccountEditorFragmentListener accountEditorFragmentListener = new AccountEditorFragment.AccountEditorFragmentListener() {
        @Override
        public void onSaveButtonPressed(Ws_MobileAccount acct, long paymentObjId, AccountEditorFragment.AccountEditorFragmentMode mode) {
            switch (mode) {
                case CHECK:
                    //check mode is used only for compulsory account selection
                    continueWithAccountRequirements(acct, paymentObjId);
                    break;

                case EDIT:
                    // Saves with the current profile's customer id. On success the editor is
                    // popped and the list refreshed; on error a dialog is shown and the editor
                    // stays open.
                    CompanyAccountUtils.editCompanyAccount(FOPActivity2.this, AppState.getCurrentProfile(FOPActivity2.this, false).getCustId(), acct, new CompanyAccountUtils.EditCompanyAccountCallback() {
                        @Override
                        public void onSuccess() {
                            onBackPressed(true);
                        }

                        @Override
                        public void onError(String err) {
                            MessageDialog dlg = new MessageDialog(FOPActivity2.this);
                            dlg.show("Error", "Can not save account details");
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Finishes with RESULT_OK carrying the mode, the payment object id and the account as JSON.
     * The continue flag is added only when true.
     */
    private void continueWithAccountRequirements(Ws_MobileAccount acct, long acctPaymentId) {
        Intent data = new Intent();
        if (isContinueRequestACarAfterFinish) {
            data.putExtra("CONTINUE_REQUESTING_CAR_AFTER_FINISH_ACCOUNT_SELECTION", isContinueRequestACarAfterFinish);
        }

        data.putExtra(MODE, IFOPActivity.FOPActivityMode.ACCOUNT_REQUIREMENTS_MODE.value);
        data.putExtra(ACCT_PAYMENT_ID, acctPaymentId);
        data.putExtra(WS_MOBILE_ACCT_JSON, GsonUtils.toJson(acct));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void setActivityTitle(String title) {
        toolbarLayout.setActionBarTitle(title);
        // title must be non-null. Titles over 20 characters get the small 11f size: "Add Company
        // Account" has 19 characters and gets 17f, while a 25-character account name gets 11f.
        toolbarLayout.setToolbarTitleTextSize(title.length() > 20 ? 11f : 17f);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only logs the call; fragment state is still saved by the super call.
        Logger.print(TAG, "onSaveInstanceState was called");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void handleNoProfileOnDevice() {
        // OK starts ProfileActivity for a result, flagged with CHECK_PROFILE_CALLER. A RESULT_OK
        // return then resumes the visible editor through onActivityResult. Dismissing does
        // nothing, so the user stays on the current screen.
        MessageOkDialog messageOkDialog = new MessageOkDialog(this);
        messageOkDialog
                .setDialogTitle("Warning")
                .setDialogMessage("You are not registered user for this application. Would you like to logging or create new profile?")
                .setDialogOkButtonText("Login or create profile")
                .show(new MessageOkDialog.Callback() {
                    @Override
                    public void onOk() {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(ProfileActivity.CHECK_PROFILE_CALLER, true);
                        ActivityUtils.startActivity(FOPActivity2.this, ProfileActivity.class, bundle, true, HANDLE_NO_PROFILE_ON_DEVICE_CODE);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }
}
