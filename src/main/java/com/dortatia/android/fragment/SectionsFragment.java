/*
 * Shows a page of sections as an ordinary fragment on the activity's back stack, delegating
 * lifecycle callbacks and SectionContext queries to a shared SectionsFragmentCommon. Its own
 * additions come through the activity-scoped MainActivityVM fetched in onAttach. On attach it
 * resets the view model's current page id to the empty id, unless the instance is a
 * TabbedFragment. It posts PageResumeEvent and PagePauseEvent carrying the current page id on the
 * event bus. It also exposes analytics view logging hooks and logs the view again when a
 * navigation dialog closes, and dismissMe pops the back stack.
 */
package com.dortatia.android.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.PageEventsKt;
import com.dortatia.android.Event.PagePauseEvent;
import com.dortatia.android.Event.PageResumeEvent;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.activity.MainActivityVM;
import com.dortatia.android.cache.SectionsDataCache;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.model.panel.fullwidth.CollageV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.TabbedFragment;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.Map;

public class SectionsFragment extends Fragment implements MainActivity.FragmentUriProvider,
        MainActivity.OnBackPressedListener, SectionsDataCache.SectionsDataListener, SectionsHelper.SectionContext,
        MainActivity.OnUpPressedListener, MainActivity.OnNewUriListener, MainActivity.VisibilityProvider,
        MainActivity.PageNameProvider, NavigationDialogDismissListener {

    /**
     * Built with this fragment as its host, and every delegating method below forwards to this one
     * instance.
     */
    final SectionsFragmentCommon sectionsFragmentCommon = new SectionsFragmentCommon(this);

    /**
     * Shared with the activity and its other fragments through ViewModelProvider on
     * requireActivity(), so the current page id is common to them. It stays null if the lookup in
     * onAttach fails, and onResume and onPause read it only inside the same tryCatch wrapper.
     */
    private MainActivityVM viewModel;
    /**
     * The URI goes in as a Parcelable and the backstack as a Serializable. Because they live in
     * the arguments bundle, they survive when the framework recreates the fragment.
     */
    public static SectionsFragment newInstance(Uri uri, SectionsHelper.Backstack backstack) {
        SectionsFragment fragment = new SectionsFragment();
        Bundle args = new Bundle();
        args.putSerializable("backstack", backstack);
        args.putParcelable("uri", uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onNewUri(Uri uri) {
        sectionsFragmentCommon.onNewUri(uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // if the uri is null we don't want to instantiate this fragment
            if (getNavigationUri() == null) {
                getFragmentManager().popBackStack();
                return;
            }

            // Unlike the dialog variant, no style is set, so all setup beyond the null check
            // belongs to the helper.
            sectionsFragmentCommon.onCreate(savedInstanceState);
            return;
        } catch (HandledException e) {
        } catch (Throwable t) {
            // A HandledException is dropped silently and any other throwable is logged. Both then
            // fall through to the pop, which removes the page.
            ErrorHelper.log(t);
        }

        // creation failed, so leave this fragment
        try {
            getFragmentManager().popBackStack();
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable t2) {
            ErrorHelper.log(t2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return sectionsFragmentCommon.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        SafetyHelper.tryCatch(() -> {
            // The view model is scoped to the activity, not this fragment, so every page attached
            // to the same activity gets the same instance.
            viewModel = new ViewModelProvider(requireActivity()).get(MainActivityVM.class);
            // TabbedFragment subclasses keep whatever page id is already current. Every other
            // instance resets it to the empty page id, so resume and pause events carry the empty
            // id until something sets it again.
            if (!(this instanceof TabbedFragment)) {
                viewModel.setCurrentPageId(PageEventsKt.getEmptyPageId());
            }
        });
        // Both the view model lookup and the helper attach run before super.onAttach here, the
        // reverse of the dialog's order.
        sectionsFragmentCommon.onAttach(context);
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();

        sectionsFragmentCommon.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        sectionsFragmentCommon.onResume();

        SafetyHelper.tryCatch(() -> {
            // Posted after the helper has resumed. The id is read from the shared view model at
            // this moment, not stored by this fragment.
            EventBusProvider.getInstance().post(new PageResumeEvent(viewModel.getCurrentPageId()));
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        sectionsFragmentCommon.onPause();

        SafetyHelper.tryCatch(() -> {
            // Posted after the helper has paused, using the view model's page id as it stands at
            // pause time.
            EventBusProvider.getInstance().post(new PagePauseEvent(viewModel.getCurrentPageId()));
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        sectionsFragmentCommon.onStop();
    }

    @Override
    public void onDestroyView() {
        sectionsFragmentCommon.onDestroyView();

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // The helper is detached before the superclass detaches the fragment.
        sectionsFragmentCommon.onDetach();
        super.onDetach();
    }

    @Override
    public void showMainContent() {
        sectionsFragmentCommon.showMainContent();
    }

    @Override
    public void showErrorView() {
        sectionsFragmentCommon.showErrorView();
    }

    @NonNull
    @Override
    public Map<String, Object> getAnalyticsTags() {
        return sectionsFragmentCommon.getAnalyticsTags();
    }

    @Override
    public String getPageName() {
        return sectionsFragmentCommon.getPageName();
    }

    @NonNull
    @Override
    public String getPageViewId() {
        return sectionsFragmentCommon.getPageViewId();
    }

    /**
     * Generate the id of a tile analytics view.
     *
     * @return The tile id.
     */
    @NonNull
    @Override
    public String generateAndGetTileViewId(@NonNull AnalyticsType.Tile tileType) {
        return sectionsFragmentCommon.generateAndGetTileViewId(tileType);
    }

    @Override
    public void showProgressView() {
        sectionsFragmentCommon.showProgressView();
    }

    public DataServiceFragment getRetainedFragment() {
        return sectionsFragmentCommon.getRetainedFragment();
    }

    @Override
    public void deliverSectionsData(FrameModel frame, int pageSize) {
        sectionsFragmentCommon.deliverSectionsData(frame, pageSize);
    }

    @Override
    public boolean isZuVisible() {
        return sectionsFragmentCommon.isZuVisible();
    }

    /**
     * Public entry point that lets other code ask the helper to log this page's analytics view.
     */
    public void logViewIfNecessary() {
        sectionsFragmentCommon.logViewIfNecessary();
    }

    protected Uri getAnalyticsViewUri() {
        return sectionsFragmentCommon.getAnalyticsViewUri();
    }

    @Nullable
    public Map<String, Object> getPageAnalyticsTags() {
        return sectionsFragmentCommon.getPageAnalyticsTags();
    }

    @Override
    public Uri getNavigationUri() {
        return sectionsFragmentCommon.getNavigationUri();
    }

    @Override
    public void setNavigationUri(Uri navigationUri) {
        sectionsFragmentCommon.setNavigationUri(navigationUri);
    }

    @Override
    public int getHeightDp() {
        return sectionsFragmentCommon.getHeightDp();
    }

    @Override
    public int getWidthDp() {
        return sectionsFragmentCommon.getWidthDp();
    }

    @Override
    public boolean isFragmentAdded() {
        return sectionsFragmentCommon.isFragmentAdded();
    }

    @Override
    public SectionsHelper.ImageOptimizationReporter getImageOptimizationReporter() {
        return sectionsFragmentCommon.getImageOptimizationReporter();
    }

    @Override
    public SectionsHelper.ImpressionReporter getImpressionReporter() {
        return sectionsFragmentCommon.getImpressionReporter();
    }

    @Override
    public SectionsHelper.ImpressionReporter getDeprecatedImpressionReporter() {
        return sectionsFragmentCommon.getDeprecatedImpressionReporter();
    }

    @Override
    public CollageV1Model.Variation getVariation() {
        return sectionsFragmentCommon.getVariation();
    }

    @Override
    public void onFragmentInteraction(Uri uri, int position) {
        sectionsFragmentCommon.onFragmentInteraction(uri, position);
    }

    /**
     * Forwards to the helper so that its record of having logged the view is cleared.
     */
    public void setHasLoggedAnalyticsViewToFalse() {
        sectionsFragmentCommon.setHasLoggedAnalyticsViewToFalse();
    }

    @Override
    public String getActionPath(String path) {
        return sectionsFragmentCommon.getActionPath(path);
    }

    @Override
    public String getContentId() {
        return sectionsFragmentCommon.getContentId();
    }

    @Override
    public int getContentPosition() {
        return sectionsFragmentCommon.getContentPosition();
    }

    @Override
    public SectionsHelper.SectionContext getParentSectionContext() {
        return sectionsFragmentCommon.getParentSectionContext();
    }

    @Override
    public void dismissMe() {
        // Removes this page by popping the fragment back stack, which makes it the full-screen
        // counterpart to the dialog's dismiss.
        getFragmentManager().popBackStack();
    }

    @Override
    public boolean onBackPressed() {
        return sectionsFragmentCommon.onBackPressed();
    }

    @Override
    public void setSubscription(SectionsHelper.SectionSubscription subscription) {
        sectionsFragmentCommon.setSubscription(subscription);
    }

    @Override
    public boolean onUpPressed() {
        return sectionsFragmentCommon.onUpPressed();
    }

    @Override
    public int getFullWidthRightMarginPixel() {
        return sectionsFragmentCommon.getFullWidthRightMarginPixel();
    }

    @Override
    public int getFullWidthLeftMarginPixel() {
        return sectionsFragmentCommon.getFullWidthLeftMarginPixel();
    }

    @Override
    public String getFragmentId() {
        return sectionsFragmentCommon.getFragmentId();
    }

    @Override
    public void updateOrientationConfig(boolean isPortrait) {
        sectionsFragmentCommon.updateOrientationConfig(isPortrait);
    }

    @Override
    public SectionsHelper.Backstack getBackstack() {
        return sectionsFragmentCommon.getBackstack();
    }

    @Override
    public boolean isBackstackVisible() {
        return sectionsFragmentCommon.isBackstackVisible();
    }

    @Override
    public String getAnalyticsPageName() {
        return sectionsFragmentCommon.getAnalyticsPageName();
    }

    @Override
    public void regeneratePageViewId() {
        sectionsFragmentCommon.regeneratePageViewId();
    }

    @Override
    public void onNavigationDialogDismiss() {
        // When a navigation dialog over this page closes, the page makes the same call as
        // logViewIfNecessary.
        sectionsFragmentCommon.logViewIfNecessary();
    }
}
