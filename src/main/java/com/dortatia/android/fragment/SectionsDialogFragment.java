/*
 * Shows a page of sections inside a dialog, handing almost every lifecycle callback and
 * SectionContext query to one SectionsFragmentCommon built with this fragment as its host.
 * newInstance puts the URI and backstack into the arguments, and onCreate pops the back stack when
 * the navigation URI is null or setup throws. The dialog-specific work stays here. The window has
 * no title and ignores outside touches, it is resized to 90% of the display on every resume, and
 * the back key goes through onBackPressed, with the dialog dismissing itself when that press is
 * not consumed. Failures in these steps are dropped when they are a HandledException and logged
 * through ErrorHelper otherwise.
 */
package com.dortatia.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.cache.SectionsDataCache;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.model.panel.fullwidth.CollageV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.Map;

public class SectionsDialogFragment extends DialogFragment implements MainActivity.FragmentUriProvider,
        MainActivity.OnBackPressedListener, SectionsDataCache.SectionsDataListener, SectionsHelper.SectionContext,
        MainActivity.OnUpPressedListener, DialogInterface.OnKeyListener, MainActivity.VisibilityProvider,
        MainActivity.PageNameProvider {
    private static final String TAG = SectionsDialogFragment.class.getSimpleName();

    /**
     * Built with this fragment as its host, and every delegating method below forwards to this
     * single instance, so there is one helper per fragment.
     */
    final SectionsFragmentCommon sectionsFragmentCommon = new SectionsFragmentCommon(this);

    /**
     * The URI goes in as a Parcelable and the backstack as a Serializable. Because they live in
     * the arguments bundle, they survive when the framework recreates the fragment.
     */
    public static SectionsDialogFragment newInstance(Uri uri, SectionsHelper.Backstack backstack) {
        SectionsDialogFragment fragment = new SectionsDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("backstack", backstack);
        args.putParcelable("uri", uri);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This is a plain public method here, not an interface override, so callers must reach it
     * through this type.
     */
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

            // STYLE_NORMAL with theme 0 keeps the default dialog theme. It is set in onCreate
            // because setStyle has to run before onCreateDialog builds the dialog.
            setStyle(DialogFragment.STYLE_NORMAL, 0);

            sectionsFragmentCommon.onCreate(savedInstanceState);
            // Returning here skips the pop below, which is reached only after one of the catch
            // blocks.
            return;
        } catch (HandledException e) {
        } catch (Throwable t) {
            // A HandledException is dropped silently and any other throwable is logged. Both then
            // fall through to leaving the fragment.
            ErrorHelper.log(t);
        }

        // creation failed, so leave this fragment
        try {
            // The pop has its own guard so that a failure while leaving cannot escape onCreate.
            getFragmentManager().popBackStack();
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable t2) {
            ErrorHelper.log(t2);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The default dialog is built first and then adjusted, and it is returned even if an
        // adjustment below fails.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        try {
            // FEATURE_NO_TITLE has to be requested before the window content is set, which is why
            // it happens while the dialog is being built.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // Touches outside leave the dialog open, so the user closes it with the back key
            // handled in onKey, or code closes it through dismissMe.
            dialog.setCanceledOnTouchOutside(false);
            // Sends key events to onKey below, which is how back presses reach the helper's back
            // handling.
            dialog.setOnKeyListener(this);
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return sectionsFragmentCommon.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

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

        try {
            // set the dialog size to relative dimensions
            DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
            // Each dimension is 90% of the display, rounded. For a 1080x1920 screen the window
            // becomes 972x1728 pixels.
            int width = (int) Math.round(metrics.widthPixels * .90);
            int height = (int) Math.round(metrics.heightPixels * .90);
            // This runs on every resume, so the size follows whatever display metrics are current
            // at that moment.
            getDialog().getWindow().setLayout(width, height);
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // The helper is resumed even if sizing failed, because the catch blocks fall through to
        // this call.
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
        // Helper teardown runs before the superclass tears down the view.
        sectionsFragmentCommon.onDestroyView();

        super.onDestroyView();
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

    /**
     * Regenerates the view id of a page analytics view.
     */
    @Override
    public void regeneratePageViewId() {
        sectionsFragmentCommon.regeneratePageViewId();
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
        // Closes the dialog itself, whereas the full-screen page pops the fragment back stack
        // instead.
        getDialog().dismiss();
    }

    @Override
    public void setSubscription(SectionsHelper.SectionSubscription subscription) {
        sectionsFragmentCommon.setSubscription(subscription);
    }

    @Override
    public boolean onBackPressed() {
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
        // Stays false for every key except back, so the dialog handles other keys normally.
        boolean consumed = false;

        try {
            // handle back button only
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // act on key down; any other action is simply consumed
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The helper decides. A false result means it did not take the press, and the
                    // dialog then closes below.
                    consumed = onBackPressed();
                } else {
                    // Key-up and any other back action are reported as consumed, which keeps the
                    // dialog's own back handling from acting on the same press again.
                    consumed = true;
                }

                if (!consumed) {
                    // For example, a back key-down for which onBackPressed returns false dismisses
                    // the dialog here, and the key-up that follows is consumed by the branch
                    // above.
                    getDialog().dismiss();
                }
            }
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // Still false if an exception was thrown before consumed was assigned.
        return consumed;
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
}
