package com.dortatia.android.activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.squareup.otto.Subscribe;
import com.squareup.seismic.ShakeDetector;
import com.dortatia.android.Event.CartCountEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.Event.NavAwayEvent;
import com.dortatia.android.R;
import com.dortatia.android.fragment.HomepageFragment;
import com.dortatia.android.fragment.LoginFragment;
import com.dortatia.android.fragment.SectionsFragment;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.sections.SectionData;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DeepLinkHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FeatureToggleHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.OptionsMenuIconsSwitch;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.ZuDrawerLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

public class MainActivity extends AppCompatActivity
        implements OnFragmentInteractionListener, FragmentManager.OnBackStackChangedListener, OptionsMenuIconsSwitch,
        View.OnClickListener, ShakeDetector.Listener {

    private ZuDrawerLayout mDrawerLayout;
    private ZuActionBarDrawerToggle mDrawerToggle;
    private View mLeftDrawerView;
    private View mRightDrawerView;

    private int cartCount;
    private Menu menu;
    /**
     * PriorityQueue orders by Uri's natural ordering, so queued Uris come out in Uri order, not in
     * the order they arrived. Duplicates are kept.
     */
    private PriorityQueue<Uri> queuedLaunchIntentData = new PriorityQueue<>();
    private ShakeDetector shakeDetector;
    boolean isDrawerSliding = false;
    private boolean isResumed = false;

    @SuppressWarnings("ConstantConditions")
    private void resetIntent(Intent intent) {
        // The intent is replaced with an empty one only when it carries data that isn't a Branch
        // deep link, so later getIntent() calls no longer see the consumed Uri.
        if (intent.getData() != null && !DeepLinkHelper.isBranchDeepLink(intent.getData())) {
            setIntent(new Intent());
        }
    }

    /**
     * Listens for shakes while the user is an active admin, otherwise stops listening.
     */
    private void startShakeDetector() {
        if (DortatiaPreferences.getInstance().isActiveAdmin()) {
            // The null check keeps the detector from being started twice while admin.
            if (shakeDetector == null) {
                shakeDetector = new ShakeDetector(this);
                shakeDetector.start((SensorManager) getSystemService(SENSOR_SERVICE), 3);
            }
        } else {
            stopShakeDetector();
        }
    }

    private void stopShakeDetector() {
        if (shakeDetector != null) {
            shakeDetector.stop();
            // Clearing the field lets startShakeDetector create a fresh detector later.
            shakeDetector = null;
        }
    }

    private boolean isCartFragInDrawer() {
        return getCartFragmentManager().findFragmentByTag("/view/cart") != null;
    }

    private boolean isLoginFragInDrawer() {
        return getCartFragmentManager().findFragmentByTag(LoginFragment.TAG) != null;
    }

    private boolean isKidModeInCartDrawer() {
        return getCartFragmentManager().findFragmentByTag("KidModeDialogFragment") != null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Exceptions here are swallowed: HandledException silently, anything else is logged.
        try {
            super.onConfigurationChanged(newConfig);
            mDrawerToggle.onConfigurationChanged(newConfig);
        } catch (HandledException e) {
            //Ignore handled exception.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is kept so cart count events and setIconsVisible can update it later; until
        // then those updates do nothing.
        this.menu = menu;
        try {
            updateBasketIcon(cartCount);
            final boolean showNewSbcIcon = FeatureToggleHelper.INSTANCE.showNewSbcIcon();
            final boolean useNewNavigationEnabled = FeatureToggleHelper.INSTANCE.isUseNewNavigationEnabled();
            // The browse item is visible only when new navigation is enabled; the first flag only
            // picks its icon.
            updateBrowseIcon(showNewSbcIcon, useNewNavigationEnabled);
            return super.onPrepareOptionsMenu(menu);
        } catch (HandledException e) {
            //Ignore handled exceptions.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        // After an exception the menu is still shown.
        return true;
    }

    @Override
    public void setIconsVisible(boolean show) {
        // Hiding or showing every item happens only under the checkout minimal navigation toggle;
        // otherwise this call has no effect.
        if (this.menu != null && FeatureToggleHelper.INSTANCE.isCheckoutMinimalNavigationEnabled()) {
            for (int i = 0; i < this.menu.size(); i++) {
                this.menu.getItem(i).setVisible(show);
            }
        }
    }

    private void updateBrowseIcon(final boolean showNewSbcIcon, final boolean visible) {
        SafetyHelper.tryCatch(() -> {
            if (menu != null) {
                menu.findItem(R.id.menu_action_browse)
                        .setIcon(showNewSbcIcon ? R.drawable.icon_category_outline_tshirt : R.drawable.icon_category_outline)
                        .setVisible(visible);
            }
        });
    }

    @Subscribe
    public void handleLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        // Caches are cleared before any navigation below. Origins other than ACCOUNT and INVITE
        // navigate nowhere.
        clearAllCaches();
        if (LoginSuccessEvent.UserLoginOrigin.ACCOUNT.equals(loginSuccessEvent.getOrigin())) {
            onFragmentInteraction(UriHelper.Navigation.buildAccountManageUri());
        } else if (LoginSuccessEvent.UserLoginOrigin.INVITE.equals(loginSuccessEvent.getOrigin())) {
            onFragmentInteraction(UriHelper.Navigation.buildInviteUri());
        }
        // The shake detector is checked again because admin status can differ after the login.
        startShakeDetector();
    }

    @Subscribe
    public void handleCartCountUpdate(CartCountEvent event) {
        // The count is stored so onPrepareOptionsMenu can apply it again whenever the menu is
        // rebuilt.
        cartCount = event.count;
        updateBasketIcon(cartCount);
    }

    @Subscribe
    public void updateSectionData(@NonNull SectionData sectionData) {
        SafetyHelper.tryCatch(() -> {
            // The retained fragment gets the section data before navigation to the section's Uri.
            getRetainedFragment().updateSectionsData(sectionData);
            onFragmentInteraction(sectionData.getUri());
        });
    }

    private void updateBasketIcon(int cartCount) {
        // The cart icon's drawable level is capped at 10, so counts 0–9 map directly and anything
        // above shows the same level, e.g. 15 -> 10. Negative counts pass through unchanged.
        if (cartCount > 9) {
            cartCount = 10;
        }
        //The menu may not be prepared yet.
        if (menu != null) {
            menu.findItem(R.id.menu_action_cart).getIcon().setLevel(cartCount);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            Uri uri;
            switch (item.getItemId()) {
                case android.R.id.home:
                    isDrawerSliding = false;
                    // While the right drawer is open, the home button acts as back.
                    if (mDrawerLayout.isDrawerOpen(mRightDrawerView)) {
                        onBackOrUpPressed(false);
                        return true;
                    } else if (mDrawerToggle.onOptionsItemSelected(item)) { //ActionBarDrawerToggle code handles click event of drawer icon.
                        if (mDrawerLayout.isDrawerOpen(mLeftDrawerView)) {
                            AnalyticsHelper.INSTANCE.logZip(UriHelper.AnalyticsNew.buildNavDrawerReferrerUriForAnalytics(
                                    AnalyticsHelper.ActionZip.TAP,
                                    AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.BAR, AnalyticsHelper.ActionUI.UP),
                                    UriHelper.Finder.findTopNonDrawerFragmentAnalyticsUri()));
                        } else {
                            logAnalytics(UriHelper.Finder.getTopFragment(getMainFragmentManager()),
                                    UriHelper.AnalyticsNew.buildNavDrawerTargetUriForAnalytics(), false);
                        }
                        return true;
                    } else if (mDrawerLayout.isDrawerOpen(mLeftDrawerView)) {
                        AnalyticsHelper.INSTANCE.logZip(UriHelper.AnalyticsNew.buildNavDrawerReferrerUriForAnalytics(
                                AnalyticsHelper.ActionZip.TAP,
                                AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.BAR, AnalyticsHelper.ActionUI.UP),
                                UriHelper.Finder.findTopNonDrawerFragmentAnalyticsUri()));
                        mDrawerLayout.closeDrawer(mLeftDrawerView);
                        return true;
                    } else if (getMainFragmentManager().getBackStackEntryCount() <= 1) {
                        return true;
                    } else { //Back navigation and up navigation.
                        // The top fragment may handle Up itself; a true result skips all default
                        // handling below.
                        Fragment topFragment = UriHelper.Finder.getTopMainFragment();
                        if (topFragment != null && topFragment instanceof OnUpPressedListener &&
                                ((OnUpPressedListener)topFragment).onUpPressed()) {
                            return true;
                        }

                        String parentTag = null;
                        if (topFragment instanceof FragmentParentProvider) {
                            parentTag = ((FragmentParentProvider) topFragment).getParentTag();
                            Uri parentUri = ((FragmentParentProvider) topFragment).getParentUri();

                            // No parent Uri.
                            if (parentUri == null) {
                                logAnalyticsBack(topFragment, false);
                                if (parentTag == null) {
                                    handleBackNavigation(false);
                                } else {
                                    getSupportFragmentManager().popBackStack(parentTag, 0);
                                }
                                return true;
                            }

                            Fragment parentFragment = getSupportFragmentManager().findFragmentByTag(parentTag);
                            boolean isSameBaseUri = false;
                            if (parentFragment instanceof FragmentUriProvider) {
                                String parentUriPath = parentUri.getPath();
                                Uri parentFragmentUri = ((FragmentUriProvider) parentFragment).getNavigationUri();
                                // Only the paths are compared, so a parent Uri that differs only
                                // in its query still counts as the same base and reuses the
                                // existing fragment.
                                isSameBaseUri = parentUriPath.equals(parentFragmentUri.getPath());
                            }

                            uri = logAnalytics(topFragment, UriHelper.AnalyticsNew.findAnalyticsTargetUri(parentUri), false);
                            if (isSameBaseUri) {
                                // A flag of 0 keeps the parent entry and shows it again instead of
                                // creating a new one.
                                getSupportFragmentManager().popBackStack(parentTag, 0);
                                return true;
                            } else if (parentTag != null) {
                                // An inclusive pop removes the parent entry too, so it is rebuilt
                                // below from parentUri with the analytics parameter added.
                                getSupportFragmentManager().popBackStack(parentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            } else { //Null parent tag but non-null parent Uri situation.
                                getSupportFragmentManager().popBackStack(); //Go to parent fragment, don't create a new one.
                                return true;
                            }

                            // The referrer Uri from logAnalytics travels to the parent as an
                            // "analytics" query parameter.
                            if (uri != null) {
                                parentUri = parentUri.buildUpon()
                                        .appendQueryParameter("analytics", uri.toString())
                                        .build();
                            }
                            onFragmentInteraction(parentUri);
                        } else { //Regular back navigation.
                            onFragmentInteraction(logAnalyticsBack(topFragment, false));
                        }
                        return true;
                    }

                case R.id.menu_action_account:
                    if (mDrawerLayout.isDrawerOpen(mLeftDrawerView)) {
                        // Closing a drawer here must not log a view of the fragment underneath,
                        // since the account screen replaces it.
                        mDrawerToggle.shouldLogTopFragmentView = false;
                        mDrawerLayout.closeDrawer(mLeftDrawerView);
                    }
                    if (mDrawerLayout.isDrawerOpen(mRightDrawerView)) {
                        mDrawerToggle.shouldLogTopFragmentView = false;
                        mDrawerLayout.closeDrawer(mRightDrawerView);
                    }
                    onFragmentInteraction(UriHelper.Navigation.buildAccountManageUri());
                    return true;
                case R.id.menu_action_search:
                    // Search opens search only with new navigation; otherwise it opens browse.
                    if (FeatureToggleHelper.INSTANCE.isUseNewNavigationEnabled()) {
                        onSearchButtonClicked();
                    } else {
                        onBrowseButtonClicked();
                    }
                    return true;
                case R.id.menu_action_browse:
                    onBrowseButtonClicked();
                    return true;

                case R.id.menu_action_cart:
                    isDrawerSliding = false;
                    if (mDrawerLayout.isDrawerOpen(mRightDrawerView)) {
                        Map<String, String> listCarrierDataWrapper = new HashMap<>();
                        listCarrierDataWrapper.put("staticType", "basket_button");
                        AnalyticsHelper.logNavFromRightDrawerToTopMainFragment(listCarrierDataWrapper, AnalyticsHelper.DLRAction.CLICK);
                        mDrawerLayout.closeDrawer(mRightDrawerView);
                    } else {

                        // Listeners are told about the navigation before the cart analytics is
                        // logged and the cart opens.
                        EventBusProvider.getInstance().post(new NavAwayEvent());

                        Map<String, Object> listCarrierData = new HashMap<>();
                        listCarrierData.put("staticType", "basket_button");
                        if (mDrawerLayout.isDrawerOpen(mLeftDrawerView)) {
                            mDrawerLayout.closeDrawer(mLeftDrawerView);
                            // The Uri returned by the analytics call is the navigation target used
                            // below.
                            uri = AnalyticsHelper.logHandledUserActionNoPosition(UriHelper.Navigation.buildNavigationDrawerUri(),
                                    "navigationDrawer", AnalyticsHelper.DLRAction.CLICK,
                                    UriHelper.Navigation.buildCartUri(), listCarrierData, null);
                        } else {
                            uri = AnalyticsHelper.logHandledUserActionNoPosition(UriHelper.Finder.findTopFragmentNavigationUri(),
                                    UriHelper.Finder.findTopFragmentPageName(getTopFragmentManager()),
                                    AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.buildCartUri(),
                                    listCarrierData, null);
                        }

                        // The top fragment is marked so it logs its analytics view again when it
                        // is shown later.
                        Fragment topFragment = UriHelper.Finder.getTopFragment(getMainFragmentManager());
                        if (topFragment instanceof SectionsFragment) {
                            ((SectionsFragment) topFragment).setHasLoggedAnalyticsViewToFalse();
                        } else if (topFragment instanceof HomepageFragment) {
                            ((HomepageFragment) topFragment).setSelectedTabHasLoggedAnalyticsViewToFalse();
                        }
                        topFragment = UriHelper.Finder.getTopFragment(getMainFragmentManager());
                        if (topFragment instanceof SectionsFragment) {
                            ((SectionsFragment) topFragment).setHasLoggedAnalyticsViewToFalse();
                        } else if (topFragment instanceof HomepageFragment) {
                            ((HomepageFragment) topFragment).setSelectedTabHasLoggedAnalyticsViewToFalse();
                        }

                        onFragmentInteraction(uri);
                    }
                    return true;

                default:
                    return super.onOptionsItemSelected(item);
            }

        } catch (HandledException e) {
            //Ignore handled exceptions.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        // Any exception in the handler still consumes the selection.
        return true;
    }

    private void onBrowseButtonClicked() {
        Uri uri = UriHelper.Navigation.buildBrowseUri();
        onMenuItemClicked("browse_button", uri);
    }

    private void onSearchButtonClicked() {
        Uri uri = UriHelper.Navigation.buildSearchUri();
        onMenuItemClicked("search_button", uri);
    }

    private void onMenuItemClicked(final String staticType, final Uri uri) {
        // The drawer open at click time is taken before navigating and closed afterwards.
        final View drawerView = getDrawerView();
        final FragmentManager fragmentManager = getTopFragmentManager();
        final HashMap<String, Object> listCarrierData = new HashMap<>();
        listCarrierData.put("staticType", staticType);
        final Uri analyticsUri = UriHelper.Finder.findTopFragmentNavigationUri();

        final Uri fragmentUri = AnalyticsHelper.logHandledUserActionNoPosition(analyticsUri,
                UriHelper.Finder.findTopFragmentPageName(fragmentManager),
                AnalyticsHelper.DLRAction.CLICK,
                uri, listCarrierData, null);

        onFragmentInteraction(fragmentUri);

        final Fragment topFragment = UriHelper.Finder.getTopFragment(fragmentManager);
        if (topFragment instanceof SectionsFragment) {
            ((SectionsFragment) topFragment).setHasLoggedAnalyticsViewToFalse();
        } else if (topFragment instanceof HomepageFragment) {
            ((HomepageFragment) topFragment).setSelectedTabHasLoggedAnalyticsViewToFalse();
        }

        closeDrawerView(drawerView);
    }

    private View getDrawerView() {
        if(mDrawerLayout.isDrawerOpen(mLeftDrawerView)){
            return mLeftDrawerView;
        } else if(mDrawerLayout.isDrawerOpen(mRightDrawerView)) {
            return mRightDrawerView;
        }
        // Null when neither drawer is open; closeDrawerView then does nothing.
        return null;
    }

    private void closeDrawerView(final View drawerView) {
        if(drawerView != null) {
            // Closing the drawer must not log a view for the fragment underneath.
            mDrawerToggle.shouldLogTopFragmentView = false;
            mDrawerLayout.closeDrawer(drawerView);
        }
    }

    private void handleCartDrawerLock(int modeLocked) {
        mDrawerLayout.setDrawerLockMode(modeLocked);
        // Any other lock mode is only applied; only mode 2 also closes the start drawer.
        if(modeLocked == 2) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    private void logUpNavigationAnalytics(String parentTag, Uri targetNavUri) {
        try {
            Uri topFragUri = UriHelper.Finder.findTopFragmentAnalyticsUri();
            if (topFragUri != null) {
                Uri uri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(topFragUri,
                        AnalyticsHelper.ActionZip.TAP,
                        AnalyticsHelper.ActionObject.build(
                                AnalyticsHelper.ActionRegion.BAR),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(targetNavUri));
                AnalyticsHelper.INSTANCE.logZip(uri);
            } else {
                // Without a top fragment analytics Uri, nothing is logged to analytics; an error
                // recording the navigation Uri and parent tag is reported instead.
                final Throwable e = new Exception("Up pressed. navUri == " +
                        UriHelper.Finder.findTopFragmentNavigationUri()+ ", parentTag == " + parentTag).fillInStackTrace();
                ErrorHelper.log(e);
            }
        } catch (HandledException e) {
            //Ignore handled exceptions.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // A null Uri is logged with a stack trace and dropped; it is never queued.
        if (uri == null) {
            final Throwable error = new Exception("onFragmentInteraction(null) called.").fillInStackTrace();
            ErrorHelper.log(error);
            return;
        }

        // Before onResume, or after isResumed is cleared, navigation is queued in
        // queuedLaunchIntentData instead of running now.
        if (isResumed) {
            ZuLog.d("MainActivity", "onFragmentInteraction(" + uri + ") called.");
            onFragmentInteractionUnchecked(uri, false);
        } else {
            ZuLog.d("MainActivity", "onFragmentInteraction(" + uri + ") cancelled because not resumed.");
            queuedLaunchIntentData.add(uri);
        }
    }

    private void onFragmentInteractionUnchecked(Uri uri) {
        // This overload always passes true, while onFragmentInteraction passes false.
        onFragmentInteractionUnchecked(uri, true);
    }

    public interface FragmentUriProvider {
        Uri getNavigationUri();
    }

    /**
     * Up navigation uses these values: a null Uri means pop to the tag or go back, and a null tag
     * with a Uri means a plain pop.
     */
    public interface FragmentParentProvider {
        /**
         * @return The tag of the parent of the fragment
         * implementing this interface.
         */
        String getParentTag();

        /**
         * @return The Uri of what the parent of the fragment
         * implementing this interface represents.
         */
        Uri getParentUri();
    }

    /**
     * Called before any default Up handling.
     */
    public interface OnUpPressedListener {
        /**
         * @return True if the up press was handled, false if the default up pressed support should be used.
         */
        boolean onUpPressed();
    }
}
