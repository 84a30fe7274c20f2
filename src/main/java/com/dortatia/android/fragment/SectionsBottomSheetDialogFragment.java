/*
 * Shows sections content inside a Material bottom sheet dialog while nearly all of its behaviour
 * lives in one shared SectionsFragmentCommon instance. The lifecycle callbacks, the section
 * context callbacks, the data delivery callback and the navigation callbacks are forwarded to that
 * object, which is built with this fragment as its host. Only the dialog's setup and its back-key
 * handling are local. Lifecycle calls run after super, except onDestroyView, where the shared
 * teardown runs first. The back key is routed through onKey into onBackPressed, and the dialog is
 * dismissed only when the shared logic does not consume the event.
 */
package com.dortatia.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.cache.SectionsDataCache;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.model.panel.fullwidth.CollageV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.Map;

public class SectionsBottomSheetDialogFragment extends BottomSheetDialogFragment
        implements MainActivity.FragmentUriProvider, MainActivity.OnBackPressedListener, SectionsDataCache.SectionsDataListener,
        SectionsHelper.SectionContext, MainActivity.OnUpPressedListener, DialogInterface.OnKeyListener, MainActivity.OnNewUriListener {
    public final String TAG = SectionsBottomSheetDialogFragment.class.getSimpleName();

    /**
     * Height given to the dialog window only on screens wider than 533dp; narrower screens keep
     * the library's default sizing.
     */
    private static final int BOTTOM_SHEET_HEIGHT_DP = 500;

    /**
     * Created together with the fragment and never replaced, so every delegating method below acts
     * on the same shared state for the fragment's whole life.
     */
    final SectionsFragmentCommon sectionsFragmentCommon = new SectionsFragmentCommon(this);

    public static SectionsBottomSheetDialogFragment newInstance(Uri uri) {
        SectionsBottomSheetDialogFragment f = new SectionsBottomSheetDialogFragment();
        Bundle args = new Bundle();
        // The URI is stored under the literal key "uri" in the argument bundle, so it is kept
        // across fragment recreation.
        args.putParcelable("uri", uri);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onNewUri(Uri uri) {
        sectionsFragmentCommon.onNewUri(uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A missing navigation URI pops the back stack but does not stop creation: the shared
            // onCreate still runs next. The return that follows skips the fallback pop below,
            // which is reached only after an exception.
            if (getNavigationUri() == null) {
                getFragmentManager().popBackStack();
            }

            sectionsFragmentCommon.onCreate(savedInstanceState);
            return;
        } catch (HandledException handledException) {
            // handled exception do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // Creation failed, so leave this screen.
        try {
            getFragmentManager().popBackStack();
        } catch (HandledException handledException) {
            // handled exception do nothing
        } catch (Throwable t1) {
            ErrorHelper.log(t1);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme supplies the dialog theme configured for this fragment.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), getTheme());

        try {
            // Window features must be requested before any content is added to the window, which
            // is why this runs right after the dialog is built and before a view is attached.
            bottomSheetDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // Touches outside the sheet do not cancel it; closing goes through the back key
            // handling in onKey or through dismissMe.
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            bottomSheetDialog.setOnKeyListener(this);

            bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    try {
                        BottomSheetDialog d = (BottomSheetDialog) dialog;
                        // design_bottom_sheet is the container id used by the Material bottom
                        // sheet library, and the behaviour attached to it controls the sheet's
                        // expand state.
                        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED); // Initially expanded.

                        // If the screen is wider than 533dp, constrain the bottom sheet's width and height.
                        DisplayMetrics metrics = new DisplayMetrics();
                        bottomSheetDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        // Worked case: on a display 800dp wide, 800 > 533, so the window is
                        // resized to 533dp by 500dp and pinned to the bottom. On a 400dp-wide
                        // display the check fails and the size is left alone.
                        int maxWidthPx = DisplayUtil.convertDpToPx(533);
                        if (DisplayUtil.convertPxToDp(metrics.widthPixels) > 533) {
                            int heightPx = DisplayUtil.convertDpToPx(BOTTOM_SHEET_HEIGHT_DP);
                            bottomSheetDialog.getWindow().setLayout(maxWidthPx, heightPx);
                            bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                        }

                        // Runs on every show of the dialog, so each display of the sheet is logged
                        // once with the URI from the shared object.
                        AnalyticsHelper.INSTANCE.logZipView(getAnalyticsViewUri());
                    } catch (HandledException handledException) {
                        // handled exception do nothing
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });
        } catch (HandledException handledException) {
            // handled exception do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // The dialog is returned even when the setup above threw, so the sheet can still appear,
        // but without the key listener or show listener that were not reached.
        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View creation, including what is shown while data loads, is done entirely by the shared
        // object.
        return sectionsFragmentCommon.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The shared object is told about the context only after super.onAttach, so the fragment
        // is already attached when it runs.
        sectionsFragmentCommon.onAttach(context);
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
    }

    @Override
    public void onPause() {
        super.onPause();
        sectionsFragmentCommon.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        sectionsFragmentCommon.onStop();
    }

    @Override
    public void onDestroyView() {
        // The shared teardown runs before super.onDestroyView, while the fragment's view still
        // exists. The other lifecycle hooks run after super.
        sectionsFragmentCommon.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void showMainContent() {
        // showMainContent, showErrorView and showProgressView switch the visible state through the
        // shared object, which owns the views created in onCreateView.
        sectionsFragmentCommon.showMainContent();
    }

    @Override
    public void showErrorView() {
        sectionsFragmentCommon.showErrorView();
    }

    @NonNull
    @Override
    public Map<String, Object> getAnalyticsTags() {
        // Analytics tags, page name and view ids all come from the shared object, so they stay
        // consistent with what logViewIfNecessary and regeneratePageViewId use.
        return sectionsFragmentCommon.getAnalyticsTags();
    }

    @Override
    public String getPageName() {
        return sectionsFragmentCommon.getPageName();
    }

    @Override
    @NonNull
    public String getPageViewId() {
        return sectionsFragmentCommon.getPageViewId();
    }

    @NonNull
    @Override
    public String generateAndGetTileViewId(@NonNull AnalyticsType.Tile pageType) {
        return sectionsFragmentCommon.generateAndGetTileViewId(pageType);
    }

    @Override
    public void regeneratePageViewId() {
        sectionsFragmentCommon.regeneratePageViewId();
    }

    @Override
    public void showProgressView() {
        sectionsFragmentCommon.showProgressView();
    }

    /**
     * Public rather than an interface override; it exposes the shared object's retained data
     * fragment to callers.
     */
    public DataServiceFragment getRetainedFragment() {
        return sectionsFragmentCommon.getRetainedFragment();
    }

    @Override
    public void deliverSectionsData(FrameModel frameModel, int callbackId) {
        // callbackId is passed through unchanged so the shared object can match the delivered
        // frame to its request.
        sectionsFragmentCommon.deliverSectionsData(frameModel, callbackId);
    }

    protected boolean isZuVisible() {
        return sectionsFragmentCommon.isZuVisible();
    }

    protected void logViewIfNecessary() {
        sectionsFragmentCommon.logViewIfNecessary();
    }

    protected Uri getAnalyticsViewUri() {
        // Also read by the dialog's show listener when it logs the view.
        return sectionsFragmentCommon.getAnalyticsViewUri();
    }

    @Override
    public Uri getNavigationUri() {
        // Read in onCreate, where a null value pops the back stack.
        return sectionsFragmentCommon.getNavigationUri();
    }

    @Override
    public void setNavigationUri(Uri uri) {
        sectionsFragmentCommon.setNavigationUri(uri);
    }

    @Override
    public int getHeightDp() {
        // Size queries are answered by the shared object, not measured from the dialog window that
        // onCreateDialog may resize.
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
    public void onFragmentInteraction(Uri uri, int transitionDurationMs) {
        sectionsFragmentCommon.onFragmentInteraction(uri, transitionDurationMs);
    }

    @Override
    public String getActionPath(String action) {
        return sectionsFragmentCommon.getActionPath(action);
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
        // Unlike most methods here, this acts on the dialog directly instead of delegating.
        getDialog().dismiss();
    }

    @Override
    public void setSubscription(SectionsHelper.SectionSubscription subscription) {
        sectionsFragmentCommon.setSubscription(subscription);
    }

    @Override
    public boolean onBackPressed() {
        // Its result decides in onKey whether the dialog is dismissed: true means the shared logic
        // handled the back press.
        return sectionsFragmentCommon.onBackPressed();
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
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Stays false for every key other than back, so those keys reach the dialog's default
        // handling.
        boolean eventHandled = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Only the key-down event reaches the back logic. The matching key-up is marked
                // handled without doing anything, so one press is not processed twice.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    eventHandled = onBackPressed();
                } else {
                    eventHandled = true;
                }

                // Worked case: back is pressed, the shared onBackPressed returns false, so the
                // dialog is dismissed here and false is returned. If onBackPressed throws instead,
                // nothing is dismissed and false is still returned.
                if (!eventHandled) {
                    getDialog().dismiss();
                }
            } catch (HandledException handledException) {
                // handled exception do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        return eventHandled;
    }

    @Override
    public String getFragmentId() {
        // The fragment id, orientation updates and back stack state are all held by the shared
        // object.
        return sectionsFragmentCommon.getFragmentId();
    }

    @Override
    public void updateOrientationConfig(boolean isLandscape) {
        sectionsFragmentCommon.updateOrientationConfig(isLandscape);
    }

    @Override
    public SectionsHelper.Backstack getBackstack() {
        return sectionsFragmentCommon.getBackstack();
    }

    @Override
    public boolean isBackstackVisible() {
        // Forwarded like the rest; no back stack state is kept in this class.
        return sectionsFragmentCommon.isBackstackVisible();
    }
}
