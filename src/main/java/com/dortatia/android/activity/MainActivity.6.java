package com.dortatia.android.activity;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.squareup.otto.Subscribe;
import com.squareup.seismic.ShakeDetector;
import com.dortatia.android.Event.ActionBarTitleEvent;
import com.dortatia.android.Event.BrowseMenuItemEvent;
import com.dortatia.android.Event.CartCountEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.ForceCloseDrawersEvent;
import com.dortatia.android.Event.LogoutSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.DortatiaApplication;
import com.dortatia.android.fragment.AddPaymentProfileFragment;
import com.dortatia.android.fragment.CartRootFragment;
import com.dortatia.android.fragment.EnterAddressFragment;
import com.dortatia.android.fragment.HomepageFragment;
import com.dortatia.android.fragment.NavigationFragment;
import com.dortatia.android.fragment.PaymentProfileFragment;
import com.dortatia.android.fragment.SectionsFragment;
import com.dortatia.android.fragment.SectionsNavigationBottomSheet;
import com.dortatia.android.fragment.SectionsNavigationDialogFragment;
import com.dortatia.android.fragment.SelectAddressFragment;
import com.dortatia.android.fragment.ValidateAddressFragment;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.CartCountResponse;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.Crashlytics;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FeatureToggleHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.OptionsMenuIconsSwitch;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuActionBar;
import com.dortatia.android.view.ZuDrawerLayout;
import java.util.HashMap;
import java.util.Map;
import retrofit.client.Response;

