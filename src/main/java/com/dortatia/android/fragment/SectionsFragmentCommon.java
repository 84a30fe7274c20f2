/*
 * Keeps the screen logic for a hosting Fragment, which forwards its lifecycle calls here. The
 * class loads a frame of sections for the fragment's navigation URI, shows it in a container, logs
 * one page view for each period the page is visible, and fills registered subscriptions from a
 * resolver request. On resume, loadSectionData asks the activity's retained data fragment for the
 * frame. The result comes back through deliverSectionsData, which calls refreshContentView and
 * then updates the title, logs the view and fetches resolver data. The URI is stored in the
 * fragment's arguments, and the hasloggedAnalyticsView flag is shared by the lifecycle methods,
 * the bus handlers and the navigation code.
 */
package com.dortatia.android.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.CacheInvalidatedEvent;
import com.dortatia.android.Event.CartDrawerEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LogViewIfNecessaryEvent;
import com.dortatia.android.Event.NavDrawerEvent;
import com.dortatia.android.Event.PageId;
import com.dortatia.android.Event.ViewEventSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.activity.MainActivityVM;
import com.dortatia.android.cache.AdHoleViewCache;
import com.dortatia.android.cache.SectionsDataCache;
import com.dortatia.android.di.Injector;
import com.dortatia.android.extensions.ViewKt;
import com.dortatia.android.fragment.listener.CloseBuyNowDialogListener;
import com.dortatia.android.fragment.listener.UpdateDialogHeaderListener;
import com.dortatia.android.network.ZuErrorDelegate;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.ResolverResponse;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CollageV1Model;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.AddressEntryFormFrameV1View;
import com.dortatia.android.sections.view.QuickPopupWindow;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.PerfProfiler;
import com.dortatia.android.util.TabbedFragment;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.util.analytics.ClickStreamBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * It is not a Fragment itself, so each lifecycle method here runs only when the owning fragment
 * forwards the matching callback to it.
 */
