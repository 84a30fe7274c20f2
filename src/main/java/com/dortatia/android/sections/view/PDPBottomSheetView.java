/*
 * Shows a bottom-sheet dialog where the user picks a product variation and then fills in
 * personalization options, writing the outcome back onto a requirements object shared with the
 * caller. newInstance must be used so the requirements and a wrapping section context exist before
 * onCreateDialog builds two adapters from them, and the sheet swaps the RecyclerView between those
 * adapters. Selections and done-presses arrive through the wrapping context's
 * onFragmentInteraction, which may advance to options, validate them, or close. On close,
 * onDismiss reports completion or dismissal (with analytics) to the wrapped context, unless a
 * saved-state flag turned reporting off.
 */
package com.dortatia.android.sections.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ProductHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ProductVariationRecyclerAdapter;
import com.dortatia.android.view.ZuButton;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PDPBottomSheetView extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private ZuButton mDoneButton;
    private AppStatusView mAppStatusView;
    private BottomSheetBehavior behavior;
    private ProductDetailFrameV1Model.ProductRequirements mRequirements;
    private SectionsHelper.SectionContext mSectionContext;
    private SectionsHelper.SectionContext mVariationSelectSectionContext = null;
    private ProductVariationRecyclerAdapter mVariationsAdapter;
    private ProductVariationRecyclerAdapter mOptionsAdapter;
    /**
     * Bundle key under which newInstance stores the invoker's adapter position.
     */
    public static String ARG_INVOKER_ADAPTER_POSITION = "invoker_adapter_position";
    /**
     * Cleared when the dialog is torn down for saved state or recreation, so onDismiss then sends
     * neither the completed nor the dismissed URI.
     */
    private boolean updateOnDismiss = true;
    /**
     * Set in onSaveInstanceState; makes onResume close the sheet when the fragment comes back.
     */
    private boolean dismissOnResume = false;
    /**
     * When false, the sheet opens on variations and picking a variation finishes the flow without
     * showing the options list.
     */
    private boolean promptForOptions = false;
    /**
     * Starts true and is cleared only by the back key, never reset; a non-completing close before
     * any back press, such as an outside tap, swipe down or notify-me pick, is reported as
     * outside_modal.
     */
    private boolean dismissFromOutsideTouch = true;

    /**
     * The unwrapped context passed in; the proxies built in setSectionContext wrap it, and calls
     * they don't override fall through to it.
     */
    private SectionsHelper.SectionContext strongReferenceSectionContext;

    private enum RequirementsView {
        NONE, VARIATION, OPTION
    }

    /**
     * Create a new instance of PDPBottomSheetView, providing the invoker adapter position as an argument.
     */
    public static PDPBottomSheetView newInstance(
            ProductDetailFrameV1Model.ProductRequirements mRequirements,
            SectionsHelper.SectionContext sectionContext,
            int invokerAdapterPosition,
            boolean promptForOptions) {


        // Stays null only if the constructor throws; later failures are logged or swallowed and a
        // partly configured instance is returned.
        PDPBottomSheetView f = null;

        try {
            f = new PDPBottomSheetView();
            Bundle args = new Bundle();
            // Requirements and context go into fields, not the Bundle, so they don't survive
            // recreation; onCreateDialog handles that case by closing.
            f.setRequirements(mRequirements);
            f.setSectionContext(sectionContext, promptForOptions);
            args.putInt(ARG_INVOKER_ADAPTER_POSITION, invokerAdapterPosition);
            f.setArguments(args);
        } catch (HandledException ignored) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = null;
        try {
            // A non-null state means the fragment was recreated without the fields set by
            // newInstance, so it closes at once with updateOnDismiss off so that no result is
            // reported.
            if (savedInstanceState != null) {
                updateOnDismiss = false;
                dismiss();
                return super.onCreateDialog(savedInstanceState);
            }

            final BottomSheetDialog bsd = new BottomSheetDialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {

                    try {
                        // Marks this close as a back press for the analytics sent in onDismiss.
                        dismissFromOutsideTouch = false;
                        // From the options list with several variations, back returns to the
                        // variation list instead of closing.
                        if (getCurrentRequirementsView() == RequirementsView.OPTION && mRequirements.hasMultipleVariations()) {
                            switchRecyclerViewAdapter(RequirementsView.VARIATION);
                            notifyDataChangedInAdapters();
                        } else {
                            dismiss();
                        }
                    } catch (HandledException ignored) {

                    } catch (Throwable throwable) {
                        ErrorHelper.log(throwable);
                    }
                }
            };
            dialog = bsd;

            final View view = View.inflate(getContext(), R.layout.bottom_sheet_pdp, null);


            mTitle = (TextView) view.findViewById(R.id.title);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            // Both adapters are built up front from mRequirements through mSectionContext, so
            // setRequirements and setSectionContext must already have run; mRequirements is
            // dereferenced here before the null check further down.
            mVariationsAdapter = new ProductVariationRecyclerAdapter(getContext(),
                    ProductHelper.getVariationGroupBindableListFromRequirements(mRequirements.groups, mSectionContext));
            mOptionsAdapter = new ProductVariationRecyclerAdapter(getContext(),
                    ProductHelper.getOptionBindableListFromRequirements(mRequirements.options, mSectionContext));
            mDoneButton = (ZuButton) view.findViewById(R.id.done_button);
            mAppStatusView = (AppStatusView) view.findViewById(R.id.app_status_view);


            mDoneButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
            mDoneButton.setOnClickListener(this);

            mAppStatusView.showProgress();

            mRecyclerView.setAdapter(mVariationsAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            // && binds tighter than ||: variations are shown if several exist and none is
            // selected, or there are no options, or options aren't prompted. For example, one
            // variation, non-null options and promptForOptions true open straight on options.
            if (mRequirements.hasMultipleVariations() && mRequirements.getSelectedVariation() == null ||
                    mRequirements.options == null || !promptForOptions) {
                switchRecyclerViewAdapter(RequirementsView.VARIATION);
            } else {
                switchRecyclerViewAdapter(RequirementsView.OPTION);
            }

            bsd.setContentView(view);
            // The design_bottom_sheet frame exists only once setContentView has run, so behavior
            // must be looked up after it.
            behavior = BottomSheetBehavior.from(((FrameLayout) bsd.findViewById(R.id.design_bottom_sheet)));

            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        DisplayMetrics metrics = new DisplayMetrics();
                        bsd.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                        // Caps the sheet width at 533dp on wider displays: an 800dp-wide screen
                        // gets a 533dp window at full height, while a 400dp screen keeps its
                        // default width.
                        int threshDp = 533;
                        int threshPixels = DisplayUtil.convertDpToPx(threshDp);

                        if (DisplayUtil.convertPxToDp(metrics.widthPixels) > threshDp){
                            bsd.getWindow().setLayout(threshPixels, ViewGroup.LayoutParams.MATCH_PARENT);
                        }

                        // should be open for the first time.
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                        // Removing the listener makes the width cap and forced expansion run on
                        // the first layout only, so later drags by the user aren't undone.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    } catch (HandledException ignored) {

                    } catch (Throwable throwable) {
                        ErrorHelper.log(throwable);
                    }
                }
            });

            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    try {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            // Swiping the sheet fully down hides it; dismiss is skipped once the
                            // fragment is no longer added.
                            if(isAdded()){
                                dismiss();
                            }
                        }
                    } catch (HandledException ignored) {

                    } catch (Throwable throwable) {
                        ErrorHelper.log(throwable);
                    }
                }

                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });

            if (mRequirements != null) {

                // A null or empty title clears the text view.
                if (!TextUtils.isEmpty(mRequirements.title)) {
                    mTitle.setText(mRequirements.title);
                } else {
                    mTitle.setText("");
                }
            }

            mAppStatusView.showContent();
        } catch (HandledException ignored) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Each group's children are replaced with an empty list on the shared requirements object,
        // so the caller sees this change after the view is gone.
        if (mRequirements != null && mRequirements.groups != null) {
            for (ProductDetailFrameV1Model.ProductRequirements.VariationGroup group : mRequirements.groups) {
                group.children = Collections.emptyList();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the sheet when the fragment resumes after onSaveInstanceState ran;
        // updateOnDismiss was cleared there, so no result is reported.
        if (dismissOnResume) {
            this.dismiss();
        }
    }

    @Override
    public void onClick(final View view) {
        try {
            if (view.getId() == R.id.done_button) {
                // Resets isConfirmed before validation; validateOptions sets isDone and closes
                // only if every option step is valid.
                this.mRequirements.isConfirmed = false;
                validateOptions();
            }
        } catch (HandledException ignored) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // Flags shouldOpen on the shared requirements and turns result reporting off, so the
            // later close from onResume sends nothing.
            this.mRequirements.shouldOpen = true;
            this.updateOnDismiss = false;
            this.dismissOnResume = true;
        } catch (HandledException ignored) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            if (updateOnDismiss) {

                // isDone is set only by validateOptions or by a variation pick that needs no
                // options; any other close counts as a dismissal.
                if (this.mRequirements.isDone) {
                    mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductRequirementsCompletedUri(), SectionsHelper.NO_POSITION);
                } else {
                    //record analytics
                    Map<String, Object> staticTypeMap = new HashMap<>();
                    if(dismissFromOutsideTouch){
                        staticTypeMap.put("staticType", "outside_modal");
                    } else {
                        staticTypeMap.put("staticType", "back_button");
                    }

                    // Analytics use the variation-select proxy (page name variationSelectModal)
                    // but the navigation URI of mSectionContext, not the proxy's modal URI.
                    Uri url = mSectionContext.getNavigationUri();
                    AnalyticsHelper.performInteractionNoPosition(mVariationSelectSectionContext, AnalyticsHelper.DLRAction.CLICK,
                            url, staticTypeMap, null);

                    mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductRequirementsDismissedUri(), SectionsHelper.NO_POSITION);
                }
            }
        } catch (HandledException ignored) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }

        super.onDismiss(dialog);
    }

    private void validateOptions() {
        if (mRequirements.options != null) {
            // i tracks each step's index in options and is used as its adapter position in the
            // RecyclerView.
            int i = 0;
            for (ProductPersonalizationV1Model.PersonalizationStep step : mRequirements.options) {
                if (!step.isValid()) {
                    // Stops at the first invalid step: for steps [valid, invalid, invalid] it
                    // scrolls to 1, validates that row after 250ms, and returns without setting
                    // isDone.
                    mRecyclerView.smoothScrollToPosition(i);
                    final int pos = i;
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ProductVariationRecyclerAdapter.ProductOptionViewHolder holder =
                                        (ProductVariationRecyclerAdapter.ProductOptionViewHolder) mRecyclerView.findViewHolderForAdapterPosition(pos);
                                // The holder is null if the row isn't laid out yet when the delay
                                // ends; then no validation is shown.
                                if (holder != null) {
                                    holder.validate();
                                }
                            } catch (HandledException ignored) {

                            } catch (Throwable throwable) {
                                ErrorHelper.log(throwable);
                            }
                        }
                    }, 250);
                    return;
                }
                i++;
            }
        }
        // Reached when options is null or every step is valid; onDismiss then sends the completed
        // URI.
        this.mRequirements.isDone = true;
        dismiss();
    }

    private RequirementsView getCurrentRequirementsView() {
        // Compares adapters by identity; gives NONE before onCreateDialog builds the RecyclerView,
        // or if another adapter is set.
        RequirementsView ret = RequirementsView.NONE;

        if (mRecyclerView == null) {
            return ret;

        } else if (mRecyclerView.getAdapter() == mVariationsAdapter) {
            ret = RequirementsView.VARIATION;

        } else if (mRecyclerView.getAdapter() == mOptionsAdapter) {
            ret = RequirementsView.OPTION;

        }
        return ret;
    }

    private void switchRecyclerViewAdapter(RequirementsView toView) {
        // Needs the views from onCreateDialog. The done button is hidden on variations, where a
        // pick advances on its own, and shown on options, where it triggers validation; NONE only
        // toggles the status view.
        mAppStatusView.showProgress();
        if (toView == RequirementsView.VARIATION) {
            mRecyclerView.getLayoutManager().requestSimpleAnimationsInNextLayout();
            mRecyclerView.setAdapter(mVariationsAdapter);
            mDoneButton.setVisibility(View.GONE);
        } else if (toView == RequirementsView.OPTION) {
            mRecyclerView.getLayoutManager().requestSimpleAnimationsInNextLayout();
            mRecyclerView.setAdapter(mOptionsAdapter);
            mDoneButton.setVisibility(View.VISIBLE);
        }
        mAppStatusView.showContent();
    }

    public void setRequirements(ProductDetailFrameV1Model.ProductRequirements requirements) {
        this.mRequirements = requirements;
        // Clears isDone so a requirements object reused from an earlier sheet doesn't count as
        // already done.
        this.mRequirements.isDone = false;
    }

    public void setSectionContext(SectionsHelper.SectionContext sectionContext, boolean promptForOptions) {
        this.promptForOptions = promptForOptions;
        strongReferenceSectionContext = sectionContext;
        // Variation picks and done-presses are handled here; every other URI falls through to the
        // wrapped context.
        mSectionContext = new SectionsHelper.SectionContextProxy(strongReferenceSectionContext) {
            @Override
            public void onFragmentInteraction(final Uri uri, final int itemPosition) {
                try {
                    int match = UriHelper.Navigation.fragmentUriMatcher.match(uri);
                    switch (match) {
                        // variation selected
                        case UriHelper.MatcherCodes.CODE_PRODUCT_VARIATION_SELECTED: {
                            // The id is the second path segment; a non-numeric or missing segment
                            // throws and is logged by the catch below.
                            int selectedVariationId = Integer.valueOf(uri.getPathSegments().get(1));
                            boolean notifyMe = false;
                            // Every variation in every group is visited: the match is selected
                            // through setSelectedVariation with the caller's unwrapped context,
                            // and all others are deselected.
                            for (ProductDetailFrameV1Model.ProductRequirements.VariationGroup group : mRequirements.groups) {
                                for (ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation variation : group.variations) {
                                    if (variation.id == selectedVariationId) {
                                        mRequirements.setSelectedVariation(variation, sectionContext);
                                        if (variation.shouldShowNotifyMe()) {
                                            notifyMe = true;
                                        }
                                    } else {
                                        variation.selected = false;
                                    }
                                }
                            }

                            // A notify-me variation closes the sheet without isDone, so onDismiss
                            // reports a dismissal; otherwise the flow advances to options or
                            // finishes.
                            if (notifyMe) {
                                dismiss();
                            } else if (mRequirements.options != null && promptForOptions) {
                                switchRecyclerViewAdapter(RequirementsView.OPTION);
                                // Refreshes both lists so the new selection shows if the user goes
                                // back to variations.
                                notifyDataChangedInAdapters();
                            } else {
                                mRequirements.isDone = true;
                                dismiss();
                            }
                        }
                        break;
                        // done confirmed
                        case UriHelper.MatcherCodes.CODE_PRODUCT_CUSTOMIZE_DONE_PRESSED: {
                            mRequirements.isConfirmed = false;
                            validateOptions();
                        }
                        break;
                        default:
                            super.onFragmentInteraction(uri, itemPosition);
                            break;
                    }
                } catch (HandledException ignored) {

                } catch (Throwable throwable) {
                    ErrorHelper.log(throwable);
                }
            }
        };
        // Wraps mSectionContext with a fixed page name and navigation URI; it is used only for the
        // dismissal analytics in onDismiss.
        mVariationSelectSectionContext = new SectionsHelper.SectionContextProxy(mSectionContext) {
            @Override
            public String getPageName() {
                return "variationSelectModal";
            }
            @Override
            public Uri getNavigationUri() {
                return UriHelper.Navigation.buildVariationSelectModalUri();
            }
        };
    }

    /**
     * Full refresh of both lists; needs the adapters built in onCreateDialog.
     */
    public void notifyDataChangedInAdapters() {
        mVariationsAdapter.notifyDataSetChanged();
        mOptionsAdapter.notifyDataSetChanged();
    }
}
