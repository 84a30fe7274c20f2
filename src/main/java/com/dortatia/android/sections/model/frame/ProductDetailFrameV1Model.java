/*
 * Holds the JSON-deserialized data for a product detail section, tracks the shopper's variation
 * and personalization choices, and derives from them what the section shows. Gson-style
 * deserialization fills the non-transient fields, and the transient fields carry runtime state
 * that starts fresh on each deserialized instance. ProductRequirements keeps the selected
 * variation and the options progress. Those choices decide which price info, sub-price text and
 * primary button are used, and they also rewrite page analytics maps. getSectionView inflates the
 * layout, bindSection hands this model to ProductDetailFrameV1View, and the items list is
 * flattened so that adapter positions map onto its panels in order.
 */
package com.dortatia.android.sections.model.frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.R;
import com.dortatia.android.ageGate.model.AgeVerificationModal;
import com.dortatia.android.network.dto.AnalyticsEvent;
import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.network.dto.Snipe;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.Badge;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.ImageGalleryModel;
import com.dortatia.android.sections.model.panel.fullwidth.OtherColorsV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ProductDashboardModel;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.util.Love;
import com.dortatia.android.sections.util.SectionAlignment;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.OneColumnFrameV1View;
import com.dortatia.android.sections.view.ProductDetailFrameV1View;
import com.dortatia.android.util.ButtonDTOWrapper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.ProductHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.ZuLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@Section(sectionKey = "product_detail_frame_v1")
public class ProductDetailFrameV1Model extends FrameModel {

    /**
     * Plain display data with no per-variation override: getHighlightInfoForDisplay always returns
     * the frame-level instance, which may be null.
     */
    public static class HighlightInfo {
        public String protocolUri;
        public String titleSpan;
        public String textAlignment;
    }

    /**
     * Appears both on the frame and on each Variation; getPriceInfoForDisplay prefers the selected
     * variation's copy, so every field here, including the dashboard panel, switches when the
     * selection changes.
     */
    public static class PriceInfo {
        public String priceSpan;
        public String sizeMessageSpan;
        public SectionAlignment priceAlignment;
        public BestPricePromise bestPricePromise;
        public Coupon coupon;
        public CouponV2 couponV2Top;
        public CouponV2 couponV2Bottom;

        /**
         * The JSON key differs from the field name; the value is read through
         * getDashboardFullWidth1ForDisplay, so it follows the selected variation's PriceInfo.
         */
        @SerializedName("dashboard_full_width_1")
        public FullWidthModel dashboardFullWidth1;

        public static class BestPricePromise {
            public String protocolUri;
            public String backgroundColor;
            public String titleSpan;
            public String subtitleSpan;
        }

        public static class Coupon {
            public String backgroundColor;
            public Applicable applicable;
            public Applied applied;
            /**
             * Transient, so deserialization leaves it out and every Coupon starts unapplied;
             * resetCouponState sets it back to false.
             */
            public transient AtomicBoolean isCouponApplied = new AtomicBoolean(false);

            public static class Applicable {
                public String analyticsUri;
                public String titleSpan;
                public String subtitleTextSpan;
                public String subtitleProtocolUri;
                public String borderColor;
            }

            public static class Applied {
                public String titleProtocolUri;
                public String titleSpan;
            }
        }

        public static class CouponV2 {
            public String backgroundColor;
            public State applicable;
            public State applied;
            public Details details;
            /**
             * Same runtime-only applied flag as Coupon, reset by resetCouponState when this coupon
             * is the first one present.
             */
            public transient AtomicBoolean isCouponApplied = new AtomicBoolean(false);

            public static class State {
                public String couponSpan;
                public String analyticsUri;
                public String titleSpan;
                public String backgroundColor;
                public String accessibilityText;
                public String couponColor;
            }

            public static class Details {
                public String protocolUri;
                public String textSpan;
                public String accessibilityText;
            }
        }
    }

    /**
     * Holds the variation groups and personalization options that must be completed before
     * purchase, plus the transient state recording the shopper's progress through them.
     */
    public static class ProductRequirements {
        public String sizeChartUri;
        public ProductV2 product;
        public List<VariationGroup> groups;
        public ArrayList<ProductPersonalizationV1Model.PersonalizationStep> options;

        public String title;
        public String protocolUri;
        public String subPriceSpan;
        public String subPriceProtocolUri;