public class MainActivity extends AppCompatActivity implements OnFragmentInteractionListener,
        FragmentManager.OnBackStackChangedListener, OptionsMenuIconsSwitch, View.OnClickListener,
        ShakeDetector.Listener {

    private ZuActionBar actionBarTitleSubtitle;
    private ZuDrawerLayout mDrawerLayout;
    private IAppStatus progressSwitcher;
    private CartRootFragment cartDrawerFrag = null;
    private SectionsNavigationBottomSheet sectionsNavigationBottomSheet = null;
    private SectionsNavigationDialogFragment sectionsNavigationDialogFragment = null;
    private boolean isResumed = false;
    public interface FragmentUriProvider {
        Uri getNavigationUri();
    }

    private void setScreenToNetworkDisconnectedState() {
        progressSwitcher.showError();
    }

    private void setScreenToErrorState(Throwable t) {
        progressSwitcher.showError();
        handleError(t);
    }

    public void handleError(Throwable t) {
        Toast.makeText(this, R.string.invite_error_service_unknown, Toast.LENGTH_SHORT).show();
        ErrorHelper.log(t);
    }

    @Override
    public void onClick(View v) {
        // Every exception is contained. HandledException is dropped silently and anything else is
        // logged.
        try {
            if (v.getId() == R.id.error_view) {
                // When internal state is valid, the content is shown again and the top fragment is
                // rebuilt only while resumed. Otherwise the whole activity is recreated.
                if (DortatiaApplication.isInternalStateValid) {
                    progressSwitcher.showContent();
                    if (isResumed) {
                        resetCurrentTopMainFragment();
                    }
                } else {
                    this.recreate();
                }
            }
        } catch (HandledException ignored) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * Reset top most fragment. Good for recovering after error state is detected.
     */
    private void resetCurrentTopMainFragment() {
        Fragment topFrag = UriHelper.Finder.getTopMainFragment();
        if (null != topFrag) {
            // Detaching and then attaching the same fragment destroys and rebuilds its view while
            // keeping the instance, which reloads the screen after an error.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out,
                            R.anim.abc_fade_in, R.anim.abc_fade_out)
                    .detach(ErrorHelper.checkForNull(topFrag))
                    .attach(ErrorHelper.checkForNull(topFrag))
                    .commit();
        } else {
            // With no top fragment there is nothing to rebuild, so navigation goes to the default
            // destination.
            Uri uri = UriHelper.Navigation.buildDefaultUri();
            onFragmentInteraction(uri);
        }
    }

    @Subscribe
    public void handleLogoutRequest(LogoutSuccessEvent event) {
        // Zero is posted right away so subscribers clear the cart badge without waiting for a
        // server count.
        EventBusProvider.getInstance().post(new CartCountEvent(0));

        // If user is still on Signed-In Space, we send them to the home screen.
        if (isSignedInSpaceDisplayed()) {
            // With flags 0 the entries above the HomepageFragment entry are popped and the
            // homepage entry stays. If no entry has that tag, the framework pops nothing.
            getMainFragmentManager().popBackStack(HomepageFragment.TAG, 0);
        }
        stopShakeDetector();
    }

    // Check if the current display is Signed-In Space.
    private boolean isSignedInSpaceDisplayed() {
        // The Signed-In Space is detected only by a fragment tagged "InviteFragment" in the main
        // manager.
        return (null != getMainFragmentManager().findFragmentByTag("InviteFragment"));
    }

    private boolean isCartSubSectionCurrentlyVisible() {
        return (isSubFragmentVisible(PaymentProfileFragment.TAG))
                || (isSubFragmentVisible(AddPaymentProfileFragment.TAG))
                || (isSubFragmentVisible(SelectAddressFragment.TAG))
                || (isSubFragmentVisible(EnterAddressFragment.TAG))
                || (isSubFragmentVisible(ValidateAddressFragment.TAG));
    }

    /**
     * A tag with no fragment counts as not visible.
     */
    private boolean isSubFragmentVisible(String frag) {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(frag);
        if (null != fragment) {
            return fragment.isVisible();
        }
        return false;
    }

    public int getFragmentContentIdForSectionsNavigation() {
        // This chain and getFragmentManagerForSectionsNavigation check the same conditions in the
        // same order, so a container id always pairs with its own manager. Change both together.
        // Unlike getTopFragmentManager, the left drawer is not considered.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            return R.id.cart_drawer_content;
        } else if (isForSectionsNavigationBottomSheet()) {
            return R.id.bottom_sheet_content;
        } else if (isForSectionsNavigationDialogFragment()) {
            return R.id.navigation_dialog_content;
        } else {
            return R.id.content_frame;
        }
    }

    public FragmentManager getFragmentManagerForSectionsNavigation() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            return getCartFragmentManager();
        } else if (isForSectionsNavigationBottomSheet()) {
            return getBottomSheetFragmentManager();
        } else if (isForSectionsNavigationDialogFragment()) {
            return getSectionsNavigationDialogFragmentManager();
        } else {
            return getMainFragmentManager();
        }
    }

    public SectionsHelper.Backstack getBackstackForSectionsNavigation() {
        // Only the cart drawer has its own backstack; the bottom sheet and the dialog report MAIN.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            return SectionsHelper.Backstack.CART;
        } else {
            return SectionsHelper.Backstack.MAIN;
        }
    }

    @NonNull
    public FragmentManager getTopFragmentManager() {
        // The order sets precedence when several surfaces are open: left drawer, cart drawer,
        // bottom sheet, dialog, then main. Back handling and analytics use whichever manager wins
        // here.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            return getNavFragmentManager();
        } else if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            return getCartFragmentManager();
        } else if (isForSectionsNavigationBottomSheet()) {
            return getBottomSheetFragmentManager();
        } else if (isForSectionsNavigationDialogFragment()){
            return getSectionsNavigationDialogFragmentManager();
        } else {
            return getMainFragmentManager();
        }
    }

    /** When the back key is pressed */
    @Override
    public void onBackPressed() {
        try {
            onBackOrUpPressed(true);
        } catch (HandledException ignored) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * @param isBack When user presses back, true. When use presses up, false.
     */
    public void onBackOrUpPressed(boolean isBack) {

        // An error screen consumes the first back or up press: it is hidden and nothing else
        // happens, so the next press starts navigation.
        if (progressSwitcher.isErrorShown()) {
            progressSwitcher.showContent();
            return;
        }

        FragmentManager fragMan = getTopFragmentManager();
        if (null == fragMan) {
            ErrorHelper.log(new Exception("null == fragMan").fillInStackTrace());
            return;
        }
        Fragment topFrag = UriHelper.Finder.getTopFragment(fragMan);

        // Back listeners are asked only for a back press and up listeners only for an up press. A
        // fragment implementing one interface is not consulted for the other action and falls
        // through to the host handling below.
        if ((null != topFrag) && (topFrag instanceof OnBackPressedListener)) {
            boolean isHandled = false;
            OnBackPressedListener backListener = (OnBackPressedListener) topFrag;
            if (isBack) {
                isHandled = backListener.onBackPressed();
            }
            if (isHandled) {
                return;
            }
        }
        if ((null != topFrag) && (topFrag instanceof OnUpPressedListener)) {
            boolean isHandled = false;
            OnUpPressedListener upListener = (OnUpPressedListener) topFrag;
            if (!isBack) {
                isHandled = upListener.onUpPressed();
            }
            if (isHandled) {
                return;
            }
        }

        // With one entry or none left there is nowhere to pop to. The left drawer is closed first,
        // then the cart drawer, and only when neither is open does the activity finish.
        if (fragMan.getBackStackEntryCount() <= 1) {
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                logAnalyticsBackWhenDrawerOpen(getNavFragment(), isBack);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            } else if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                logAnalyticsBackWhenDrawerOpen(topFrag, isBack);
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                logAnalyticsBackExit(topFrag);
                finish();
            }
        } else {
            // Navigation commits fragment transactions, which the framework rejects after state is
            // saved. While paused, the press is dropped instead.
            if (isResumed) {
                handleBackNavigation(isBack);
            }
        }
    }

    private void handleBackNavigation(boolean isBack) {
        FragmentManager fragMan = getTopFragmentManager();
        Fragment topFrag = UriHelper.Finder.getTopFragment(fragMan);
        handleBackNavigation(fragMan, topFrag, isBack);
    }

    /** Request previous location */
    private void handleBackNavigation(FragmentManager fm, Fragment topFrag, boolean isBack) {
        //Analytics
        Uri init = logAnalyticsBack(topFrag, isBack);
        // The Uri returned by the analytics call is also the navigation request. A null from
        // logging, such as a fragment that is not a FragmentUriProvider or a caught exception,
        // reaches onFragmentInteraction as null.
        onFragmentInteraction(init);
    }

    /**
     * Logs analytics when the app is exited from the current fragment.
     * @param frag the fragment
     */
    private void logAnalyticsBackExit(Fragment frag) {
        try {
            logAnalytics(frag, UriHelper.Navigation.buildExitTargetUri(), true);
        } catch (HandledException ignored) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * Method to log ZIPS for back Button clicks from different parts of application
     * @param frag            The Fragment
     * @param isBack          back button clicked
     */
    public Uri logAnalyticsBack(Fragment frag, boolean isBack) {
        Uri result = null;
        try {
            result = logAnalyticsBack(frag, isBack, getTopFragmentManager());
        } catch (HandledException ignored) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
        return result;
    }

    /**
     * Method to log ZIPS for back Button clicks from different parts of application
     * @param frag            The Fragment
     * @param isBack          back button clicked
     */
    public Uri logAnalyticsBack(Fragment frag, boolean isBack, FragmentManager fragmentManager) {
        Uri result = null;
        try {
            // The target is the entry one below the top, which is the screen a back press leads
            // to.
            Uri target = UriHelper.Finder.findOnebelowTopFragmentNavigationUri(fragmentManager);
            result = logAnalytics(frag, target, isBack);
        } catch (HandledException ignored) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
        return result;
    }

    /**
     * Method to log ZIPS for back Button clicks from different parts of application
     * @param frag            The Fragment
     * @param isBack          back button clicked
     */
    private Uri logAnalyticsBackWhenDrawerOpen(Fragment frag, boolean isBack) {
        Uri result = null;
        try {
            // The target is the main manager's top fragment, since closing a drawer reveals the
            // main screen rather than popping anything.
            Uri target = UriHelper.Finder.findTopFragmentNavigationUri(getMainFragmentManager());
            result = logAnalytics(frag, target, isBack);
        } catch (HandledException ignored) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
        return result;
    }

    private Uri logAnalytics(Fragment frag, Uri target, boolean isBack) {
        return logAnalytics(frag, target,
              AnalyticsHelper.ActionObject.build(isBack ? AnalyticsHelper.ActionRegion.CHROME : AnalyticsHelper.ActionRegion.BAR,
              isBack ? AnalyticsHelper.ActionUI.BACK : AnalyticsHelper.ActionUI.UP));
    }

    private Uri logAnalytics(Fragment frag, Uri target, AnalyticsHelper.ActionObject actionObject) {
        if (frag instanceof FragmentUriProvider) {
            try {
                Uri source = UriHelper.stripUriAnalyticsParam(((FragmentUriProvider) frag)
                        .getNavigationUri());

                HashMap<String, Object> params = new HashMap<>();
                // The staticType tag depends on the ActionObject's string form matching these
                // literals exactly. If it differs, the event is logged without staticType.
                if (actionObject.toString().equals("/chrome/back")) {
                    params.put("staticType", "back_button");
                } else if (actionObject.toString().equals("/bar/up")) {
                    params.put("staticType", "up_button");
                }
                // Page tags from a SectionsFragment are added after staticType, so a page tag with
                // the same key replaces it.
                if (frag instanceof SectionsFragment) {
                    SectionsFragment f = (SectionsFragment) frag;
                    Map<String, Object> subTags = f.getPageAnalyticsTags();
                    if (subTags != null) {
                        params.putAll(subTags);
                    }
                }
                return AnalyticsHelper.logHandledUserActionNoPosition(source,
                        UriHelper.Finder.findTopFragmentPageName(getTopFragmentManager()), AnalyticsHelper.DLRAction.CLICK,
                        target, params, null);
            } catch (HandledException ignored) {
            } catch (Throwable ex) {
                ErrorHelper.log(ex);
            }
        } else {
            // Only fragments that provide a navigation Uri can be logged. Anything else, including
            // null, records a diagnostic exception and returns null.
            String errorSuffix;
            if (frag == null) {
                errorSuffix = "frag is null";
            } else {
                errorSuffix = "frag tag is: " + frag.getTag();
            }
            ErrorHelper.log(new Exception("frag !instanceof FragmentUriProvider. "
                    + errorSuffix).fillInStackTrace());
        }
        return null;
    }

    /**
     * Method to log ZIPS for tapping outside a dropdown. This method assumes that the user is tapping neither an
     * allowed exit point, nor the dropdown trigger itself.
     * @param frag The dropdown Fragment (not to be confused with the triggering / launching Fragment)
     */
    public Uri logAnalyticsTouchOutside(Fragment frag) {
        try {
            // The target is the parent Uri within the navigation stack instead of the current one
            Uri target = UriHelper.AnalyticsNew.findAnalyticsTargetUri(UriHelper.Finder.findOnebelowTopFragmentNavigationUri(getTopFragmentManager()));

            // A provider fragment whose analytics Uri is null also reaches the error log below,
            // with the same message as a non-provider.
            if (frag instanceof FragmentUriProvider) {
                Uri source = UriHelper.AnalyticsNew.findAnalyticsTargetUri(((FragmentUriProvider) frag).getNavigationUri());

                if (source != null) {
                    Uri zipUri = UriHelper.AnalyticsNew.appendBaseParams(source.buildUpon(), AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.OUTSIDE), target).build();

                    if (zipUri != null) {
                        AnalyticsHelper.INSTANCE.logZip(zipUri);
                        return zipUri;
                    }
                }
            }

            String errorSuffix;
            if (frag == null) {
                errorSuffix = "frag is null";
            } else {
                errorSuffix = "frag tag is: " + frag.getTag();
            }
            ErrorHelper.log(new Exception("frag !instanceof FragmentUriProvider. " + errorSuffix).fillInStackTrace());
        } catch (HandledException ignored) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
        return null;
    }

    /**
     * Interface for listening of the escape (BACK) button
     * Do not forget to add a "back arrow" in fragment's header.
     */
    public interface OnBackPressedListener {
        /**
         * When a fragment finds the back button was pressed, this method should be called.
         * If false is returned, the host activity will continue to attempt to get the
         * fragment management to move to the previous state.
         * If this part of the app cannot handle going back, then return false.
         *
         * @return true if the fragment can handle going back. False if host should
         * attempt to move back state for the fragment manager.
         */
        boolean onBackPressed();
    }

    /**
     * Interface for listening of the escape (UP) button
     * Do not forget to add a "back arrow" in fragment's header.
     */
    public interface OnUpPressedListener {
        /**
         * When a fragment finds the escape button was pressed, this method should be called.
         * If false is returned, the host activity will continue to attempt to get the
         * fragment management to move to the previous state.
         * If this part of the app cannot handle escaping, then return false.
         *
         * @return true if the fragment can handle escaping. False if host should
         * attempt to move back state for the fragment manager.
         */
        boolean onUpPressed();
    }

    @NonNull
    public FragmentManager getMainFragmentManager() {
        return getSupportFragmentManager();
    }

    @NonNull
    public FragmentManager getNavFragmentManager() {
        return getNavFragment().getChildFragmentManager();
    }

    public FragmentManager getCartFragmentManager() {
        // The check only records a Crashlytics value; the child manager is still returned even
        // when the fragment is not added.
        if (!cartDrawerFrag.isAdded()) {
            Crashlytics.setString("MainActivity#getCartFragmentManager",
                    "Trying to get cart fragment manager while cartDrawerFrag is not attached");
        }
        return cartDrawerFrag.getChildFragmentManager();
    }

    @NonNull
    public FragmentManager getBottomSheetFragmentManager() {
        return sectionsNavigationBottomSheet.getChildFragmentManager();
    }

    @NonNull
    public FragmentManager getSectionsNavigationDialogFragmentManager() {
        return sectionsNavigationDialogFragment.getChildFragmentManager();
    }

    /**
     * Return the fragment in the left navigation drawer
     * (returns null if there is no such fragment)
     *
     * @return the NavigationFragment of the left navigation drawer
     */
    public NavigationFragment getNavFragment() {
        // The cast is unchecked, so a fragment of another type in that container fails here.
        // Callers of getNavFragmentManager need a fragment to be present.
        return (NavigationFragment) getSupportFragmentManager().findFragmentById(R.id.left_navigation_drawer);
    }

    @Subscribe
    public void handleForceCloseDrawersEvent(ForceCloseDrawersEvent forceCloseDrawersEvent) {
        try {
            forceCloseDrawers();
        } catch (HandledException ignored) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    @Subscribe
    public void handleBrowseIcon(BrowseMenuItemEvent browseMenuItemEvent) {
        try {
            updateBrowseIcon(browseMenuItemEvent.showNewSbcIcon, browseMenuItemEvent.isEnabled);
        } catch (HandledException ignored) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    public void forceCloseDrawers() {
        forceCloseDrawers(false, false);
    }

    /**
     * close all open drawers but leave nav drawer open if keepNavigationDrawerOpen == true
     *
     * @param keepNavigationDrawerOpen set this boolean if you still want the drawers to be open
     */
    public void forceCloseDrawers(boolean keepNavigationDrawerOpen, boolean keepCartDrawerOpen) {
        //Request reset on drawers
        Uri init = UriHelper.Navigation.buildDrawerCartUnlockUri();

        // The unlock request goes out before any drawer closes, even when both keep flags are
        // true.
        onFragmentInteraction(init);

        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            if (!keepNavigationDrawerOpen) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        }

        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            if (!keepCartDrawerOpen) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        }

        // update icon visibility
        setIconsVisible(true);
    }

    private void forceCloseModalViews() {
        if (isForSectionsNavigationDialogFragment()) {
            sectionsNavigationDialogFragment.dismiss();
        }
        if (isForSectionsNavigationBottomSheet()) {
            sectionsNavigationBottomSheet.dismiss();
        }
    }

    public boolean isCartDrawerOpen() {
        // Counting a drawer that is visible but not fully open treats a drawer that is still
        // sliding as open.
        return mDrawerLayout.isDrawerOpen(Gravity.RIGHT)
                || mDrawerLayout.isDrawerVisible(Gravity.RIGHT);
    }

    private void closeCartIfOpen() {
        if (isCartDrawerOpen()) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    public boolean isNavigationDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void updateActionBarTitle(@NonNull ActionBarTitleEvent actionBarTitleEvent) {
        updateActionBarTitle(
                actionBarTitleEvent.getNewTitle(),
                actionBarTitleEvent.getNewSubtitle(),
                actionBarTitleEvent.getNavigationUri(),
                actionBarTitleEvent.getPageName());
    }

    /** @param title a blank title shows the logo instead */
    public void updateActionBarTitle(@Nullable String title, @Nullable String subtitle,
                                     @Nullable final Uri navigationUri, @Nullable final String pageName) {
        actionBarTitleSubtitle.bindView(title, subtitle);

        // a blank title gets the logo look for the ActionBar
        if (title != null && title.trim().equals("")) {
            actionBarTitleSubtitle.setBackgroundResource(R.drawable.main_logo_sm);

            // set the ActionBar logo to be clickable if the feature toggle allows it
            if (FeatureToggleHelper.INSTANCE.linkDortatiaLogo() && navigationUri != null && pageName != null) {
                // The listener is installed only when the toggle allows it and both the Uri and
                // the page name are known, because the click logs from that page. Tapping
                // navigates to the sections Uri the analytics call returns.
                actionBarTitleSubtitle.setOnClickListener((v) -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("staticType", "top_nav_bar");
                    params.put("param_ref", "logo");
                    onFragmentInteraction(
                            AnalyticsHelper.logHandledUserActionNoPosition(
                                    navigationUri, pageName, AnalyticsHelper.DLRAction.CLICK,
                                    UriHelper.Navigation.buildNewTodaySectionsUri(), params, null
                            )
                    );
                });
            } else {
                // The click listener is cleared in every other case so a view reused from an
                // earlier logo title stops navigating.
                actionBarTitleSubtitle.setOnClickListener(null);
            }
        } else {
            // Resource 0 removes the logo background left by an earlier blank title.
            actionBarTitleSubtitle.setBackgroundResource(0);
            actionBarTitleSubtitle.setOnClickListener(null);
        }

        getSupportActionBar().setCustomView(actionBarTitleSubtitle);
    }

    public void fetchCartCount() {
        ZuCallback<CartCountResponse> cb = new ZuCallback<CartCountResponse>(mErrorDelegate) {
            @Override
            public void success(final CartCountResponse returnData, Response response) {
                SafetyHelper.tryCatch(() -> {
                    // The count is posted only when the response reports success. Failures go
                    // through mErrorDelegate, and anything thrown here is contained by
                    // SafetyHelper.
                    if (returnData.isSuccess()) {
                        // Post the new cart count via EventBusProvider
                        EventBusProvider.getInstance().post(new CartCountEvent(returnData.getCount()));
                    }
                });
            }
        };

        DortatiaClient.getService().getCartCount(cb);
    }

    /** When the UP arrow is pressed */
    @Override
    public boolean onSupportNavigateUp() {
        try {
            onBackOrUpPressed(false);
        } catch (HandledException ignored) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
        // Always true, so the framework never runs its own up handling, even if the press was
        // ignored or an exception was caught.
        return true;
    }

}
