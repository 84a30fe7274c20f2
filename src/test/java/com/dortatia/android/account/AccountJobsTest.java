/*
 * Drives the account screens of the running app from end to end. The tests start the app through
 * AppHost.start or AppHost.signIn, open a screen by an account or view path, and act on its views
 * as a user would. They call AppHost.settle before checking the backend's request log, the session
 * held by DortatiaPreferences, the texts on screen, dialogs, the clipboard or started intents.
 * AppTest resets the backend before every test and ends the app after it. Outside apps (Facebook's
 * login screen, a dialer, a mail app) are played through Robolectric shadows: the test registers a
 * matching activity or hands back the result itself.
 */
package com.dortatia.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.sections.view.AffiliateV1View;
import com.dortatia.android.util.DortatiaPreferences;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Account jobs: sign in, sign up, forgot password, Facebook login, the account screen, sign out, email toggles, kid mode, invite friends, affiliate link, customer service. */
public class AccountJobsTest extends AppTest {
    /**
     * Starts the app with no deep link, opens the login screen and fills both fields without
     * submitting, so the caller decides which button to press.
     */
    private static MainActivity typeLogin(String email, String password) throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "account/login");
        ((EditText) activity.findViewById(R.id.login_email)).setText(email);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        return activity;
    }

    /** An unknown email gets the shop's refusal on the email field and no "sent" dialog; a known one gets the link. */
    @Test
    public void forgotPasswordSendsEmailAndConfirms() throws Exception {
        // The password stays empty because only the forgot-password button is pressed below.
        MainActivity activity = typeLogin("nobody@example.com", "");
        activity.findViewById(R.id.login_forgot_password).performClick();
        AppHost.settle();
        // String.valueOf turns a missing error into the text "null", so a missing error fails as a
        // plain mismatch and not as a NullPointerException.
        assertEquals("We could not find an account with this email.", String.valueOf(((EditText) activity.findViewById(R.id.login_email)).getError()));
        // The refused email must not open any AlertDialog, so the latest one is still null at this
        // point.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ((EditText) activity.findViewById(R.id.login_email)).setText("demo@example.com");
        activity.findViewById(R.id.login_forgot_password).performClick();
        AppHost.settle();
        // singletonList requires exactly one logged entry, the second email, so the first attempt
        // with the unknown address must not appear in this log.
        assertEquals(Collections.singletonList("demo@example.com"), AppHost.server().logs("/v3.2/customer/forgot_password"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // A known email with a wrong password must put an error on the password field and store no
        // session.
        MainActivity activity = typeLogin("demo@example.com", "wrong");
        activity.findViewById(R.id.login_submit).performClick();
        AppHost.settle();
        assertNotNull(((EditText) activity.findViewById(R.id.login_password)).getError());
        assertFalse(DortatiaPreferences.getInstance().isUserAuthenticated());
    }

    @Test
    public void emailToggleIsSaved() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        // The widget_location value is itself a deep link, so Uri.encode escapes its ':' and '/'
        // before it is nested inside this Uri's query string.
        AppHost.open(activity, "account/newsletter?title=Email&widget_location=" + Uri.encode("dortatia://action.show/email_preferences"));
        Switch toggle = AppHost.find(activity.findViewById(R.id.account_widgets), Switch.class);
        // The seeded account starts with this email turned on; one click must send the toggle
        // request and leave the switch off.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().contains("POST /v3.2/toggle/set"));
        assertFalse(toggle.isChecked());
    }

    @Test
    public void kidModeSetupStoresCode() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "account/myAccount/kids");
        // Two rounds of the same four digits, 4444 and then 4444 again, are typed before kid mode
        // is expected to read as enabled.
        for (int round = 0; round < 2; round++) {
            for (int id : new int[] {R.id.kid_mode_digit_edittext_0, R.id.kid_mode_digit_edittext_1, R.id.kid_mode_digit_edittext_2, R.id.kid_mode_digit_edittext_3}) {
                EditText digit = (EditText) AppHost.view(activity, id);
                digit.setText("4");
                // Settling after every digit lets the app's reaction to that digit finish before
                // the next one is typed.
                AppHost.settle();
            }
        }
        assertTrue(DortatiaPreferences.getInstance().isKidModeEnabled());
    }

    /** One press of delete on the empty third digit clears the second digit only. */
    @Test
    public void kidModeDeleteClearsOneDigit() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "account/myAccount/kids");
        EditText first = (EditText) AppHost.view(activity, R.id.kid_mode_digit_edittext_0);
        EditText second = (EditText) AppHost.view(activity, R.id.kid_mode_digit_edittext_1);
        first.setText("4");
        AppHost.settle();
        second.setText("5");
        AppHost.settle();
        // The key events go to the root view, so they reach whichever field holds focus after the
        // second digit; the test expects that field to be the empty third one.
        View root = second.getRootView();
        // Both a down and an up event are sent, the same pair a real key press produces.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        AppHost.settle();
        assertEquals("4", first.getText().toString());
        assertEquals("", second.getText().toString());
    }

    @Test
    public void inviteFriendsSubmitsEmails() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "account/invite");
        ((EditText) activity.findViewById(R.id.invite_email_edit_text)).setText("friend@example.com");
        ((EditText) activity.findViewById(R.id.invite_from_edit_text)).setText("Demo");
        activity.findViewById(R.id.invite_email_submit).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().contains("POST /v3.2/invite/submitEmails"));
        // the shop's answer is confirmed to the customer
        assertEquals(activity.getString(R.string.invite_success_submit_email),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The Facebook button starts the SDK's login screen; its token signs the customer in at the shop. */
    @Test
    public void facebookLoginSignsInThroughTheShop() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "account/login");
        // The click does not sign in by itself: it starts FacebookActivity for a result, which
        // Robolectric records rather than running.
        AppHost.view(activity, R.id.facebook_login).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        // the host's part: the SDK's login screen answers with a token for the request it was given
        LoginClient.Request request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token is built from the request's own application id and permissions, with user id
        // 1001; the nulls leave declined and expired permissions and the dates unset.
        AccessToken token = new AccessToken("fb-token-dana", request.getApplicationId(), "1001", request.getPermissions(), null, null,
                AccessTokenSource.WEB_VIEW, null, null, null);
        // The result goes back under the recorded request code, the way FacebookActivity would
        // answer, and the app is then expected to post the token to the shop's fblogin endpoint.
        activity.onActivityResult(started.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)));
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/customer/fblogin"));
        assertTrue(DortatiaPreferences.getInstance().isUserAuthenticated());
    }

    /** The account screen shows the store credit and affiliate mode, whose switch is saved; its Password row opens the security page. */
    @Test
    public void accountScreenShowsCreditAffiliateModeAndPassword() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "account/manage");
        // The list of visible texts serves as the failure message, so a missing label prints
        // everything that is on screen.
        assertTrue(String.valueOf(AppHost.visibleTexts(activity)), AppHost.shows(activity, "Store credit") && AppHost.shows(activity, "Affiliate mode"));
        // Turning affiliate mode on must be saved through the customer update request and must
        // bring up the row for entering the impact id.
        AppHost.view(activity, R.id.affiliate_mode_switch).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().contains("POST /v3.2/customer/update"));
        assertTrue(AppHost.view(activity, R.id.affiliate_impact_id_entry_view).isShown());
        // The Password row is the account_security view; the security page it opens names the
        // signed-in email.
        AppHost.view(activity, R.id.account_security).performClick();
        AppHost.settle();
        assertTrue(String.valueOf(AppHost.visibleTexts(activity)), AppHost.shows(activity, "Signed in as demo@example.com"));
    }

    @Test
    public void accountScreenOpensSignedInAndItsKidModeSwitchOpensTheSetup() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "account/manage");
        View kidMode = AppHost.view(activity, R.id.account_details_kid_mode);
        // laidOut must find the text Kid mode inside the kid-mode row, and the next line the email
        // inside the login section; a null result fails either check.
        assertNotNull(AppHost.laidOut(kidMode, "Kid mode"));
        assertNotNull(AppHost.laidOut(AppHost.view(activity, R.id.account_details_login_section), "demo@example.com"));
        // The switch inside the kid-mode row must open the setup as a dialog fragment tagged
        // KidModeDialogFragment.
        kidMode.findViewById(R.id.account_setting_other_switch).performClick();
        AppHost.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("KidModeDialogFragment"));
    }

    @Test
    public void accountScreenSignsOut() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "account/manage");
        ((ViewGroup) AppHost.view(activity, R.id.account_details_login_section)).getChildAt(0).performClick();
        AppHost.settle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().contains("POST /v3.2/customer/logout"));
        assertFalse(DortatiaPreferences.getInstance().isUserAuthenticated());
        // the account screen under the login drawer no longer shows the customer
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Not signed in") && !AppHost.shows(activity, "Signed in as"));
    }

    /** A tap on the affiliate row of an event page copies the customer's own link. */
    @Test
    public void affiliateRowCopiesTheLink() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/event/12");
        // The row is searched for across the whole decor view; if it is null, the failure message
        // lists the visible texts.
        AffiliateV1View row = AppHost.find(activity.getWindow().getDecorView(), AffiliateV1View.class);
        assertNotNull(AppHost.visibleTexts(activity).toString(), row);
        AppHost.tap(activity, "Copy your affiliate link");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is read as the clip item's Uri, not its text, and must point at event 12 and
        // carry an aff parameter.
        String copied = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getUri());
        assertTrue(copied, copied.contains("/event/12") && copied.contains("aff="));
    }

    // The customer-service page's phone row dials the number, "Email us" hands a mail app the address; the privacy link opens its own page.
    @Test
    public void customerServiceDialsEmailsAndOpensThePrivacyPage() throws Exception {
        // The Robolectric package manager has no dialer, so an activity with an ACTION_DIAL filter
        // for tel: data in the default category is registered first, so the dial intent has a
        // handler that can resolve.
        ComponentName dialer = new ComponentName("com.example.dialer", "Dial");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, filter);
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/account/customerService");
        AppHost.tap(activity, "Call us");
        AppHost.settle();
        // getNextStartedActivity takes the oldest started intent not yet read, which here is the
        // dial intent.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel://15555550100", dial.getDataString());
        // "Email us" hands a mail app the address in the standard mailto: form, with the app's details
        ComponentName mail = new ComponentName("com.example.mail", "Compose");
        // The mail handler is registered the same way, but for ACTION_SENDTO with mailto: data,
        // before the tap that needs it.
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, mailto);
        AppHost.tap(activity, "Email us");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:service@shop.example", sent.getDataString());
        // The mail body must carry a GUID line; if it does not, the assertion prints the whole
        // body.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains("GUID: "));

        // After both intents the privacy link is clicked, and it must open a page inside the app
        // that shows Privacy Policy.
        activity.findViewById(R.id.nav_privacy_practices).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Privacy Policy"));
    }

    /** A sign-up creates the account and signs in; signing out then opens the login in the basket drawer and the account screen under it shows the shopper signed out. */
    @Test
    public void signUpSignsInAndSignOutShowsLogin() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "account/create");
        ((EditText) activity.findViewById(R.id.login_email)).setText("new@example.com");
        ((EditText) activity.findViewById(R.id.login_password)).setText("secret12");
        // The sign-up form uses the same email and password ids as the login; its submit is the
        // signup_submit_section view.
        activity.findViewById(R.id.signup_submit_section).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().contains("POST /v3.2/customer/create"));
        assertTrue(DortatiaPreferences.getInstance().isUserAuthenticated());
        AppHost.open(activity, "account/manage");
        // Tapping the row that reads Signed in as opens the sign-out confirmation, whose positive
        // button is pressed next.
        AppHost.tap(activity, "Signed in as");
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // The LoginFragment is looked up by its TAG in the cart drawer's own fragment manager, not
        // in the activity's support fragment manager.
        assertTrue(activity.getCartFragmentManager().findFragmentByTag(com.dortatia.android.fragment.LoginFragment.TAG) != null);
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Not signed in") && !AppHost.shows(activity, "Signed in as"));
    }

    /** A login Uri with its own origin, opened while the login is open, decides where the sign-in goes: the account screen. */
    @Test
    public void loginUriOriginOverridesTheOpenLogins() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "account/login");
        // The login is opened twice, the second time with origin=ACCOUNT; after the submit the
        // account screen with its Signed in as row is expected, so the later origin decides where
        // the sign-in goes.
        AppHost.open(activity, "account/login?origin=ACCOUNT");
        ((EditText) AppHost.view(activity, R.id.login_email)).setText("demo@example.com");
        ((EditText) AppHost.view(activity, R.id.login_password)).setText("password");
        AppHost.view(activity, R.id.login_submit).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Signed in as"));
    }
}
