package com.dortatia.android.activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.facebook.login.LoginManager;
import com.squareup.seismic.ShakeDetector;
import com.dortatia.android.Event.ActivityPauseEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LogoutSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.di.Injector;
import com.dortatia.android.extensions.StringKt;
import com.dortatia.android.fragment.DataServiceFragment;
import com.dortatia.android.fragment.HomepageFragment;
import com.dortatia.android.fragment.LoginFragment;
import com.dortatia.android.fragment.SectionsFragment;
import com.dortatia.android.fragment.SectionsNavigationBottomSheet;
import com.dortatia.android.fragment.SectionsNavigationDialogFragment;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.login.LoginFragmentCoordinator;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.ConfigResponse;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.network.dto.MobileTokenResponse;
import com.dortatia.android.network.dto.Settings;
import com.dortatia.android.orders.OrderReturnsUrlMatcher;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsEventHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ConfigHelper;
import com.dortatia.android.util.ContactSupportHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.OptionsMenuIconsSwitch;
import com.dortatia.android.util.OssLicenseHelper;
import com.dortatia.android.util.PushMessageHelper;
import com.dortatia.android.util.ThemeHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.VersionHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.ZuDrawerLayout;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.PriorityQueue;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends AppCompatActivity implements OnFragmentInteractionListener, FragmentManager.OnBackStackChangedListener, OptionsMenuIconsSwitch, View.OnClickListener, ShakeDetector.Listener {

    LoginFragmentCoordinator loginFragmentCoordinator;

    private ZuDrawerLayout mDrawerLayout;
    private ZuActionBarDrawerToggle mDrawerToggle; // DrawerToggle in the upper left-hand corner

    private SectionsNavigationBottomSheet sectionsNavigationBottomSheet = null;
    private SectionsNavigationDialogFragment sectionsNavigationDialogFragment = null;

    private DataServiceFragment retainedFragment;
    // Data passed from previous activities
    private PriorityQueue<Uri> queuedLaunchIntentData = new PriorityQueue<>();
    private MainActivityVM viewModel;

    private View mLeftDrawerView, mRightDrawerView;
    private LoginFragment loginFrag = null;

    private IAppStatus progressSwitcher;
    private String PARAM_KEY_VISITOR_ID = "visitorId";
    private String PARAM_KEY_MOBILE_TOKEN = "mobileToken";

    private boolean isResumed = false;

    interface MobileAuthTokenCallback {
        void onToken(Uri uri);
    }

    private void loadNewTodayFragment(@NonNull Uri uri, boolean force, boolean shouldAnimate) {
        forceCloseDrawers(force, shouldAnimate);
        forceCloseModalViews();

        FragmentManager fm = getSupportFragmentManager();
        String TODAY_FRAGMENT_TAG = HomepageFragment.TAG;
        Fragment existingToday = fm.findFragmentByTag(TODAY_FRAGMENT_TAG);
        if (existingToday instanceof HomepageFragment) {
            String internalBundle = uri.getQueryParameter("internal_bundle");
            HomepageFragment fragment = (HomepageFragment) existingToday;
            viewModel.setHomepageSelectedTabInternalBundle(internalBundle, fragment.getHomepageTabFragments());
            // Flag 0 pops everything above the homepage entry but keeps the entry itself, so the
            // existing HomepageFragment is reused rather than recreated.
            getMainFragmentManager().popBackStack(TODAY_FRAGMENT_TAG, 0);
        } else {
            // The homepage is added under its tag so the lookup above and the non-inclusive pop
            // can find it later.
            fm.beginTransaction().setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                    .replace(R.id.content_frame, new HomepageFragment(), TODAY_FRAGMENT_TAG)
                    .addToBackStack(TODAY_FRAGMENT_TAG).commit();
        }
    }

    private void openDefaultBrowser(boolean force, Uri uri) {
        String url = uri.getQueryParameter("url");
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // When forced, the browser is started in a new task.
        if (force) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checking resolveActivity avoids an ActivityNotFoundException on devices with no browser.
        // The user gets a toast and the URI is logged instead.
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        } else {
            Toast.makeText(MainActivity.this, R.string.toast_could_not_open_device_browser, Toast.LENGTH_SHORT).show();
            ErrorHelper.log(new Exception("No activity found on this device to open web browser with " +
                            "following uri: " + uri.toString()).fillInStackTrace());
        }
    }

    private void handleSignInSignUpUri(Uri uri) {
        loginFragmentCoordinator.handleSignInSignUpUri(uri, () -> {
            if (!DortatiaPreferences.getInstance().isUserAuthenticated()) {
                if (isLoginFragInDrawer() && loginFrag != null) {
                    // The back stack is popped down to the login entry without removing it,
                    // leaving the login screen on top of the cart drawer.
                    getCartFragmentManager().popBackStack(LoginFragment.TAG, 0);
                    loginFrag.overrideOrigin(uri.getQueryParameter("origin"));
                    loginFrag.onNewUri(uri);
                } else {
                    if (isCartFragInDrawer()) {
                        // The cart is popped inclusively before the login fragment is added, so
                        // login replaces the cart in the drawer rather than stacking on it.
                        getCartFragmentManager().popBackStack("/view/cart", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }

                    if (loginFrag == null) {
                        loginFrag = LoginFragment.newInstance(uri);
                    } else {
                        loginFrag.onNewUri(uri);
                    }
                    // commitAllowingStateLoss lets this callback commit without throwing even if
                    // the activity state has already been saved.
                    getCartFragmentManager().beginTransaction().add(R.id.cart_drawer_content, ErrorHelper.checkForNull(loginFrag), LoginFragment.TAG).addToBackStack(LoginFragment.TAG).commitAllowingStateLoss();
                }
                // A missing open_drawer parameter counts as true. The left drawer is closed first
                // so only one drawer is open at a time.
                if (uri.getBooleanQueryParameter("open_drawer", true) && !mDrawerLayout.isDrawerOpen(mRightDrawerView)) {
                    if (mDrawerLayout.isDrawerOpen(mLeftDrawerView)) {
                        mDrawerLayout.closeDrawer(mLeftDrawerView);
                    }
                    mDrawerLayout.openDrawer(mRightDrawerView);
                }
            }
        });
    }

    private Uri addVisitorIdToken(Uri uri) throws MalformedURLException {
        // This block only logs. It never changes the URI that is returned.
        try {
            String visitorId = uri.getQueryParameter(PARAM_KEY_MOBILE_TOKEN);
            if (visitorId != null) {
                ZuLog.w("MainActivity#addVisitorIdToken", "/web?uri=" + UriHelper.stripUriParam(uri, PARAM_KEY_MOBILE_TOKEN).toString());
                ZuLog.w("MainActivity#addVisitorIdToken", "visitorId already present");
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        // The visitor id is appended only for hosts that pass isValidHost. Any other URI is
        // returned as it was.
        boolean isSafe = isValidHost(uri.getHost());
        if (!isSafe) {
            return uri;
        }
        return uri.buildUpon()
                .appendQueryParameter(PARAM_KEY_VISITOR_ID, DortatiaPreferences.getInstance().getUniqueIdentifier())
                .build();
    }

    private void addAuthTokenAsync(Uri uri, MobileAuthTokenCallback callback) {
        try {
            String token = uri.getQueryParameter(PARAM_KEY_MOBILE_TOKEN);
            if (token != null) {
                ErrorHelper.log("/web?uri=" + UriHelper.stripUriParam(uri, PARAM_KEY_MOBILE_TOKEN).toString());
                ErrorHelper.log(ErrorHelper.makeReport("mobileToken already present").fillInStackTrace());
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // The token goes on the inner "url" parameter, not on the outer app URI. The outer URI is
        // rebuilt with the updated url below.
        final Uri httpUri = Uri.parse(uri.getQueryParameter("url"));
        // Unauthenticated users and hosts rejected by isValidHost get the URI back unchanged, and
        // no network call is made.
        if (!DortatiaPreferences.getInstance().isUserAuthenticated() || !isValidHost(httpUri.getHost())) {
            callback.onToken(uri);
            return;
        }
        DortatiaClient.getService().getMobileToken(new ZuCallback<MobileTokenResponse>(mErrorDelegate) {
            @Override
            public void success(MobileTokenResponse mt, Response response) {
                try {
                    String token = mt.getMobileToken();
                    // An empty or null token falls back to the original URI, so the callback still
                    // fires.
                    if (StringUtils.isNotEmpty(token)) {
                        Uri httpAuthTokenUri = httpUri.buildUpon()
                                .appendQueryParameter(PARAM_KEY_MOBILE_TOKEN, token)
                                .build();
                        Uri tokenUri = UriHelper.replaceQueryParam(uri, "url", httpAuthTokenUri.toString());
                        callback.onToken(tokenUri);
                    } else {
                        callback.onToken(uri);
                    }
                } catch (HandledException ignored) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        });
    }

    private boolean isForSectionsNavigationBottomSheet() {
        return sectionsNavigationBottomSheet != null && sectionsNavigationBottomSheet.isVisible();
    }

    private boolean isForSectionsNavigationDialogFragment() {
        return sectionsNavigationDialogFragment != null && sectionsNavigationDialogFragment.isVisible();
    }

    private void showSectionsNavigationBottomSheet(Uri novicoUrl, String title) {
        SectionsFragment fragment = SectionsFragment.newInstance(novicoUrl, getBackstackForSectionsNavigation());
        if (sectionsNavigationBottomSheet == null) {
            sectionsNavigationBottomSheet = new SectionsNavigationBottomSheet();
        }
        if (!sectionsNavigationBottomSheet.isVisible()) {
            // showNow commits synchronously, so the sheet is attached before setSection runs. The
            // visibility check keeps it from being shown twice.
            sectionsNavigationBottomSheet.showNow(getMainFragmentManager(), SectionsNavigationBottomSheet.Companion.getTAG());
        }
        sectionsNavigationBottomSheet.setSection(fragment, title);
    }

    private void showSectionsNavigationDialogFragment(Uri novicoUrl, String title) {
        SectionsFragment fragment = SectionsFragment.newInstance(novicoUrl, getBackstackForSectionsNavigation());
        if (sectionsNavigationDialogFragment == null) {
            sectionsNavigationDialogFragment = new SectionsNavigationDialogFragment();
        }
        if (!sectionsNavigationDialogFragment.isVisible()) {
            // showNow commits synchronously, so the dialog is attached before setSection runs. The
            // visibility check keeps it from being shown twice.
            sectionsNavigationDialogFragment.showNow(getMainFragmentManager(), SectionsNavigationDialogFragment.Companion.getTAG());
        }
        sectionsNavigationDialogFragment.setSection(fragment, title);
    }

    private boolean isValidHost(String host) {
        return StringKt.isValidHost(host);
    }

    private boolean isSafeTelephoneNumber(String url) {
        return StringKt.isSafeTelephoneNumber(url);
    }

    private void launchChromeTab(Uri uri) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(getResources().getColor(R.color.empowered_plum));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setFlags(customTabsIntent.intent.getFlags());
            customTabsIntent.launchUrl(this, uri);
            // The orders cache is cleared only after the tab launches, and only for return URLs
            // that modify an order.
            flushOrdersCacheIfNeeded(uri);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private void flushOrdersCacheIfNeeded(Uri uri) {
        OrderReturnsUrlMatcher orderReturnsUrlMatcher = new OrderReturnsUrlMatcher();
        if (orderReturnsUrlMatcher.isReturnsWebViewUrlThatModifiesOrder(uri.toString())) {
            getRetainedFragment().clearOrdersCache();
        }
    }

    private void ensureCarouselExists(boolean force) {
        if (getMainFragmentManager().findFragmentByTag(HomepageFragment.TAG) == null) {
            // The forced path goes through onFragmentInteractionUnchecked, and the normal path
            // goes through onFragmentInteraction.
            if (force) {
                onFragmentInteractionUnchecked(UriHelper.Navigation.buildDefaultUri());
            } else {
                onFragmentInteraction(UriHelper.Navigation.buildDefaultUri());
            }
        }
    }

    /**
     * Assuming {@code uri} has not been normalized, make a string that has host-less an scheme-less version of uri
     *
     * @param uri The URI of interest
     * @return A string representation of the fields in {@code uri} <em>except</em> the scheme and host
     */
    public static String buildPathAndQuery(Uri uri) {
        StringBuilder sb = new StringBuilder();
        sb.append(uri.getPath());
        String query = uri.getQuery();
        if (query != null) {
            sb.append('?').append(query);
        }
        return sb.toString();
    }

    /**
     * Logs events to the specified DLR provider & returns a stripped uri
     *
     * @param uri                The URI of interest, (required)
     * @return A tracking uri with sensitive parameters removed
     */
    private Uri logNotificationAnalytics(Uri uri) {
        HashMap<String, Object> jEvent = new HashMap<>();
        // jobId is read before stripping, so it reaches the event map even though it is removed
        // from the tracking URI.
        jEvent.put("jobId", uri.getQueryParameter("jobId"));
        jEvent.put("deeplinkProvider", "notification");

        // morning_notify is checked first. If both flags are set, the click is logged only as a
        // local notification.
        boolean pushNotification = uri.getBooleanQueryParameter("morning_notify", false);
        if (pushNotification) {
            PushMessageHelper.logNotificationClick(uri, "Local notification.", this);
        } else {
            pushNotification = uri.getBooleanQueryParameter("push_notify", false);
            if (pushNotification) {
                PushMessageHelper.logNotificationClick(uri, "Push notification.", this);
            }
        }

        // Notification payload parameters are removed, so only the remaining path and query are
        // logged as the content URI.
        Uri trackingUri = UriHelper.stripUriParam(uri, "title", "message", "protocol", "jobId", "url",
                "notification_id", "multipleEvents", "pushToken", "timeReceipt", "push_notify", "upcoming_notify",
                "favorite_notify", "morning_notify", "notification");

        AnalyticsHelper.INSTANCE.logUserAction(
                null,   // context
                null,   // dlrProvider
                AnalyticsHelper.DLRAction.CLICK,  // DLRAction
                trackingUri.toString(),   // contentURI
                jEvent,  // jEvent
                null,    // timestamp
                null,   // dlrRequestId
                null);  // isImpressionConfirm
        return trackingUri;
    }

    @Override
    public void onBackStackChanged() {
        try {
            updateUpNavigationState();
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void updateUpNavigationState() {
        // A count of 1 still counts as "empty": the homepage is itself added to the back stack, so
        // a single entry means only the homepage is showing and the drawer icon should be shown.
        boolean backStackEmpty = getMainFragmentManager().getBackStackEntryCount() <= 1;
        if (backStackEmpty) {
            mDrawerToggle.setDrawerIndicatorEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mDrawerToggle.setDrawerIndicatorEnabled(false);
        }
    }

    /**
     * Initialize the fragment containing variables that need to persist through orientation changes.
     */
    private void updateContentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is looked up by tag first, so a configuration change reuses the existing
        // instance instead of adding a duplicate.
        retainedFragment = (DataServiceFragment) fm.findFragmentByTag("data_service_fragment");

        if (retainedFragment == null) {
            retainedFragment = new DataServiceFragment();
            fm.beginTransaction().add(ErrorHelper.checkForNull(retainedFragment), "data_service_fragment").commit();
        }
    }


    private void launchOssDialogFragment() {
        try {
            OssLicenseHelper.showLicenseDialog(this);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private boolean isForCustomerServiceEmail(Uri uri) {
        try {
            final String scheme = uri.getScheme();
            String emails[] = {uri.getAuthority()};
            // The scheme is checked for emptiness before equals, so a scheme-less URI returns
            // false instead of throwing.
            if (!TextUtils.isEmpty(scheme) && scheme.equals("mailto") && ContactSupportHelper.isCustomerServiceEmail(emails)) {
                return true;
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        return false;
    }

    // ----- ActivityStateEvents -----
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();

            // Reset the config updated indicator.
            ConfigHelper.INSTANCE.clearConfigUpdatedForSession();
            Injector.activityDestroyed(this);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            AnalyticsEventHelper.INSTANCE.onActivityResumed(this);
            startShakeDetector();
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        // This is a separate try block, so a failure in analytics or the shake detector does not
        // keep isResumed from being set.
        try {
            isResumed = true;
            updateUpNavigationState();

            // The config is fetched only once per session. onDestroy clears the flag, so the next
            // activity fetches it again.
            if (!ConfigHelper.INSTANCE.isConfigUpdatedForSession()) {
                DortatiaClient.getService().config(initialAppConfigLoadCallback);
            }
            ThemeHelper.INSTANCE.getTheme(null);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void logout() {
        ZuCallback<EmptyResponse> callback = new ZuCallback<EmptyResponse>(mLogoffErrorDelegate) {
            @Override
            public void success(EmptyResponse logoutResponse, Response response) {
                try {
                    final DortatiaPreferences prefs = DortatiaPreferences.getInstance();
                    // Local logout runs only after the server confirms. The logout event is posted
                    // last, so listeners see cleared preferences, caches and coordinator state.
                    prefs.logout();
                    LoginManager.getInstance().logOut();

                    MainActivity.this.clearAllCaches();
                    loginFragmentCoordinator.logout();

                    // Reload the app config now that the user is logged out
                    MainActivity.this.updateAppConfig();
                    EventBusProvider.getInstance().post(new LogoutSuccessEvent());
                } catch (Exception e) {
                    ErrorHelper.log(e);
                }
            }
        };
        DortatiaClient.getService().logoffUser(callback);
    }

    public void updateAppConfig() {
        try {
            Callback<ConfigResponse> callback = new Callback<ConfigResponse>() {
                @Override
                public void success(ConfigResponse config, Response response) {
                    try {
                        Settings settings = null;
                        ConfigResponse.Config configResponse = null;

                        if (config != null) {
                            configResponse = config.getConfig();
                        }

                        if (configResponse != null) {
                            settings = configResponse.getSettings();
                        }

                        // The config, its inner config and its settings must all be present. A
                        // partial response is treated the same as a network failure.
                        if (config != null && configResponse != null && settings != null) {

                            // Update the app configuration
                            ConfigHelper.INSTANCE.updateConfig(configResponse);

                            // Update the Splash Screen and now prepared UI
                            MainActivity.this.progressSwitcher.showContent();

                            loginFragmentCoordinator.onReceiveAppConfig(settings);

                            viewModel.updateForNewSettings(settings);
                        } else {
                            MainActivity.this.progressSwitcher.showError();
                            loginFragmentCoordinator.onAppConfigError();
                        }

                    } catch (HandledException ignored) {
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    try {
                        MainActivity.this.progressSwitcher.showError();
                        loginFragmentCoordinator.onAppConfigError();
                    } catch (HandledException ignored) {
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            };

            DortatiaClient.getService().config(callback);

        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Queue up data handed off from another activity or some other method,
     * like the ticker or an external link. If no parameter is passed, just
     * launch what's currently queued.
     */
    protected void launchInitialIntentData() {
        launchInitialIntentData(null);
    }

    /**
     * Queue up data handed off from another activity or some other method,
     * like the ticker or an external link. If no parameter is passed, just
     * launch what's currently queued.
     */
    protected void launchInitialIntentData(Uri uriData) {
        if (uriData != null) {
            queuedLaunchIntentData.add(uriData);
        }

        // While the activity is not resumed, URIs only accumulate. They are launched on a later
        // call made while resumed, and only if no required upgrade takes over.
        if (isResumed) {
            progressSwitcher.showContent();
            if (!VersionHelper.INSTANCE.checkForRequiredUpgradeAction(this)) {
                launchIntentData();
            }
        }
    }

    /**
     * Steps through the accumulated intent data and takes the appropriate action
     * for each, removing each entry from the queue once it's been handled.
     */
    private void launchIntentData() {
        Uri trackedUri;
        // poll() removes each URI before it is handled, so every queued URI is dispatched once.
        // The loop ends when the queue is empty.
        while ((trackedUri = queuedLaunchIntentData.poll()) != null) {
            onFragmentInteraction(trackedUri);
        }
    }

    public boolean isActivityResumed() {
        return isResumed;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Cleared here so no queued URI is launched after state has been saved, when fragment
            // transactions could no longer commit.
            isResumed = false;
            ActivityHelper.I.onSaveInstanceState(outState);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onPause() {
        try {
            isResumed = false;
            EventBusProvider.getInstance().post(new ActivityPauseEvent());
            AnalyticsEventHelper.INSTANCE.onActivityPaused(this);
            stopShakeDetector();
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        } finally {
            // super.onPause runs in finally, so the framework's required super call happens even
            // when a step above throws.
            super.onPause();
        }
    }

    // ----- ToolBar -----
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.main_menu, menu);
            return super.onCreateOptionsMenu(menu);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        // If inflation fails, returning true still lets the menu be displayed.
        return true;
    }
}
