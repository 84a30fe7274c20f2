/*
 * Shows a bottom-sheet dialog where the user picks a product variation and then, if asked to,
 * fills in personalization options. It reports the result to the caller's section context.
 * newInstance stores the requirements and wraps the caller's context in a proxy that catches
 * variation-selected and customize-done URIs. onCreateDialog builds two adapters over the same
 * requirements and attaches one of them to a single RecyclerView, switching between them as the
 * user moves on. Finishing sets isDone and dismisses, and onDismiss then sends a completed or
 * dismissed URI and logs analytics unless updateOnDismiss was cleared. setRequirements and
 * setSectionContext must run before the dialog is created, because onCreateDialog and the logging
 * read both.
 */
package com.dortatia.android.pdp;

import android.app.Dialog;
import android.content.Context;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dortatia.android.R;
import com.dortatia.android.di.Injector;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ProductHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.analytics.ClickStreamBehavior;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ProductVariationRecyclerAdapter;
import com.dortatia.android.view.ZuButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PDPBottomSheetView extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the adapter position of the item that opened the
     * sheet.
     */
    public static String ARG_INVOKER_ADAPTER_POSITION = "invoker_adapter_position";

    private TextView mTitle;
    private ZuButton mDoneButton;
    private AppStatusView mAppStatusView;
    private RecyclerView mRecyclerView;
    private ProductVariationRecyclerAdapter mVariationsAdapter;
    private ProductVariationRecyclerAdapter mOptionsAdapter;
    /**
     * When false, onDismiss neither notifies the section context nor logs; it is cleared on state
     * save and when the dialog is rebuilt from saved state.
     */
    private boolean updateOnDismiss = true;
    /**
     * Set in onSaveInstanceState so the sheet closes itself the next time the fragment resumes.
     */
    private boolean dismissOnResume = false;
    private boolean promptForOptions = false; // Prompt for options if the product has them.
    /**
     * Stays true unless the back-press path closes the sheet, so any other dismissal without a
     * selection (outside touch, swipe to hidden) is logged as "outside_modal".
     */
    private boolean dismissFromOutsideTouch = true;
    private ProductDetailFrameV1Model.ProductRequirements mRequirements;
    /**
     * Filled in onAttach through the activity component; every analytics map gets its page view id
     * through addPageViewIdTags.
     */
    ClickStreamBehavior clickStreamBehavior;
    /**
     * Proxy built in setSectionContext; it handles variation selection and customize-done URIs
     * itself and passes other URIs to the proxy's default handling.
     */
    private SectionsHelper.SectionContext mSectionContext;
    private SectionsHelper.SectionContext strongReferenceSectionContext;
    /**
     * Analytics-only proxies over mSectionContext that change only the navigation URI and page
     * name; the logging methods pick one by mRequirements.hasOptions().
     */
    private SectionsHelper.SectionContext mVariationSelectSectionContext = null;
    private SectionsHelper.SectionContext mProductCustomizationSectionContext = null;
    // Variable for BottomSheetBehavior
    private BottomSheetBehavior behavior;

    /**
     * Which adapter the RecyclerView holds; NONE when the list is not built yet or holds neither
     * adapter.
     */
    private enum RequirementsView {NONE, VARIATION, OPTION}

    /**
     * Creates a PDPBottomSheetView for the given requirements and section context.
     */
    public static PDPBottomSheetView newInstance(ProductDetailFrameV1Model.ProductRequirements requirements, SectionsHelper.SectionContext sectionContext, int adapterPosition, boolean promptForOptions) {
        // Stays null if any step below throws, because both catch branches swallow the error; for
        // example, a null requirements makes setRequirements throw and the caller receives null.
        PDPBottomSheetView returnValue = null;
        try {
            returnValue = new PDPBottomSheetView();

            Bundle args = new Bundle();
            returnValue.setRequirements(requirements);
            returnValue.setSectionContext(sectionContext, promptForOptions);
            // Only the position goes into the arguments; requirements and context are plain
            // fields, so the framework cannot restore them when it recreates the fragment.
            args.putInt(ARG_INVOKER_ADAPTER_POSITION, adapterPosition);

            returnValue.setArguments(args);
        } catch (HandledException handledException) {

        } catch (Throwable unhandledException) {
            ErrorHelper.log(unhandledException);
        }

        return returnValue;
    }

    /**
     * The fragment framework recreates fragments through this public no-argument constructor.
     */
    public PDPBottomSheetView() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs here so clickStreamBehavior is set before onCreateDialog and the logging
        // methods read it.
        Injector.getActivityComponent(getActivity()).inject(this);
        // Each attach starts a new page view id for this sheet's analytics.
        clickStreamBehavior.regeneratePageViewId();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bsd = null;
        try {
            // A recreated instance has no requirements or context, so it clears updateOnDismiss to
            // avoid reporting a false dismissal, closes itself, and returns a plain dialog.
            if (savedInstanceState != null) {
                updateOnDismiss = false;
                dismiss();
                return super.onCreateDialog(savedInstanceState);
            }
            // Overrides back so that, on the options list of a product with several variations,
            // back returns to the variation list instead of closing.
            bsd = new BottomSheetDialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    try {
                        if (getCurrentRequirementsView() == RequirementsView.OPTION && mRequirements.hasMultipleVariations()) {
                            switchRecyclerViewAdapter(RequirementsView.VARIATION);
                            notifyDataChangedInAdapters();
                        } else {
                            // Tags the coming dismissal as "back_button" for
                            // logDismissedWithoutSelection.
                            dismissFromOutsideTouch = false;
                            dismiss();
                        }
                    } catch (HandledException handledException) {

                    } catch (Throwable unhandledException) {
                        ErrorHelper.log(unhandledException);
                    }
                }
            };
            View layout = View.inflate(getContext(), R.layout.bottom_sheet_pdp, null);
            mTitle = layout.findViewById(R.id.title);
            mRecyclerView = layout.findViewById(R.id.recyclerview);
            // Both adapters are built once from the same requirements; a later switch only changes
            // which one is attached, so the rows they bind to stay the same.
            mVariationsAdapter = new ProductVariationRecyclerAdapter(
                    getContext(),
                    ProductHelper.getVariationGroupBindableListFromRequirements(mRequirements.groups, mSectionContext));
            mOptionsAdapter = new ProductVariationRecyclerAdapter(
                    getContext(),
                    ProductHelper.getOptionBindableListFromRequirements(mRequirements.options, mSectionContext));
            mDoneButton = layout.findViewById(R.id.done_button);
            mAppStatusView = layout.findViewById(R.id.app_status_view);
            mDoneButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);

            mDoneButton.setOnClickListener(this);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            // Picks the first list. It shows variations when several exist and none is selected,
            // when there are no options, or when promptForOptions is false. It shows options only
            // when a variation is already settled and options must be prompted. For example,
            // several variations with one selected, options present and prompting on gives OPTION.
            if (mRequirements.hasMultipleVariations() && mRequirements.getSelectedVariation() == null) {
                switchRecyclerViewAdapter(RequirementsView.VARIATION);
            } else if (!mRequirements.hasOptions() || !promptForOptions) { //if it doesn't have options, or prompt for options is false, show the ProductRequirements.VARIATION
                switchRecyclerViewAdapter(RequirementsView.VARIATION);
            } else {
                switchRecyclerViewAdapter(RequirementsView.OPTION);
            }

            final BottomSheetDialog myDialog = bsd;

            bsd.setContentView(layout);
            // Save the dialog's BottomSheetBehavior into a field
            //noinspection ConstantConditions
            behavior = BottomSheetBehavior.from((FrameLayout) bsd.findViewById(R.id.design_bottom_sheet));
            // Runs after the first layout, when the window and display metrics are available, then
            // removes itself so it runs only once.
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        DisplayMetrics metrics = new DisplayMetrics();
                        myDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int pdpTabletWidth = DisplayUtil.convertDpToPx(533);
                        // Screens wider than 533dp get a fixed-width modal.
                        if (DisplayUtil.convertPxToDp((metrics.widthPixels)) > 533) {
                            myDialog.getWindow().setLayout(pdpTabletWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        // Opens the sheet fully rather than at its default peek height.
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } catch (HandledException handledException) {

                    } catch (Throwable unhandledException) {
                        ErrorHelper.log(unhandledException);
                    }
                }
            });
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    try {
                        // A hidden sheet, for example one swiped down, dismisses the fragment;
                        // isAdded skips this when the fragment is already detached.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN && PDPBottomSheetView.this.isAdded()) {
                            PDPBottomSheetView.this.dismiss();
                        }
                    } catch (HandledException handledException) {

                    } catch (Throwable unhandledException) {
                        ErrorHelper.log(unhandledException);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
            if (mRequirements != null) {
                // A null or empty title sets empty text instead of keeping whatever the layout
                // had.
                if (!TextUtils.isEmpty(mRequirements.title)) {
                    mTitle.setText(mRequirements.title);
                } else {
                    mTitle.setText("");
                }
            }
            // Must come after setSectionContext has built the modal proxies, since logPageView
            // reads them.
            logPageView();
        } catch (HandledException handledException) {

        } catch (Throwable unhandledException) {
            ErrorHelper.log(unhandledException);
        }

        return bsd;
    }

    @Override
    public void onDestroyView() {
        // Clear the children of each variation group.
        if (mRequirements != null) {
            if (mRequirements.groups != null) {
                for (ProductDetailFrameV1Model.ProductRequirements.VariationGroup group : mRequirements.groups) {
                    // Each group's children becomes the shared immutable empty list; the
                    // requirements object came from the caller and can outlive this view, and
                    // later attempts to add to these lists would throw.
                    group.children = Collections.emptyList();
                }
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only after onSaveInstanceState, so a sheet whose state was saved closes when the
        // user returns to it.
        if (dismissOnResume) {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.done_button) {
                // Same step as the customize-done URI in the section proxy: clear isConfirmed,
                // then validate, which sets isDone only when every option passes.
                mRequirements.isConfirmed = false;
                validateOptions();
            }
        } catch (HandledException handledException) {

        } catch (Throwable unhandledException) {
            ErrorHelper.log(unhandledException);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // Marks the shared requirements with shouldOpen and makes this instance close quietly:
            // no completion or dismissal callback, and a dismiss on the next resume.
            mRequirements.shouldOpen = true;
            updateOnDismiss = false;
            dismissOnResume = true;
        } catch (HandledException handledException) {

        } catch (Throwable unhandledException) {
            ErrorHelper.log(unhandledException);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            if (updateOnDismiss) {
                // isDone is set only by the finishing paths: a notify-me variation, a variation
                // with no options to prompt, or all options valid. Any other dismissal counts as
                // dismissed without selection.
                if (mRequirements.isDone) {
                    logSelectionCompletion();
                    mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductRequirementsCompletedUri(), SectionsHelper.NO_POSITION);
                } else {
                    logDismissedWithoutSelection();
                    mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductRequirementsDismissedUri(), SectionsHelper.NO_POSITION);
                }
            }
        } catch (HandledException handledException) {

        } catch (Throwable unhandledException) {
            ErrorHelper.log(unhandledException);
        }

        super.onDismiss(dialog);
    }

    /**
     * Validates all Options, and tries to focus on the first one that is invalid.
     */
    private void validateOptions() {
        // Counts the valid steps before the first invalid one, so it ends up as that step's index.
        // For example, valid, valid, invalid gives 2. A null options list or all-valid steps
        // leaves allOptionsAreValid true.
        int firstInvalidPosition = 0;
        boolean allOptionsAreValid = true;
        if (mRequirements.options != null) {
            for (ProductPersonalizationV1Model.PersonalizationStep step : mRequirements.options) {
                // if everything is valid, we'll get to the end of this loop.
                if (!step.isValid()) {
                    allOptionsAreValid = false;
                    break;
                }
                ++firstInvalidPosition;
            }
        }

        // We can dismiss if everything is valid.
        if (allOptionsAreValid) {
            // isDone must be set before dismiss, because onDismiss reads it to choose the
            // completed URI.
            mRequirements.isDone = true;
            dismiss();
            return;
        }

        // Otherwise, we're going to validate the option that is currently invalid.
        final int validatePosition = firstInvalidPosition;
        // Treats the index in mRequirements.options as the adapter position in the options list,
        // and casts the holder as an option row, so the options adapter must be the one attached.
        mRecyclerView.smoothScrollToPosition(firstInvalidPosition);
        // Delay the validation until after the list has time to scroll to the invalid option.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ProductVariationRecyclerAdapter.ProductOptionViewHolder holder = (ProductVariationRecyclerAdapter.ProductOptionViewHolder)
                            mRecyclerView.findViewHolderForAdapterPosition(validatePosition);
                    if (holder != null) {
                        holder.validate();
                    }
                } catch (HandledException handledException) {

                } catch (Throwable unhandledException) {
                    ErrorHelper.log(unhandledException);
                }

            }
        }, 250);

    }

    private RequirementsView getCurrentRequirementsView() {

        if (mRecyclerView == null) {
            return RequirementsView.NONE;
        }
        // Compares adapter instances by identity, so only the two adapters built in onCreateDialog
        // are recognized.
        if (mRecyclerView.getAdapter() == mVariationsAdapter) {
            return RequirementsView.VARIATION;
        } else if (mRecyclerView.getAdapter() == mOptionsAdapter) {
            return RequirementsView.OPTION;
        }

        return RequirementsView.NONE;
    }

    private void switchRecyclerViewAdapter(RequirementsView view) {
        // The progress state shows first. An empty variation list switches to the error state and
        // returns without changing the attached adapter. The options list has no such empty check.
        mAppStatusView.showProgress();
        if (view == RequirementsView.VARIATION) {
            if (mVariationsAdapter.getItemCount() == 0) {
                mAppStatusView.showError();
                return;
            }
            // Animates the swap from one list to the other.
            mRecyclerView.getLayoutManager().requestSimpleAnimationsInNextLayout();
            mRecyclerView.setAdapter(mVariationsAdapter);
            // Done appears only with options, because choosing a variation already moves the flow
            // on through the section proxy.
            mDoneButton.setVisibility(View.GONE);
        } else if (view == RequirementsView.OPTION) {
            mRecyclerView.getLayoutManager().requestSimpleAnimationsInNextLayout();
            mRecyclerView.setAdapter(mOptionsAdapter);
            mDoneButton.setVisibility(View.VISIBLE);
        }
        mAppStatusView.showContent();
    }

    private void logPageView() {
        // Chooses by hasOptions(), not by the list on screen. For example, a product with options
        // opened with promptForOptions false is still logged as "productCustomizationModal". The
        // caller's navigation URI is passed as the referring page.
        SectionsHelper.SectionContext sectionContext = mRequirements.hasOptions() ? mProductCustomizationSectionContext : mVariationSelectSectionContext;
        AnalyticsHelper.INSTANCE.logPageView(sectionContext.getNavigationUri().toString(),
                sectionContext.getPageName(),
                mSectionContext.getNavigationUri().toString(),
                AnalyticsHelper.DLRAction.CLICK.toString(),
                "",
                getAnalyticsTagsForPageView(),
                getEventId(),
                getStyleId(),
                null);
    }

    private void logSelectionCompletion() {
        String styleId = getStyleId();
        String productId = getProductId();
        String eventId = getEventId();
        Map<String, Object> actionAnalyticsAttributes = new HashMap<String, Object>();
        // The selected variation's attributes go under "variation" only when the helper returns a
        // map.
        Map<String, Object> scopedAttributes = ProductHelper.getAttributesForVariation(mRequirements.selectedVariation);
        if (scopedAttributes != null) {
            actionAnalyticsAttributes.put("variation", scopedAttributes);
        }

        addPageViewIdTags(actionAnalyticsAttributes);
        // With options, one CLICK event goes to the customize URI, tagged "submit_button". Without
        // options, a CLICK goes to the variation-select URI, then an AUTO event records the return
        // to the caller's page with only page view ids.
        if (mRequirements.hasOptions()) {
            actionAnalyticsAttributes.put("uiElement", "submit_button");

            AnalyticsHelper.logHandledUserActionNoPosition(mProductCustomizationSectionContext.getNavigationUri(),
                    mProductCustomizationSectionContext.getPageName(),
                    AnalyticsHelper.DLRAction.CLICK,
                    UriHelper.Navigation.buildCustomizeProductUri(),
                    actionAnalyticsAttributes,
                    null,
                    eventId,
                    styleId,
                    productId);

        } else {
            AnalyticsHelper.logHandledUserActionNoPosition(mVariationSelectSectionContext.getNavigationUri(),
                    mVariationSelectSectionContext.getPageName(),
                    AnalyticsHelper.DLRAction.CLICK,
                    UriHelper.Navigation.buildVariationSelectUri(),
                    actionAnalyticsAttributes,
                    null,
                    eventId,
                    styleId,
                    productId);

            Map<String, Object> pageAnalyticsAttributes = new HashMap<>();

            addPageViewIdTags(pageAnalyticsAttributes);
            AnalyticsHelper.logHandledUserActionNoPosition(mVariationSelectSectionContext.getNavigationUri(),
                    mVariationSelectSectionContext.getPageName(),
                    AnalyticsHelper.DLRAction.AUTO,
                    mSectionContext.getNavigationUri(),
                    pageAnalyticsAttributes,
                    null,
                    eventId,
                    styleId,
                    productId);
        }
    }

    private void logDismissedWithoutSelection() {
        Map<String, Object> actionAnalyticsAttributes = new HashMap<>();

        // Chooses the staticType tag from whether the back press closed the sheet.
        if (dismissFromOutsideTouch) {
            actionAnalyticsAttributes.put("staticType", "outside_modal");
        } else {
            actionAnalyticsAttributes.put("staticType", "back_button");
        }

        addPageViewIdTags(actionAnalyticsAttributes);
        SectionsHelper.SectionContext sectionContext = mRequirements.hasOptions() ? mProductCustomizationSectionContext : mVariationSelectSectionContext;
        // Page view ids are put in the map before the chosen modal proxy regenerates its page view
        // id.
        sectionContext.regeneratePageViewId();
        AnalyticsHelper.logHandledUserActionNoPosition(sectionContext.getNavigationUri(),
                sectionContext.getPageName(),
                AnalyticsHelper.DLRAction.CLICK,
                mSectionContext.getNavigationUri(),
                actionAnalyticsAttributes,
                null,
                getEventId(),
                getStyleId(),
                getProductId());
    }

    @Nullable
    private String getStyleId() {
        // Reads "styleId" from the page attributes derived from the caller's analytics tags; null
        // when the attributes or the key are missing.
        Map<String, Object> sectionAttributes = ProductHelper.getPageAttributes(mSectionContext.getAnalyticsTags());
        Object styleId = sectionAttributes != null ? sectionAttributes.get("styleId") : null;
        return styleId != null ? styleId.toString() : null;
    }

    @Nullable
    private String getProductId() {
        ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation variation = mRequirements.selectedVariation;
        // Uses the selected variation's id as the product id, or null when nothing is selected.
        return variation != null ? Integer.toString(variation.id) : null;
    }

    @Nullable
    private String getEventId() {
        ProductV2 product = mRequirements.product;
        // Uses the product's active event id, or null when the requirements carry no product.
        return product != null ? Integer.toString(product.activeEventId) : null;
    }

    private void addPageViewIdTags(Map<String, Object> analyticsAttributes) {
        analyticsAttributes.put("pageViewId", clickStreamBehavior.getPageViewId());
        // pdp_pageViewId is added only when the parent section context is a
        // ProductDetailFrameV1Model; its value comes from the caller context through the proxy's
        // getPageViewId.
        if (mSectionContext.getParentSectionContext() instanceof ProductDetailFrameV1Model) {
            analyticsAttributes.put("pdp_pageViewId", mSectionContext.getPageViewId());
        }
    }

    private Map<String, Object> getAnalyticsTagsForPageView() {

        // Gathers page attributes for every variation of every group into one list.
        List<Map<String, Object>> allVariations = new ArrayList<>();
        if (mRequirements.groups != null) {

            for (ProductDetailFrameV1Model.ProductRequirements.VariationGroup currentVariationGroup : mRequirements.groups) {
                allVariations.addAll(ProductHelper.getPageAttributesForVariations(currentVariationGroup.variations));
            }
        }

        Map<String, Object> pageAttributes = new HashMap<>();
        // Nests as pageAttributes → visibleInfo → variations, and omits the block when no
        // variation produced attributes; page view ids are added at the top level either way.
        if (!allVariations.isEmpty()) {
            Map<String, Object> visibleInfo = Collections.singletonMap("variations",
                    allVariations);
            pageAttributes.put("pageAttributes",
                    Collections.singletonMap("visibleInfo",
                            visibleInfo));
        }
        addPageViewIdTags(pageAttributes);

        return pageAttributes;
    }

    public void setRequirements(ProductDetailFrameV1Model.ProductRequirements requirements) {
        mRequirements = requirements;
        // Resets isDone so a requirements object reused from an earlier sheet starts unfinished; a
        // null argument throws here.
        requirements.isDone = false;
    }

    public void setSectionContext(SectionsHelper.SectionContext context, boolean shouldPromptForOptions) {
        promptForOptions = shouldPromptForOptions;
        strongReferenceSectionContext = context;
        // Handles variation-selected and customize-done URIs itself and passes everything else to
        // the proxy's default handling.
        mSectionContext = new SectionsHelper.SectionContextProxy(context) {
            @Override
            public void onFragmentInteraction(Uri navigationUri, int navigationPosition) {
                try {
                    switch (UriHelper.Navigation.fragmentUriMatcher.match(navigationUri)) {
                        // variation selected
                        case UriHelper.MatcherCodes.CODE_PRODUCT_VARIATION_SELECTED: {
                            // Takes path segment 1 as the variation id; a non-numeric segment
                            // throws and is only logged by the catch below.
                            int variationId = Integer.valueOf(navigationUri.getPathSegments().get(1));
                            boolean isVariationNotifyMe = false;
                            if (mRequirements.groups != null) {

                                for (ProductDetailFrameV1Model.ProductRequirements.VariationGroup currentGroup : mRequirements.groups) {
                                    if (currentGroup.variations != null) {
                                        // Every variation with a matching id in any group is
                                        // selected through setSelectedVariation with the caller's
                                        // context, and every other variation has selected cleared.
                                        for (ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation currentVariation : currentGroup.variations) {
                                            if (currentVariation.id == variationId) {
                                                mRequirements.setSelectedVariation(currentVariation, context);
                                                if (currentVariation.shouldShowNotifyMe()) {
                                                    isVariationNotifyMe = true;
                                                }
                                            } else {
                                                currentVariation.selected = false;
                                            }
                                        }
                                    }
                                }
                            }
                            // A notify-me variation finishes at once and skips any options.
                            if (isVariationNotifyMe) {
                                mRequirements.isDone = true;
                                dismiss();
                            } else {
                                // Checks options for non-null rather than hasOptions(), and moves
                                // to options only when prompting; otherwise the variation alone
                                // completes the sheet.
                                if (mRequirements.options != null && promptForOptions) {
                                    switchRecyclerViewAdapter(RequirementsView.OPTION);
                                    notifyDataChangedInAdapters();
                                } else {
                                    mRequirements.isDone = true;
                                    dismiss();
                                }
                            }
                            break;
                        }
                        // personalization step submitted
                        case UriHelper.MatcherCodes.CODE_PRODUCT_CUSTOMIZE_DONE_PRESSED: {
                            mRequirements.isConfirmed = false;
                            validateOptions();
                            break;
                        }
                        default: {
                            super.onFragmentInteraction(navigationUri, navigationPosition);
                            break;
                        }
                    }
                } catch (HandledException handledException) {

                } catch (Throwable unhandledException) {
                    ErrorHelper.log(unhandledException);
                }

            }

            @Override
            @NonNull
            public String getPageViewId() {
                // Returns the caller context's id, so pdp_pageViewId in addPageViewIdTags matches
                // the caller's page view.
                return context.getPageViewId();
            }
        };
        // The modal proxies wrap mSectionContext, so apart from the URI and page name their calls
        // go through the same intercepting proxy.
        mVariationSelectSectionContext = new SectionsHelper.SectionContextProxy(mSectionContext) {
            @Override
            public Uri getNavigationUri() {
                return UriHelper.Navigation.buildVariationSelectModalUri();
            }

            @Override
            public String getPageName() {
                return "variationSelectModal";
            }
        };

        mProductCustomizationSectionContext = new SectionsHelper.SectionContextProxy(mSectionContext) {
            @Override
            public Uri getNavigationUri() {
                return UriHelper.Navigation.buildProductCustomizationModalUri();
            }

            @Override
            public String getPageName() {
                return "productCustomizationModal";
            }
        };

    }

    public void notifyDataChangedInAdapters() {
        // Both adapters are refreshed because a selection changes requirement objects that either
        // list may show.
        mVariationsAdapter.notifyDataSetChanged();
        mOptionsAdapter.notifyDataSetChanged();
    }

}
