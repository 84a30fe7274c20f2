package com.dortatia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.DortatiaClientMotu;
import com.dortatia.android.network.DortatiaClientStronglyCached;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.ZuActionBar;
import com.dortatia.stub.server.StubServer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part, for the start example and the tests: the backend stand-in on a free port, the app (already
 * created by Robolectric from the manifest) pointed at it through its server preferences, MainActivity started
 * from a launch or VIEW intent, the main looper run until the app is quiet, and the texts that the screen shows.
 */
public final class AppHost {
    private static StubServer server;
    private static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    private AppHost() {
    }

    public static StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        return server;
    }

    /** Points the running app at the stand-in and starts MainActivity; uri null = the launcher's intent. */
    public static ActivityController<MainActivity> start(String uri) throws Exception {
        String url = server().url();
        RuntimeEnvironment.getApplication().getSharedPreferences("dortatia", 0).edit()
                .putString("alternative_server", url).putString("alternative_motu_server", url)
                .putString("alternative_log_server", url).commit();
        DortatiaClient.resetService();
        DortatiaClientStronglyCached.resetService();
        DortatiaClientMotu.resetService();
        // the Facebook SDK is set up by its content provider too (FacebookInitProvider in the manifest), which the
        // host doesn't install either; the ids come from the manifest's meta-data
        com.facebook.FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // FirebaseApp is started by its library's content provider too (FirebaseInitProvider in the manifest), from the
        // app's google_app_id values; this is its start
        com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // Picasso.get() is set up by the library's content provider, which the host doesn't install
        com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        Intent intent = uri == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        settle();
        return controller;
    }

    /** Points the app's API at another port of this machine, through the server preference. */
    public static void serverAt(Activity activity, int port) {
        activity.getSharedPreferences("dortatia", 0).edit().putString("alternative_server", "http://localhost:" + port).commit();
        DortatiaClient.resetService();
    }

    /** Opens an app Uri ("path" after dortatia://action.show/) through the router, as a tap on a link does. */
    public static void open(Activity activity, String path) throws Exception {
        ((MainActivity) activity).onFragmentInteraction(Uri.parse("dortatia://action.show/" + path));
        settle();
    }

    /** Starts the app and signs the customer in through the login screen (every stand-in customer's password). */
    public static MainActivity signIn(String email) throws Exception {
        MainActivity activity = start(null).get();
        open(activity, "account/login");
        ((android.widget.EditText) view(activity, com.dortatia.android.R.id.login_email)).setText(email);
        ((android.widget.EditText) view(activity, com.dortatia.android.R.id.login_password)).setText("password");
        view(activity, com.dortatia.android.R.id.login_submit).performClick();
        settle();
        return activity;
    }

    /** Signs the customer in and places an order of one variation (an add Uri) at checkout; the stand-in's first order is 100000001. */
    public static MainActivity signInWithAnOrder(String email, int variationId, int eventId) throws Exception {
        MainActivity activity = signIn(email);
        open(activity, "cart/add?variationId=" + variationId + "&eventId=" + eventId);
        placeOrder(activity);
        return activity;
    }

    /** Presses checkout's place-order button, opening checkout first when it isn't shown. */
    public static void placeOrder(FragmentActivity activity) throws Exception {
        if (view(activity, com.dortatia.android.R.id.checkout_submit_button) == null) {
            open(activity, "view/checkout");
        }
        view(activity, com.dortatia.android.R.id.checkout_submit_button).performClick();
        settle();
    }

    /** Taps the shown view (or its nearest clickable parent) whose text contains the given text, in the window or a shown dialog. */
    public static void tap(FragmentActivity activity, String text) throws Exception {
        View found = withText(activity.getWindow().getDecorView(), text);
        for (Dialog dialog : shownDialogs(activity.getSupportFragmentManager(), new ArrayList<>())) {
            found = found != null ? found : withText(dialog.getWindow().getDecorView(), text);
        }
        Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        found = found != null || latest == null || !latest.isShowing() ? found : withText(latest.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError(text + " in " + visibleTexts(activity));
        }
        clickable(found).performClick();
        settle();
    }

    /** The view itself when it takes clicks, else its nearest parent that does; fails on no view. */
    public static View clickable(View view) {
        org.junit.Assert.assertNotNull(view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<Dialog> shownDialogs(FragmentManager manager, List<Dialog> into) {
        for (Fragment fragment : manager.getFragments()) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                into.add(dialog);
            }
            if (fragment.isAdded()) {
                shownDialogs(fragment.getChildFragmentManager(), into);
            }
        }
        return into;
    }

    /** A view of the activity's window, of the cart drawer (whose root the window's lookup can miss) or of a shown dialog. */
    public static View view(FragmentActivity activity, int id) {
        View found = activity.findViewById(id);
        Fragment cart = activity.getSupportFragmentManager().findFragmentByTag("CartRootFragment");
        found = found != null || cart == null || cart.getView() == null ? found : cart.getView().findViewById(id);
        return found != null ? found : inDialogs(activity.getSupportFragmentManager(), id);
    }

    private static View inDialogs(FragmentManager manager, int id) {
        for (Fragment fragment : manager.getFragments()) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            View found = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
            if (found == null && fragment.isAdded()) {
                found = inDialogs(fragment.getChildFragmentManager(), id);
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a shown text of the window or its dialogs contains the given text. */
    public static boolean shows(Activity activity, String text) {
        for (String shown : visibleTexts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until no request has reached the stand-in for a while (at most 30 s). */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 30_000, quietSince = System.currentTimeMillis();
        int seen = -1;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            int count = server.requests().size();
            if (count != seen) {
                seen = count;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1_500) {
                break;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app settle, then draws the window's frames as a device does, so animations (a drawer sliding in or out) run to their end: the decor view is drawn while the main looper advances 16 ms a frame, for a second. */
    public static void drawFrames(Activity activity) throws Exception {
        settle();
        View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        settle();
    }

    /** The texts a person sees: the action bar's title and the shown texts of the window and its dialogs. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        if (activity instanceof FragmentActivity) {
            for (Dialog dialog : shownDialogs(((FragmentActivity) activity).getSupportFragmentManager(), new ArrayList<>())) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    /** The title and subtitle that MainActivity binds into its action bar's ZuActionBar. */
    public static String actionBarTitle(Activity activity) {
        ZuActionBar bar = find(activity.getWindow().getDecorView(), ZuActionBar.class);
        return bar == null ? "" : (bar.getTitle() + (bar.getSubtitle() == null || bar.getSubtitle().isEmpty() ? "" : " / " + bar.getSubtitle())).trim();
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view under root whose text contains the given text and that has a height, or null. */
    public static TextView laidOut(View root, String text) {
        if (root instanceof TextView && root.isShown() && root.getHeight() > 0
                && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = laidOut(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the cart drawer as the cart icon does; the drawer is opened without its animation, which the host doesn't run. */
    public static void openCart(MainActivity activity) throws Exception {
        open(activity, "view/cart?target=basket");
        find(activity.getWindow().getDecorView(), androidx.drawerlayout.widget.DrawerLayout.class)
                .openDrawer(androidx.core.view.GravityCompat.END, false);
        settle();
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A test's app ends with its test: clears what the app set up once per process, for the next test's app. */
    public static void endProcess() throws Exception {
        // its activities end too, so that none of them answers the next test's events or keeps sending requests
        for (ActivityController<MainActivity> controller : started) {
            controller.close();
        }
        started.clear();
        for (Class<?> owner : new Class<?>[] {DortatiaClient.class, DortatiaClientMotu.class, DortatiaClientStronglyCached.class}) {
            java.lang.reflect.Field field = owner.getDeclaredField("client");
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        java.lang.reflect.Method branch = io.branch.referral.Branch.class.getDeclaredMethod("shutDown");
        branch.setAccessible(true);
        branch.invoke(null);
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        com.dortatia.android.util.ConfigHelper.INSTANCE.clearConfigUpdatedForSession();
        java.lang.reflect.Field prefs = DortatiaPreferences.class.getDeclaredField("dortatiaPreferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }
}