public class SectionsFragmentCommon implements
        MainActivity.FragmentUriProvider, MainActivity.OnBackPressedListener,
        SectionsDataCache.SectionsDataListener, View.OnClickListener,
        SectionsHelper.SectionContext, MainActivity.OnUpPressedListener,
        MainActivity.VisibilityProvider, MainActivity.PageNameProvider,
        CloseBuyNowDialogListener {
    /**
     * Set through setQuickPopupWindow. While this is non-null, onBackPressed deals with the popup
     * and does not pass the press to the section view.
     */
    QuickPopupWindow mQuickPopupWindow;

    /**
     * Is true between a section view's onResume and its matching onPause. onResume, onPause and
     * refreshContentView all check it, so a view is never resumed twice or paused without first
     * being resumed, even when views are swapped.
     */
    private boolean hasSectionResumed = false;

    public static final String URI_PARAM_SEARCH_TEXT__LEGACY = "term";
    public static final String URI_PARAM_PARENT_TAG = "parent_tag";

    ClickStreamBehavior clickStreamBehavior;

    private MainActivity mainActivity;

    /**
     * Type of the frame now shown. It starts as null and is cleared in onDestroyView, so the first
     * delivery after either point always builds a new section view.
     */
    FrameModel.FrameType mFrameType;
    FrameModel mFrameSection;

    /**
     * Status view that switches between progress, content and error. It is null after
     * onDestroyView, so showMainContent, showErrorView and showProgressView would throw
     * NullPointerException if called later.
     */
    IAppStatus progressSwitcher;

    AbstractSectionView mSectionView;
    LayoutInflater mLayoutInflater;

    ViewGroup mContainer;
    ViewGroup mRootView;

    protected static final String ARG_URI = "uri";
    protected static final String ARG_BACKSTACK = "backstack";
    /**
     * Allows only one page-view log per visible period. It is cleared on pause, when a drawer
     * opens and on fragment interaction, so the next logViewIfNecessary logs again.
     */
    boolean hasloggedAnalyticsView = false;

    /**
     * Groups section subscriptions by their key. It stays null until setSubscription first runs,
     * and while it is null fetchResolverDataIfNecessary sends no request.
     */
    private Map<String, List<SectionsHelper.SectionSubscription>> subscriptions;

    //////////////////////////////////////////////////////////////////////////////
    //
    // Constructor and lifecycle methods
    //
    //////////////////////////////////////////////////////////////////////////////

    public SectionsFragmentCommon(Fragment fragment) {
        // Every other method reaches arguments, activity, resources and fragment manager through
        // this wrapped fragment.
        this.fragment = fragment;
    }

    public String getFragmentId() {
        return mUriGuid;
    }

    //For event bus
    String mUriGuid = UUID.randomUUID().toString();

    private final Fragment fragment;

    /**
     * Stores the new URI before any load so the load reads it. The load runs only while the
     * fragment is added and visible; otherwise the next onResume loads it.
     */
    public void onNewUri(Uri uri) {
        // As in the other guarded methods, HandledException is swallowed and any other Throwable
        // is logged instead of crashing the host.
        try {
            setNavigationUri(uri);
            if (fragment.isVisible() && fragment.isAdded()) {
                loadSectionData(false);
            }
        } catch (HandledException handledException) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // The cast expects the host activity to be a MainActivity; any other activity ends up
            // in the logged catch.
            mainActivity = (MainActivity) fragment.getActivity();
        } catch (HandledException handledException) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }


    @Nullable
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (UriHelper.Navigation.isNewTodayUri(getNavigationUri())) {
                // A profiler marker is written only for new-today URIs, and deliverSectionsData
                // writes a matching one.
                PerfProfiler.getInstance().logProfiler(Uri.parse("/app/startup"), "SectionsFragment New Today onCreateView() start");
            }

            mLayoutInflater = inflater;
            // attachToRoot is false because the fragment framework attaches the returned view to
            // the container itself.
            mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_sections, container, false);
            mContainer = mRootView.findViewById(R.id.section_main_content_container);
            progressSwitcher = (IAppStatus) mRootView.findViewById(R.id.app_status_view);
            // Load errors reported through errorDelegate are shown in this same status view until
            // onDestroyView detaches it.
            errorDelegate.setAppStatus(progressSwitcher);
            // A tap on the error view reaches onClick, which reloads with reset set to true.
            progressSwitcher.setOnErrorViewClickListener(this);
            // Progress stays on screen until deliverSectionsData binds content or shows the error
            // state.
            progressSwitcher.showProgress();

            return mRootView;
        } catch (HandledException handledException) {
            //Do nothing its handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        // Reached only when building the view threw. The fragment is popped off the back stack,
        // and an empty View is returned so the framework still gets a non-null view.
        try {
            fragment.getFragmentManager().popBackStack();
        } catch (HandledException handledException) {
            //Do nothing its handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        return new View(fragment.getActivity());

    }

    public void onAttach(@NonNull Context context) {
        // Dependencies come from the activity's component here, before onCreate and onCreateView
        // run.
        Injector.getActivityComponent(fragment.getActivity()).inject(this);
    }

    public void onStart() {
        try {
            // The anonymous busEventListener is registered, not this object, so only its
            // @Subscribe handlers take events. The matching unregister in onStop limits delivery
            // to the period between start and stop.
            EventBusProvider.getInstance().register(busEventListener);
        } catch (HandledException handledException) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Owned by this object and passed to sections through getAdCache. It is resumed, paused and
     * destroyed along with the fragment.
     */
    private final AdHoleViewCache adHoleViewCache = new AdHoleViewCache();

    public void onResume() {
        try {
            // Data is requested again on every resume. If refreshContentView has already resumed
            // the section view, hasSectionResumed blocks a second onResume below.
            loadSectionData(false);
            if (!hasSectionResumed && mSectionView != null) {
                mSectionView.onResume();
                hasSectionResumed = true;
            }
            adHoleViewCache.resumeCachedAdViews();
        } catch (HandledException handledException) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
            try {
                // Besides logging the failure, the error is passed to errorDelegate so the status
                // view can show it. That call is wrapped again because it can throw as well.
                errorDelegate.handleError(e);
            } catch (HandledException handledException) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

    }

    public void onPause() {
        try {
            // The view is paused only if it was resumed, and the flag is then cleared either way.
            if (hasSectionResumed && null != mSectionView) {
                mSectionView.onPause();
            }
            hasSectionResumed = false;
            adHoleViewCache.pauseCachedAdViews();
            // Clearing the flag here means coming back to this page logs a new page view.
            setHasLoggedAnalyticsViewToFalse();
        } catch (HandledException handledException) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void onStop() {
        try {
            EventBusProvider.getInstance().unregister(busEventListener);
        } catch (HandledException handledException) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void onDestroyView() {
        try {
            // The error delegate is detached from the status view before references to it are
            // dropped.
            errorDelegate.setAppStatus(null);
            progressSwitcher = null;
            mSectionView = null;
            mFrameSection = null;
            mFrameType = null;
            mContainer = null;
            mRootView = null;

            // If the fragment's view is still attached to a parent, it is removed from it.
            final View fragmentView = fragment.getView();
            if (fragmentView != null) {
                final ViewGroup parentGroup = (ViewGroup) fragmentView.getParent();
                if (parentGroup != null) {
                    parentGroup.removeView(fragmentView);
                }
            }
        } catch (HandledException handledException) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void onDetach() {
        // onDestroyView leaves the ad cache alone, so cached ad views are destroyed only here.
        adHoleViewCache.destroyCachedAdViews();
    }

    @Override
    public void showMainContent() {
        progressSwitcher.showContent();
    }

    @Override
    public void showErrorView() {
        progressSwitcher.showError();
    }

    @NonNull
    @Override
    public Map<String, Object> getAnalyticsTags() {
        // A new, empty map is returned on every call.
        return new HashMap<>();
    }

    @Override
    public String getPageName() {
        // The page name is expected to come from the frame; reaching this point is reported.
        ErrorHelper.log(
                ErrorHelper.makeReport("getPageName() call made it to SectionsFragmentCommon - " +
                        "should have terminated at frame level for uri: " + getNavigationUri())
                        .fillInStackTrace()
        );

        // Callers get null; onFragmentInteraction, for one, passes this value on to
        // updateActionBarTitle.
        return null;
    }

    @Override
    public void showProgressView() {
        progressSwitcher.showProgress();
    }

    public DataServiceFragment getRetainedFragment() {
        // The activity is looked up again instead of using the field cached in onCreate; a host
        // that is not a MainActivity throws ClassCastException.
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        return mainActivity.getRetainedFragment();
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // Only a click on the error view does anything, and it reloads with reset set to true.
            if (id == R.id.error_view) {
                loadSectionData(true);
            }
        } catch (HandledException handledException) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @NonNull
    @Override
    public String getPageViewId() {
        return clickStreamBehavior.getPageViewId();
    }

    @Override
    @NonNull
    public String generateAndGetTileViewId(@NonNull final AnalyticsType.Tile tile) {
        return clickStreamBehavior.generateAndGetTileViewId(tile);
    }

    @Override
    public void regeneratePageViewId() {
        clickStreamBehavior.regeneratePageViewId();
    }


    @Override
    public boolean isZuVisible() {
        // True only when a section view exists and reports that its content is displayed.
        return mSectionView != null && mSectionView.isContentDisplayed();
    }

    @Override
    public boolean isBackstackVisible() {
        // Which drawer state counts as visible depends on the backstack. CART is visible while the
        // cart drawer is open, NAV while the navigation drawer is open, and MAIN only while both
        // are closed. Example: MAIN with the cart drawer open gives false, and a null or other
        // backstack also gives false.
        boolean isBackstackVisible = false;

        if (getBackstack() == SectionsHelper.Backstack.CART) {
            isBackstackVisible = ActivityHelper.I.getMainActivity().isCartDrawerOpen();
        } else if (getBackstack() == SectionsHelper.Backstack.MAIN) {
            boolean isCartDrawerOpen = ActivityHelper.I.getMainActivity().isCartDrawerOpen();
            boolean isNavigationDrawerOpen = ActivityHelper.I.getMainActivity().isNavigationDrawerOpen();

            isBackstackVisible = (!isCartDrawerOpen && !isNavigationDrawerOpen);
        } else if (getBackstack() == SectionsHelper.Backstack.NAV) {
            isBackstackVisible = ActivityHelper.I.getMainActivity().isNavigationDrawerOpen();
        }

        return isBackstackVisible;
    }

    /////////////////////////////////////////////////////////////////////////////
    //
    // Section management methods
    //
    //////////////////////////////////////////////////////////////////////////////

    private void loadSectionData(boolean reset) {
        // The spinner appears first, and deliverSectionsData, reached through the this argument
        // below, later swaps it for content.
        showProgressView();

        // On the address-create page, if the address form is already shown, errors go to the form
        // view instead of the status view.
        if (UriHelper.Navigation.isAddressesCreateUri(getNavigationUri()) && mSectionView instanceof AddressEntryFormFrameV1View) {
            errorDelegate.setAppStatus(mSectionView);
        }

        // The analytics query parameter is removed before the request. The reset flag is passed
        // through unchanged, and it is true only after a tap on the error view.
        getRetainedFragment().loadSectionsData(reset, this, UriHelper.stripUriAnalyticsParam(getNavigationUri()), errorDelegate);
        UriHelper.Navigation.isNewTodayUri(getNavigationUri());
    }

    private String makeTracePath() {
        // Drops the leading slash and turns the other slashes into dashes. Example:
        // "/view/event/abc" becomes "view-event-abc". The path must be non-null and non-empty.
        return getNavigationUri().getPath().substring(1).replace("/", "-");
    }

    private String activeTracePath = null;

    @Override
    public void deliverSectionsData(FrameModel sections, int backstack) {
        // Deliveries are ignored when the frame is null, the fragment is not added, its view is
        // gone or the activity is finishing.
        if (sections == null) {
            return;
        }

        // Nothing to show into when the fragment is not added or its view is gone
        if (!fragment.isAdded() || mRootView == null) {
            return;
        }

        // if the activity is gone, no point to continue
        if (fragment.getActivity().isFinishing()) {
            return;
        }

        if (sections.wasDismissed) {
            // Pops this fragment, but the method keeps going and still binds the frame below.
            dismissMe();
        }

        if (UriHelper.Navigation.isNewTodayUri(getNavigationUri())) {
            PerfProfiler.getInstance().logProfiler(Uri.parse("/app/startup"), "SectionsFragment New Today deliverSectionsData");
        }

        // Pages that are not tabbed report their page id to the activity-scoped view model; tabbed
        // fragments are skipped.
        if (!(fragment instanceof TabbedFragment)) {
            try {
                PageId pageId = new PageId(sections.getPageName());
                new ViewModelProvider(fragment.requireActivity())
                        .get(MainActivityVM.class)
                        .setCurrentPageId(pageId);
            } catch (HandledException handledException) {
                //Do nothing its handled
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }

        // This call has to come first, because the title update and the steps after it read the
        // mFrameSection it sets.
        refreshContentView(sections);

        // A parent dialog gets the frame's title and page name, the homepage tab clears the action
        // bar title, and any other fragment takes its title from the frame.
        if (fragment.getParentFragment() instanceof UpdateDialogHeaderListener) {
            ((UpdateDialogHeaderListener) fragment.getParentFragment()).updateHeader(mFrameSection.getTitle(), mFrameSection.getPageName());
        } else if (fragment instanceof HomepageTabFragment) {
            SectionsHelper.updateActionBarTitle("", "", null, "");
        } else {
            SectionsHelper.updateActionBarTitle(mFrameSection);
        }

        logViewIfNecessary();

        // Resolver data is fetched after the new frame is bound, so the request uses that frame's
        // resolver path.
        fetchResolverDataIfNecessary();
    }

    /**
     * Reuses the current section view when the new frame has the same type and that type is in
     * FrameModel.reuseable. Example: going from a reusable type to the same type rebinds into the
     * existing view with no pause or resume. Going to a different type pauses the old view, clears
     * the container and inflates a new one. A null frame, or a frame that gives no view, shows the
     * error state.
     */
    void refreshContentView(FrameModel sections) {

        if (sections != null) {
            mFrameSection = sections;

            boolean isFrameReuseable = false;
            // Check if the previously used section layout can be reused
            for (FrameModel.FrameType reuseable : FrameModel.reuseable) {
                if (reuseable.equals(mFrameSection.getFrameType())) {
                    isFrameReuseable = true;
                    break;
                }
            }

            // Reference comparison works here because frame types are compared by identity, and a
            // null mFrameType never matches.
            if (mFrameType == mFrameSection.getFrameType() && isFrameReuseable) {
                // Two frame of same type might want to update image variant in runtime
                if (useImageOptimization() && mFrameSection instanceof OneColumnFrameV1Model) {
                    ((OneColumnFrameV1Model) mFrameSection).setIsImageOptimizationEnabled(true);
                }
                // Same type of frames can have different content displayed - so rebind it
                mFrameSection.bindSection(mSectionView, this);
                showMainContent();
            } else {
                mFrameType = mFrameSection.getFrameType();
                // The old view is paused before it is removed, which keeps each resume matched by
                // a pause.
                if (hasSectionResumed && mSectionView != null) {
                    mSectionView.onPause();
                    hasSectionResumed = false;
                }
                mContainer.removeAllViews();
                mSectionView = mFrameSection.getSectionView(mLayoutInflater, mContainer);
                if (mSectionView != null) {
                    mContainer.addView(mSectionView);
                    // Frame might want to update image variant in runtime
                    if (useImageOptimization() && mFrameSection instanceof OneColumnFrameV1Model) {
                        ((OneColumnFrameV1Model) mFrameSection).setIsImageOptimizationEnabled(true);
                    }
                    // The tag is set only when none is there yet. Its value is the tabbed
                    // fragment's index, or -1 outside a TabbedFragment.
                    ViewKt.setTagIfNotSet(mSectionView, R.id.tab_index, getTabIndex(mContainer));
                    mFrameSection.bindSection(mSectionView, this);
                    // The new view is resumed once. onResume checks the same flag, so a resume in
                    // this class will not repeat the call.
                    if (!hasSectionResumed) {
                        mSectionView.onResume();
                        hasSectionResumed = true;
                    }
                    showMainContent();
                } else {
                    // The frame could not provide a section view
                    showErrorView();
                }
            }
        } else {
            showErrorView();
        }
    }

    private static int getTabIndex(View containerView) {
        try {
            // FragmentManager.findFragment throws IllegalStateException when the view is not
            // inside a fragment's view tree. That case is logged and gives -1.
            @Nullable Fragment fragment = FragmentManager.findFragment(containerView);
            if (fragment instanceof TabbedFragment) {
                return ((TabbedFragment) fragment).getTabIndex();
            } else {
                // Tab index does not apply to this mContainer
                return -1;
            }
        } catch (IllegalStateException e) {
            ErrorHelper.log("Container doesn't appear to be attached to Fragment yet. Should look into this", e);
        }

        // Tab index does not apply to this mContainer
        return -1;
    }

    protected void logViewIfNecessary() {
        try {
            // A page view is logged only when none has been logged yet in this visible period and
            // this page's backstack is visible.
            if (!hasloggedAnalyticsView && isBackstackVisible()) {
                boolean areTabsVisible = true;
                // If the fragment does not provide visibility, its tabs count as visible.
                if (fragment instanceof MainActivity.VisibilityProvider) {
                    areTabsVisible = ((MainActivity.VisibilityProvider) fragment).isZuVisible();
                }
                // The frame must also report that it is ready for page-view logging, so a call
                // that is too early does nothing and leaves the flag false.
                if (areTabsVisible && mFrameSection.isPageViewLoggingReady()) {
                    AnalyticsHelper.newLogPageView(mFrameSection, clickStreamBehavior);
                    hasloggedAnalyticsView = true;
                    //Post strip impression queries in the uri for the parent upon logging an impression
                    setNavigationUri(mFrameSection.getNavigationUriStrippedDown());
                    String target = getNavigationUri().getPath();
                    if (target.contains("/view/event/")) {
                        target.split("/");
                        // The path is split on slashes and the fourth element is used. Example:
                        // "/view/event/abc" splits into "", "view", "event", "abc", so itemUuid is
                        // "abc".
                        String itemUuid = target.split("/")[3];
                        EventBusProvider.getInstance().post(new ViewEventSuccessEvent(itemUuid));
                    }
                    // Posted after every logged view and tagged with this instance's id.
                    EventBusProvider.getInstance().post(new LogViewIfNecessaryEvent(getFragmentId()));
                }
            }
        } catch (HandledException handledException) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

    }

    protected Uri getAnalyticsViewUri() {
        // Built from the current navigation URI, which has already been stripped down once a view
        // has been logged.
        return UriHelper.AnalyticsNew.buildAnalyticsViewUri(getNavigationUri());
    }

    public Uri getNavigationUri() {
        // The URI is kept in the fragment's arguments so it survives recreation. The fragment must
        // have an arguments Bundle, or this and setNavigationUri throw NullPointerException.
        return (Uri) fragment.getArguments().getParcelable(ARG_URI);
    }

    public void setNavigationUri(Uri uri) {
        fragment.getArguments().putParcelable(ARG_URI, uri);
    }

    public int getHeightDp() {
        // Screen height in dp, read from the current configuration, so it follows rotation.
        return fragment.getResources().getConfiguration().screenHeightDp;
    }

    public int getWidthDp() {
        return fragment.getResources().getConfiguration().screenWidthDp;
    }

    public boolean isFragmentAdded() {
        return fragment.isAdded();
    }

    public CollageV1Model.Variation getVariation() {
        // Every call returns the same fixed variation.
        return CollageV1Model.Variation.event_on_left;
    }

    private boolean useImageOptimization() {
        // Image optimization is turned on only for new-today URIs.
        return UriHelper.Navigation.isNewTodayUri(getNavigationUri());
    }

    // Event bus listeners

    Object busEventListener = new Object() {
        // Otto finds the handlers on this anonymous object. A cache invalidation reloads without
        // reset, whether or not the fragment is visible.
        @Subscribe
        public void invalidateCacheRequest(CacheInvalidatedEvent event) {
            try {
                loadSectionData(false);
            } catch (HandledException handledException) {
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }

        @Subscribe
        public void handleCartDrawerEvent(CartDrawerEvent event) {
            try {
                // Opening the cart drawer clears the flag so that closing it logs a fresh page
                // view.
                if (!event.drawerOpen) {
                    logViewIfNecessary();
                } else {
                    hasloggedAnalyticsView = false;
                }
            } catch (HandledException handledException) {
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }

        @Subscribe
        public void handleNavDrawerEvent(NavDrawerEvent event) {
            try {
                // Mirrors the cart drawer handler: opening the navigation drawer clears the flag,
                // and closing it logs a page view if one is due.
                if (!event.isDrawerOpen) {
                    logViewIfNecessary();
                } else {
                    hasloggedAnalyticsView = false;
                }
            } catch (HandledException handledException) {
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }

        }
    };

    /**
     * One delegate per instance. Its target switches between the status view and the address form
     * view in loadSectionData.
     */
    ZuErrorDelegate errorDelegate = new ZuErrorDelegate();

    public void setHasLoggedAnalyticsViewToFalse() {
        hasloggedAnalyticsView = false;
    }

    public boolean hasloggedAnalyticsView() {
        return hasloggedAnalyticsView;
    }

    public int getContentPosition() {
        // No content position is given at this level.
        return SectionsHelper.NO_POSITION;
    }

    public void dismissMe() {
        // Pops the top entry of the fragment's manager back stack, which can happen during
        // delivery in deliverSectionsData.
        fragment.getFragmentManager().popBackStack();
    }

    /** Adds a section subscription to a list of subscriptions which will be notified when a resolve occurs **/
    public void setSubscription(SectionsHelper.SectionSubscription subscription) {
        // The map is created on first use. Subscriptions that share a key are kept in one list in
        // the order they were added. Example: two subscriptions with key "a" give {"a": [s1, s2]},
        // and both are updated when "a" resolves. Adding the same subscription twice means it is
        // updated twice.
        if (subscriptions == null) {
            subscriptions = new HashMap<>();
        }

        if (subscriptions.containsKey(subscription.getKey())) {
            subscriptions.get(subscription.getKey()).add(subscription);
        } else {
            List<SectionsHelper.SectionSubscription> sectionSubscriptions = new ArrayList<>();
            sectionSubscriptions.add(subscription);
            subscriptions.put(subscription.getKey(), sectionSubscriptions);
        }
    }

    /**
     * Dismisses a showing quick popup, otherwise passes the back press to the section view
     */
    public boolean onBackPressed() {
        try {
            // With no popup, the press goes to the section view, or false is returned if there is
            // none. A popup that is set but not showing gives false and keeps its reference.
            if (mQuickPopupWindow == null) {
                if (mSectionView != null) {
                    return mSectionView.onBackPressed();
                }
            } else if (mQuickPopupWindow.isShowing()) {
                // The flag is set before dismiss(), so it is already true when dismissal handling
                // runs.
                mQuickPopupWindow.filterBarV1Model.isDismissedFromBackButton = true;
                mQuickPopupWindow.dismiss();
                // The reference is cleared so the next back press goes to the section view again.
                mQuickPopupWindow = null;
                return true;
            }
        } catch (HandledException handledException) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        return false;
    }

    // propagates on up press from fragments to the section view
    public boolean onUpPressed() {
        // False when there is no section view, so the activity handles the up press itself.
        return mSectionView != null && mSectionView.onUpPressed();
    }

    public int getFullWidthRightMarginPixel() {
        // This level gives no full-width margins; the right and left getters both return the
        // not-specified value.
        return SectionsHelper.MARGIN_NOT_SPECIFIED;
    }

    public int getFullWidthLeftMarginPixel() {
        return SectionsHelper.MARGIN_NOT_SPECIFIED;
    }

    public void updateOrientationConfig(boolean enable) {
        // Passed straight to ActivityHelper.I.
        ActivityHelper.I.updateOrientationConfig(enable);
    }

    @Override
    public void setQuickPopupWindow(QuickPopupWindow popupWindow) {
        try {
            // Replaces any earlier popup reference without dismissing it.
            mQuickPopupWindow = popupWindow;
        } catch (HandledException handledException) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

    }

    @Override
    public boolean isChildOfSectionsFragmentCommon() {
        // Used to identify this section context as belonging to SectionsFragmentCommon
        return true;
    }

    private void fetchResolverDataIfNecessary() {
        try {
            // A request goes out only when at least one subscription is registered and the current
            // frame has a non-empty resolver path. Failures are ignored, so subscribed sections
            // keep their current content.
            if (subscriptions != null && !TextUtils.isEmpty(mFrameSection.getResolverPath())) {
                DortatiaClient.getService().getResolverData(mFrameSection.getResolverPath(), new Callback<ResolverResponse>() {
                    @Override
                    public void success(ResolverResponse resolverResponse, Response response) {
                        try {
                            // The check reads mFrameSection when the response arrives, which may
                            // be a newer frame than the one that made the request. Example: with
                            // subscriptions {"a": [s1, s2]} and a result with keys "a" and "b", s1
                            // and s2 each get the section for "a", and "b" is ignored.
                            if (resolverResponse.response.result != null && subscriptions != null && mFrameSection.getSectionContext().isFragmentAdded()) {
                                for (Map.Entry<String, ResolverResponse.Response.ResolveMapEntry> entry : resolverResponse.response.result.entrySet()) {
                                    if (subscriptions.containsKey(entry.getKey())) {
                                        for (SectionsHelper.SectionSubscription subscription : subscriptions.get(entry.getKey())) {
                                            subscription.updateSection(entry.getValue().section);
                                        }
                                    }
                                }
                            }
                        } catch (HandledException handledException) {
                        } catch (Throwable e) {
                            ErrorHelper.log(e);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Do nothing
                    }
                });
            }
        } catch (HandledException handledException) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    // Section Context
    public SectionsHelper.Backstack getBackstack() {
        // Null when the arguments have no backstack, and isBackstackVisible then returns false.
        return (SectionsHelper.Backstack) fragment.getArguments().getSerializable(ARG_BACKSTACK);
    }

    public SectionsHelper.ImpressionReporter getDeprecatedImpressionReporter() {
        // This context offers no reporters; the three reporter getters return null.
        return null;
    }

    public SectionsHelper.ImpressionReporter getImpressionReporter() {
        return null;
    }

    public SectionsHelper.ImageOptimizationReporter getImageOptimizationReporter() {
        return null;
    }

    public AdHoleViewCache getAdCache() {
        return adHoleViewCache;
    }

    @Override
    public SectionsHelper.SectionContext getParentSectionContext() {
        // This context is the top level, so it has no parent.
        return null;
    }

    @Override
    public String getActionPath(String actionPath) {
        // The action path is returned unchanged.
        return actionPath;
    }

    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public String getAnalyticsPageName() {
        // Null until a frame has been delivered, and again after onDestroyView.
        return mFrameSection != null ? mFrameSection.getPageName() : null;
    }

    @Nullable
    public Map<String, Object> getPageAnalyticsTags() {
        // Follows the same null rule as getAnalyticsPageName.
        return mFrameSection != null ? mFrameSection.getAnalyticsTags() : null;
    }

    @Override
    public void closeBuyNowDialog() {
        // The call is forwarded only when the parent fragment implements the listener; otherwise
        // nothing happens.
        if (fragment.getParentFragment() instanceof CloseBuyNowDialogListener) {
            ((CloseBuyNowDialogListener)fragment.getParentFragment()).closeBuyNowDialog();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri, int backstack) {
        // A non-empty "title" query parameter updates the action bar before navigating. The URI
        // then goes through legacy conversion and is handed to the activity.
        if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
            SectionsHelper.updateActionBarTitle(uri.getQueryParameter("title"), "", getNavigationUri(), getPageName());
        }

        uri = UriHelper.Navigation.convertLegacyUri(uri);
        ((MainActivity)fragment.getActivity()).onFragmentInteraction(uri);

        // Clearing the flag after navigating means that coming back to this page logs a new page
        // view.
        hasloggedAnalyticsView = false;

    }
}