        public OtherColorsV1Model addedToBasketUpsell;
        public AgeVerificationModal ageVerificationModal;

        // state controllers
        public transient VariationGroup.Variation selectedVariation;
        public transient boolean shouldOpen;
        /**
         * Only consulted when options is non-null; arePrerequisitesSatisfied and
         * haveOptionsBeenConfigured both depend on it being set outside this class, and reset
         * clears it.
         */
        public transient boolean isDone;
        /**
         * Read by hasConfirmed, set only by setConfirmed and cleared by reset; like isDone it
         * matters only when options exist.
         */
        public transient boolean isConfirmed;

        // return whether a variation choice has been made
        public boolean hasSelectedVariation() {
            // Tests the selectedVariation field, which is tracked apart from the per-variation
            // selected flags: setSelectedVariation writes only the field, while
            // getSelectedVariation reads only the flags.
            return selectedVariation != null;
        }

        /**
         * Are the prerequisites satisfied?
         *
         * @return boolean representing all prerequisites (variation selection complete,
         *         options configured)
         */
        public boolean arePrerequisitesSatisfied() {
            // Both checks must pass. For example, no selection gives false; a selection with a
            // non-null options list and isDone false gives false; a selection with options null
            // gives true.
            boolean satisfied = true;
            if (!hasSelectedVariation()) {
                satisfied = false;
            }

            // satisfied iff no options or options done
            if (hasOptions() && !isDone) {
                satisfied = false;
            }

            return satisfied;
        }

        public boolean haveOptionsBeenConfigured() {
            // An empty but non-null options list still counts as having options, so isDone must be
            // set before this returns true.
            return !hasOptions() || isDone;
        }

        public boolean hasConfirmed() {
            return !hasOptions() || isConfirmed;
        }

        public void setConfirmed() {
            isConfirmed = true;
        }

        // clear state for this variation group and all options
        public void reset() {
            // Clears the field, every variation's selected flag, each personalization step and
            // both progress flags, so both selection mechanisms go back to empty.
            selectedVariation = null;
            if (groups != null) {
                for (VariationGroup group : groups) {
                    if (group.variations != null) {
                        for (VariationGroup.Variation variation : group.variations) {
                            variation.selected = false;
                        }
                    }
                }
            }

            if (hasOptions()) {
                for (ProductPersonalizationV1Model.PersonalizationStep step : options) {
                    step.reset();
                }
            }

            isDone = false;
            isConfirmed = false;
        }

        // return the currently selected variation, return null if none have been selected
        public VariationGroup.Variation getSelectedVariation() {
            // Scans groups in list order and returns the first flagged variation, so if several
            // are flagged the earliest one wins.
            if (groups != null) {
                for (VariationGroup group : groups) {
                    if (group.variations != null) {
                        for (VariationGroup.Variation variation : group.variations) {
                            if (variation.selected) {
                                return variation;
                            }
                        }
                    }
                }
            }

            return null;
        }

