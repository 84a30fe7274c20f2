package com.dortatia.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.EditText;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.AddedToBasketDialogFragment;
import com.dortatia.android.util.BranchTrackerHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.FavoriteButton;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import io.branch.referral.Branch;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The app's own parts joined up: start-up, sign-in returns, basket, order confirmation and tracking, against the stand-in. */
public class AppJoinsTest extends AppTest {
    /** A build older than the config's force version gets the upgrade dialog at start: its button opens the store, cancelling ends the app. */
    @Test
    public void olderBuildIsForcedToUpgradeAtStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.versionName = "0.8";
        shadowOf(app.getPackageManager()).installPackage(info);
        MainActivity activity = AppHost.start(null).get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog != null && dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals(Uri.parse("market://details?id=com.dortatia.android"), shadowOf(activity).getNextStartedActivity().getData());
        dialog.cancel();
        AppHost.settle();
        assertTrue(activity.isFinishing());
    }

    /** Links that arrive before the activity is resumed open after the first config, in arrival order (the last one stays on top). */
    @Test
    public void linksQueuedBeforeResumeOpenInArrivalOrder() throws Exception {
        AppHost.start(null).pause().stop().destroy();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).create().start().postCreate(null);
        // a link resolved while the app is still starting, after the start route was queued (it sorts before that route)
        controller.get().onFragmentInteraction(Uri.parse("dortatia://action.show/browse"));
        controller.resume().visible();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(controller.get()).toString(), AppHost.shows(controller.get(), "Shop by Brand"));
    }

    /** A guest's favorite tap leads to the login screen and, once signed in there, sends the favorite. */
    @Test
    public void guestFavoriteIsSentAfterSigningIn() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/event/12");
        AppHost.find(activity.getWindow().getDecorView(), FavoriteButton.class).performClick();
        AppHost.settle();
        // the login screen the favorite opened
        ((EditText) AppHost.view(activity, R.id.login_email)).setText("demo@example.com");
        ((EditText) AppHost.view(activity, R.id.login_password)).setText("password");
        AppHost.view(activity, R.id.login_submit).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v5.0/event/12/love"));
    }

    /** An add from the product page shows the added-to-basket dialog that the stand-in asks for. */
    @Test
    public void addToBasketShowsTheAddedDialog() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/product/3403?eventId=12");
        activity.findViewById(R.id.product_add_to_basket).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), activity.getMainFragmentManager().findFragmentByTag(AddedToBasketDialogFragment.TAG) != null
                && AppHost.shows(activity, "Added to your basket"));
    }

    /** The order success Uri that checkout builds from an order's fields, opened outside the basket drawer, shows its confirmation in that drawer. */
    @Test
    public void orderSuccessUriShowsItsConfirmation() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        activity.onFragmentInteraction(com.dortatia.android.util.UriHelper.Navigation.buildOrderSuccessUri("100000001", null, null, null, null, null, null, null));
        drawFrames(activity);
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.view(activity, R.id.order_success_orderid).isShown());
    }

    /** Signing in from the store-card entry leads back to the store-card page. */
    @Test
    public void zucardSignInLeadsBackToTheCard() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/account/zucard");
        ((EditText) AppHost.view(activity, R.id.login_email)).setText("demo@example.com");
        ((EditText) AppHost.view(activity, R.id.login_password)).setText("password");
        int before = AppHost.server().requests().size();
        AppHost.view(activity, R.id.login_submit).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().subList(before, AppHost.server().requests().size()).contains("GET /v5.0/view/account/zucard"));
    }

    /** The Facebook button starts the SDK's login screen; its token signs the customer in at the shop. */
    @Test
    public void facebookLoginSignsInThroughTheShop() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "account/login");
        AppHost.view(activity, R.id.facebook_login).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        // the host's part: the SDK's login screen answers with a token for the request it was given
        LoginClient.Request request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token-dana", request.getApplicationId(), "1001", request.getPermissions(), null, null,
                AccessTokenSource.WEB_VIEW, null, null, null);
        activity.onActivityResult(started.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)));
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/customer/fblogin"));
        assertTrue(DortatiaPreferences.getInstance().isUserAuthenticated());
    }

    /** A sign-in, a product view and an add are handed to the Branch tracker with their product. */
    @Test
    public void signInViewAndAddReachTheTrackers() throws Exception {
        // a fresh process: Branch's singleton of an earlier test's app is dropped and set up again as the application does
        java.lang.reflect.Method shutDown = Branch.class.getDeclaredMethod("shutDown");
        shutDown.setAccessible(true);
        shutDown.invoke(null);
        BranchTrackerHelper.onApplicationCreate(RuntimeEnvironment.getApplication());
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/product/3403?eventId=12");
        activity.findViewById(R.id.product_add_to_basket).performClick();
        AppHost.settle();
        String queued = RuntimeEnvironment.getApplication().getSharedPreferences("BNC_Server_Request_Queue", 0).getString("BNCServerRequestQueue", "");
        assertTrue(queued, queued.contains("\"login\"") && queued.contains("VIEW_ITEM") && queued.contains("ADD_TO_CART") && queued.contains("3403"));
    }

    /** Lets the app settle, then draws the window for half a second of frames, as a device's renderer does, so drawer slides run to their end. */
    private static void drawFrames(Activity activity) throws Exception {
        AppHost.settle();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }
}
