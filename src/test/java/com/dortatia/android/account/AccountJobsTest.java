package com.dortatia.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.EditText;
import android.widget.Switch;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.DortatiaPreferences;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Account jobs: sign up, forgot password, wrong password refused, email toggles, kid-mode setup, invite friends, customer service. */
public class AccountJobsTest extends AppTest {
    private static MainActivity typeLogin(String email, String password) throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "account/login");
        ((EditText) activity.findViewById(R.id.login_email)).setText(email);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        return activity;
    }

    @Test
    public void signUpCreatesAccountAndSignsIn() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "account/create");
        ((EditText) activity.findViewById(R.id.login_email)).setText("new@example.com");
        ((EditText) activity.findViewById(R.id.login_password)).setText("secret12");
        activity.findViewById(R.id.signup_submit_section).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().contains("POST /v3.2/customer/create"));
        assertTrue(DortatiaPreferences.getInstance().isUserAuthenticated());
    }

    /** An unknown email gets the shop's refusal on the email field and no "sent" dialog; a known one gets the link. */
    @Test
    public void forgotPasswordSendsEmailAndConfirms() throws Exception {
        MainActivity activity = typeLogin("nobody@example.com", "");
        activity.findViewById(R.id.login_forgot_password).performClick();
        AppHost.settle();
        assertEquals("We could not find an account with this email.", String.valueOf(((EditText) activity.findViewById(R.id.login_email)).getError()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ((EditText) activity.findViewById(R.id.login_email)).setText("demo@example.com");
        activity.findViewById(R.id.login_forgot_password).performClick();
        AppHost.settle();
        assertEquals(Collections.singletonList("demo@example.com"), AppHost.server().logs("/v3.2/customer/forgot_password"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        MainActivity activity = typeLogin("demo@example.com", "wrong");
        activity.findViewById(R.id.login_submit).performClick();
        AppHost.settle();
        assertNotNull(((EditText) activity.findViewById(R.id.login_password)).getError());
        assertFalse(DortatiaPreferences.getInstance().isUserAuthenticated());
    }

    @Test
    public void emailToggleIsSaved() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "account/newsletter?title=Email&widget_location=" + Uri.encode("dortatia://action.show/email_preferences"));
        Switch toggle = AppHost.find(activity.findViewById(R.id.account_widgets), Switch.class);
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
        for (int round = 0; round < 2; round++) {
            for (int id : new int[] {R.id.kid_mode_digit_edittext_0, R.id.kid_mode_digit_edittext_1, R.id.kid_mode_digit_edittext_2, R.id.kid_mode_digit_edittext_3}) {
                EditText digit = (EditText) AppHost.view(activity, id);
                digit.setText("4");
                AppHost.settle();
            }
        }
        assertTrue(DortatiaPreferences.getInstance().isKidModeEnabled());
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
    }

    @Test
    public void customerServicePageShows() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/account/customerService");
        assertTrue(AppHost.server().requests().contains("GET /v5.0/view/account/customerService"));
        assertTrue(String.valueOf(AppHost.visibleTexts(activity)), AppHost.visibleTexts(activity).contains("service@shop.example"));
    }

    /** Signing out after a sign-up opens the login in the basket drawer and the account screen under it shows the shopper signed out. */
    @Test
    public void signOutAfterSignUpShowsLogin() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "account/create");
        ((EditText) activity.findViewById(R.id.login_email)).setText("new@example.com");
        ((EditText) activity.findViewById(R.id.login_password)).setText("secret12");
        activity.findViewById(R.id.signup_submit_section).performClick();
        AppHost.settle();
        AppHost.open(activity, "account/manage");
        AppHost.tap(activity, "Signed in as");
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertTrue(activity.getCartFragmentManager().findFragmentByTag(com.dortatia.android.fragment.LoginFragment.TAG) != null);
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Not signed in") && !AppHost.shows(activity, "Signed in as"));
    }

    /** A login Uri with its own origin, opened while the login is open, decides where the sign-in goes: the account screen. */
    @Test
    public void loginUriOriginOverridesTheOpenLogins() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "account/login");
        AppHost.open(activity, "account/login?origin=ACCOUNT");
        ((EditText) AppHost.view(activity, R.id.login_email)).setText("demo@example.com");
        ((EditText) AppHost.view(activity, R.id.login_password)).setText("password");
        AppHost.view(activity, R.id.login_submit).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Signed in as"));
    }
}