        // Sets the selected variation: returns true if able to find / set selected variation
        // returns false if unable to find variation
        //
        // By not clearing the selection we allow the old selection to persist
        // if the variation is not found in the product. In the case that variation is not found
        // the old selection is retained for the user.
        public boolean setSelectedVariation(int variationId, SectionsHelper.SectionContext context) {
            // Matches by numeric id across all groups; with duplicate ids the first match in group
            // order is used, and on no match nothing changes and false is returned.
            if (groups != null) {
                for (VariationGroup group : groups) {
                    if (group.variations != null) {
                        for (VariationGroup.Variation variation : group.variations) {
                            if (variationId == variation.id) {
                                setSelectedVariation(variation, context);
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        }

        //this sets the selected variation in all scenarios
        public void setSelectedVariation(VariationGroup.Variation selectedVariation, SectionsHelper.SectionContext context) {
            // The field is assigned before and outside the tryCatch-wrapped analytics work, so the
            // selection is recorded whatever happens in that block.
            this.selectedVariation = selectedVariation;
            SafetyHelper.tryCatch(() -> {
                if (context != null) {
                    // The edits below are made directly on the maps these helpers return: page
                    // holds page-level attributes and pageInfo its visible part.
                    Map page = ProductHelper.getPageAttributes(context.getAnalyticsTags());
                    Map<String, Object> pageInfo = ProductHelper.getVisibleInfo(page);
                    Map<String, Object> variationAttributes = ProductHelper.getAttributesForVariation(selectedVariation);
                    Map<String, Object> selectedVariationInfo = ProductHelper.getVisibleInfo(variationAttributes);

                    // All four maps are required; if any is null, nothing is rewritten and the
                    // page view id is not regenerated either.
                    if (page != null && pageInfo != null && variationAttributes != null && selectedVariationInfo != null) {
                        context.regeneratePageViewId();

                        // Set or delete previously selected variation id
                        if (page.containsKey("selectedVariationId")) {
                            page.put("previouslySelectedVariationId", page.get("selectedVariationId"));
                        } else {
                            page.remove("previouslySelectedVariationId");
                        }

                        // Mandatory analytics on page level
                        updateAnalyticsFromSelectedVariation(page, variationAttributes, "selectedVariationId", "id");
                        updateAnalyticsFromSelectedVariation(page, variationAttributes, "freeShippingEligible", "freeShippingEligible");

                        // Optional analytics on visible level
                        updateAnalyticsFromSelectedVariation(pageInfo, selectedVariationInfo, "buttonText", "variationName");
                        // Min and max both come from the single variation price, so the range
                        // collapses: a price of 25 gives priceMin 25 and priceMax 25.
                        updateAnalyticsFromSelectedVariation(pageInfo, selectedVariationInfo, "priceMin", "price");
                        updateAnalyticsFromSelectedVariation(pageInfo, selectedVariationInfo, "priceMax", "price");
                        updateAnalyticsFromSelectedVariation(pageInfo, selectedVariationInfo, "suggestedValue");
                        updateAnalyticsFromSelectedVariation(pageInfo, selectedVariationInfo, "suggestedValueMin");
                        updateAnalyticsFromSelectedVariation(pageInfo, selectedVariationInfo, "suggestedValueMax");
                        updateAnalyticsFromSelectedVariation(pageInfo, selectedVariationInfo, "savings");
                        updateAnalyticsFromSelectedVariation(pageInfo, selectedVariationInfo, "savingsPercentage");
                        updateAnalyticsFromSelectedVariation(pageInfo, selectedVariationInfo, "currencyCode");
                        updateAnalyticsFromSelectedVariation(pageInfo, selectedVariationInfo, "isReadyToShip");
                        // These three are taken from the full variation attributes rather than the
                        // visible subset used above.
                        updateAnalyticsFromSelectedVariation(pageInfo, variationAttributes, "isAvailable");
                        updateAnalyticsFromSelectedVariation(pageInfo, variationAttributes, "remainingInventory");
                        updateAnalyticsFromSelectedVariation(pageInfo, variationAttributes, "inventoryUrgency");

                        // Variation arrays always have only one variation - the selected one
                        selectedVariationInfo.put("isNotifyMe", 0);
                        // A variation whose notified flag is set is reported as having a
                        // notification set. notify-me is always reported as 0.
                        selectedVariationInfo.put("isNotificationSet", selectedVariation.isNotified() ? 1 : 0);
                        pageInfo.put("isNotifyMe", 0);
                        pageInfo.put("isNotificationSet", selectedVariation.isNotified() ? 1 : 0);
                        // The list is built from a fresh getAttributesForVariation call, not from
                        // the variationAttributes map read earlier.
                        List<Map<String, Object>> singletonVariationList = Collections.singletonList(ProductHelper.getAttributesForVariation(selectedVariation));
                        pageInfo.put("variations", singletonVariationList);
                    }
                }
            });
        }

        /**
         * Shortcut for the common case where the page key and the variation key are the same.
         */
        private void updateAnalyticsFromSelectedVariation(Map<String, Object> pageInfo, Map<String, Object> selectedVariationInfo, String field) {
            updateAnalyticsFromSelectedVariation(pageInfo, selectedVariationInfo, field, field);
        }

        private void updateAnalyticsFromSelectedVariation(
                Map<String, Object> pageInfo,
                Map<String, Object> selectedVariationInfo,
                String pageField,
                String selectedVariationField) {

            // Uses key presence, not a null check, so a key that is present with a null value
            // copies null instead of removing the page entry.
            if (selectedVariationInfo.containsKey(selectedVariationField)) {
                pageInfo.put(pageField, selectedVariationInfo.get(selectedVariationField));
            } else {
                pageInfo.remove(pageField);
            }
        }


        // For one-variation use only
        public VariationGroup.Variation getOnlyVariation() {
            // Returns the first non-null variation in any group, skipping null entries, or null
            // when there is none.
            if (groups != null) {
                for (VariationGroup group : groups) {
                    if (group.variations != null) {
                        for (VariationGroup.Variation variation : group.variations) {
                            if (variation != null) {
                                return variation;
                            }
                        }
                    }
                }
            }

            return null;
        }

        public boolean hasOptions() {
            // True for any non-null list, including an empty one.
            return options != null;
        }

        // return if product has multiple variations (must check to display variations)
        public boolean hasMultipleVariations() {
            if (groups == null) {
                return false;
            }

            // The count accumulates across groups, so two groups with one variation each give true
            // once the second group is added.
            int variationCount = 0;

            for (VariationGroup group : groups) {
                if (group.variations != null) {
                    variationCount += group.variations.size();
                }

                // Checked after each group so the scan stops as soon as a second variation is
                // seen.
                if (variationCount > 1) {
                    return true;
                }
            }

            return  false;
        }

        public static class VariationGroup {
            public String titleSpan;
            public List<Variation> variations;
            public List<ProductHelper.RequirementBindable> children;

            /**
             * Not transient, so it can be filled from JSON like the other fields.
             */
            public boolean isExpanded;

            public static class Variation {
                public String titleSpan;
                public String subtitleSpan;
                public String priceSpan;
                public String subPriceSpan;
                public String subPriceProtocolUri;
                public String urgencySpan;
                public String path;
                public Snipe snipe;
                /**
                 * Matched against the id passed to setSelectedVariation(int, ...).
                 */
                public int id;
                /**
                 * Button logic treats only values above 0 as in stock, while shouldShowNotifyMe
                 * tests for exactly 0.
                 */
                public int available;
                /**
                 * Stored as an int: only 1 reads as notified, and setIsNotified writes 1 or 0.
                 */
                public int notified;
                public List<Icon> icons;
                public String customizeUri;
                public String notifyMeSpan;
                public String notificationSetSpan;
                public SectionModel.SectionAnalyticsContainer analytics;
                public PriceInfo priceInfo;

                /**
                 * Not transient, unlike the selectedVariation field; getSelectedVariation and
                 * reset work on this flag.
                 */
                public boolean selected;

                public boolean isNotified() {
                    return this.notified == 1;
                }

                public void setIsNotified(boolean isNotified) {
                    this.notified = isNotified ? 1 : 0;
                }

                public boolean shouldShowNotifyMe() {
                    return this.available == 0;
                }
            }
        }
    }

    public static class ReviewsSummary {
        public String averageRatingSpan;
        public String totalReviewsSpan;
        public String starColor;
        /**
         * Boxed so a missing rating stays null instead of defaulting to 0.
         */
        public Float averageRating;
        public String protocolUri;
    }

    public static class ButtonStates {
        public Button addToBasket;
        public Button notifyMe;
        public Button notifySet;
    }

    /**
     * Private and exposed only through getBadge and hasBadge.
     */
    private Badge badge;
    /**
     * Computed by updateEffectivePrimaryButton and null until that runs; not deserialized.
     */
    public transient Button effectivePrimaryButton;

    public OneColumnFrameV1Model oneColumnSection;
    public ImageGalleryModel imageGallery;
    public ProductRequirements productRequirements;
    public ButtonDTOWrapper buyNowButton;
    public Love love;
    public ReviewsSummary reviewsSummary;
    public ProductV2 product;
    public int selectedVariationId;
    public ButtonStates primaryButtonStates;
    /**
     * Starts hidden and changes only through setBuyNowButtonVisibility, which ignores the value
     * when buyNowButton is null.
     */
    public int buyNowButtonVisibility = View.GONE;
    public PriceInfo priceInfo;
    public HighlightInfo highlightInfo;
    @SerializedName("dashboard_full_width_2")
    public FullWidthModel dashboardFullWidth2;

    // Updates by user experience
    public transient ProductDashboardModel productDashboard = new ProductDashboardModel();
    public String secondaryButtonSpan = null;
    public String infoSpan = null;
    public String priceSpan = null;
    /**
     * Frame-level fallback returned by getSubPriceSpan when the selected variation has no
     * sub-price text.
     */
    public String subPriceSpan = null;
    public String productNameSpan = null;
    public String urgencySpan = null;

    public String brandNameSpan = null;
    public String brandProtocolUri = null;
    public String subPriceProtocolUri = null;

    /**
     * Panels laid end to end for the adapter; a position is resolved by subtracting each panel's
     * size in turn.
     */
    public List<FullWidthModel> items = new ArrayList<>();

    public Badge getBadge() {
        return badge;
    }

    public boolean hasBadge() {
        return this.badge != null;
    }

    public void updateEffectivePrimaryButton() {
        // Reports and returns early, leaving effectivePrimaryButton and the buy-now visibility as
        // they were.
        if (primaryButtonStates == null) {
            ErrorHelper.log(ErrorHelper.makeReport("null == primaryButtonStates").fillInStackTrace());
            return;
        }

        // If the selected variation is sold out and already notified - show the notify set button ignoring all other things.
        if (isVariationSelected() && isSelectedVariationNotified() && !isSelectedVariationAvailable()) {
            setBuyNowButtonVisibility(View.GONE);
            effectivePrimaryButton = primaryButtonStates.notifySet;
        } else if (!isSaleable()) {
            setBuyNowButtonVisibility(View.GONE);
            effectivePrimaryButton = primaryButtonStates.notifyMe;
        } else if (isVariationSelected()) {
            if (isSelectedVariationAvailable()) {
                setBuyNowButtonVisibility(View.VISIBLE);
                effectivePrimaryButton = primaryButtonStates.addToBasket;
            } else {
                setBuyNowButtonVisibility(View.GONE);
                effectivePrimaryButton = primaryButtonStates.notifyMe;
            }
        } else {
            // Variation not selected, at least one available - add to basket
            if (isAnyVariationAvailable()) {
                setBuyNowButtonVisibility(View.VISIBLE);
                effectivePrimaryButton = primaryButtonStates.addToBasket;
            } else {
                setBuyNowButtonVisibility(View.GONE);
                effectivePrimaryButton = primaryButtonStates.notifyMe;
            }
        }
    }

    public boolean isVariationSelected() {
        // Requires productRequirements to be non-null; tests the field, not the per-variation
        // selected flags.
        return productRequirements.selectedVariation != null;
    }

    private boolean isSelectedVariationNotified() {
        // Dereferences the selection directly, so callers must first check isVariationSelected, as
        // updateEffectivePrimaryButton does.
        return productRequirements.selectedVariation.isNotified();
    }

    public boolean isSelectedVariationAvailable() {
        // Null-safe itself; a selection with available 0 or below counts as unavailable.
        return productRequirements.selectedVariation != null && productRequirements.selectedVariation.available > 0;
    }

    public boolean isAnyVariationAvailable() {
        if (productRequirements.groups != null) {
            for (ProductRequirements.VariationGroup variationGroup : productRequirements.groups) {
                if (variationGroup.variations != null) {
                    for (ProductRequirements.VariationGroup.Variation variation : variationGroup.variations) {
                        if (variation.available > 0) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public boolean isSaleable() {
        // Requires product to be non-null; any non-zero value counts as saleable.
        return product.isSaleable != 0;
    }

    public PriceInfo getPriceInfoForDisplay() {
        // Uses the selected flags, not the selectedVariation field; with no flagged variation or
        // no variation PriceInfo it falls back to the frame value, which may itself be null.
        ProductRequirements.VariationGroup.Variation selectedOption = productRequirements.getSelectedVariation();
        if (selectedOption != null && selectedOption.priceInfo != null) {
            return selectedOption.priceInfo;
        }
        return priceInfo;
    }

    public HighlightInfo getHighlightInfoForDisplay() {
        // HighlightInfo may or may not be displayed
        return highlightInfo;
    }

    public FullWidthModel getDashboardFullWidth1ForDisplay() {
        // Returns null when neither the selected variation nor the frame has PriceInfo.
        if (getPriceInfoForDisplay() == null) {
            return null;
        }
        return getPriceInfoForDisplay().dashboardFullWidth1;
    }

    public String getFirstOrEmptyImageUrl() {
        // Guards against a missing gallery, empty media and a null first entry, and returns an
        // empty string rather than null.
        if (imageGallery != null && imageGallery.getMediaCount() > 0 && imageGallery.media.get(0) != null) {
            return imageGallery.media.get(0).url;
        }
        return "";
    }

    public boolean doesCouponExist() {
        return priceInfo != null && priceInfo.coupon != null;
    }

    public boolean doesCouponV2TopExist() {
        return priceInfo != null && priceInfo.couponV2Top != null;
    }

    public boolean doesCouponV2BottomExist() {
        return priceInfo != null && priceInfo.couponV2Bottom != null;
    }

    public void resetCouponState(final OneColumnFrameV1View view) {
        SafetyHelper.tryCatch(() -> {
            // Only the first coupon kind present, in the order coupon, couponV2Top,
            // couponV2Bottom, is reset and redrawn through productDashboard.
            if (priceInfo != null) {
                if (priceInfo.coupon != null) {
                    // The previous value returned by getAndSet is discarded, so this acts as a
                    // plain set to false.
                    priceInfo.coupon.isCouponApplied.getAndSet(false);
                    productDashboard.updateClickableCoupon(view);
                } else if (priceInfo.couponV2Top != null) {
                    priceInfo.couponV2Top.isCouponApplied.getAndSet(false);
                    productDashboard.updateClickableCouponV2Top(view);
                } else if (priceInfo.couponV2Bottom != null) {
                    priceInfo.couponV2Bottom.isCouponApplied.getAndSet(false);
                    productDashboard.updateClickableCouponV2Bottom(view);
                }
            }
        });
    }

    @Override
    public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters; the cast
        // requires the layout root to be an AbstractSectionView.
        return (AbstractSectionView) inflater.inflate(R.layout.section_product_detail_frame_v1, container, false);
    }

    @Override
    public void bindSection(AbstractSectionView view, SectionsHelper.SectionContext context) {
        // The base binding runs first, then the view-specific binding receives this model; the
        // cast requires the view created by getSectionView.
        super.bindSection(view, context);

        ((ProductDetailFrameV1View) view).bindSection(this);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.PRODUCT_DETAIL_FRAME_V1;
    }

    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        // Example: panels of sizes 3 and 5 with position 4; the first panel fails 4 < 3, position
        // becomes 1, and the second panel answers for its local position 1.
        for (FullWidthModel model : items) {
            if (position < model.size()) {
                return model.getItemViewTypeForPosition(position);
            }

            position -= model.size();
        }

        // should never make it out of the loop because the adapter should constrain positions
        ZuLog.e(SectionModel.TAG, "returning null in ProductDetailFrameV1Model in getItemViewTypeForPosition - position: " + position);
        return null;
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same position walk as getItemViewTypeForPosition; an out-of-range position binds nothing
        // and returns silently.
        for (FullWidthModel model : items) {
            if (position < model.size()) {
                model.bindViewHolder(holder, position);
                return;
            }

            position -= model.size();
        }
    }

    public String getPriceSpan() {
        // Follows the selected variation's PriceInfo when present, else the frame's, and gives
        // null when neither exists.
        PriceInfo info = getPriceInfoForDisplay();
        return info != null ? info.priceSpan : null;
    }

    //this is to display subprice content using data from selected variation
    public String getSubPriceSpan() {
        // Chosen per field: a non-null variation sub-price wins, otherwise the frame-level
        // subPriceSpan is used, even if the variation has other data.
        ProductRequirements.VariationGroup.Variation variation = productRequirements.getSelectedVariation();
        if (variation != null && variation.subPriceSpan != null) {
            return variation.subPriceSpan;
        }

        return subPriceSpan;
    }

    public String getSubPriceProtocolUri() {
        ProductRequirements.VariationGroup.Variation variation = productRequirements.getSelectedVariation();
        if (variation != null && variation.subPriceProtocolUri != null) {
            return variation.subPriceProtocolUri;
        }
        return subPriceProtocolUri;
    }

    public SectionAlignment getPriceAlignment() {
        PriceInfo info = getPriceInfoForDisplay();
        return info != null ? info.priceAlignment : null;
    }

    private void setBuyNowButtonVisibility(int value) {
        // When there is no buy-now button the visibility stays at its default of GONE whatever
        // updateEffectivePrimaryButton asks for.
        if (buyNowButton != null) {
            buyNowButtonVisibility = value;
        }
    }

    @NonNull
    @Override
    public AnalyticsEvent.AnalyticsData getAnalyticsData() {
        // Adds the product's active event id and product id, converted to strings, to the base
        // analytics data; requires product to be non-null.
        AnalyticsEvent.AnalyticsData analyticsData = super.getAnalyticsData();
        analyticsData.setEventId(String.valueOf(product.activeEventId));
        analyticsData.setStyleId(String.valueOf(product.id));
        return analyticsData;
    }
}
