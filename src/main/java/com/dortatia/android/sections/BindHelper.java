/*
 * Turns a BindableType into a RecyclerView.ViewHolder, and offers static helpers that adjust a
 * view's margins and padding, mostly from a SectionsHelper.SectionContext. createViewHolder first
 * asks the type's own ViewCreator, which is fixed per enum constant. Only when that is null does
 * it fall to a switch that inflates a layout into the parent without attaching it and wraps the
 * view in the matching holder. A failed creator, a failed inflate or cast, or a type with no case
 * is logged through ErrorHelper (HandledException excepted) and yields an EmptyViewHolder over a
 * blank View. The helpers that take a context read its full-width right margin pixel value and
 * leave the view untouched when that value marks it as unset.
 */
package com.dortatia.android.sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.EventV2;
import com.dortatia.android.network.dto.ShopCategory;
import com.dortatia.android.network.dto.ShopCategoryV2;
import com.dortatia.android.orders.actions.OrderStatusV1Model;
import com.dortatia.android.orders.confirmation.OrderConfirmationV1Model;
import com.dortatia.android.orders.details.OrderItemSummaryV1Model;
import com.dortatia.android.orders.main.OrderFilterV1Model;
import com.dortatia.android.orders.main.OrderItemGroupV1;
import com.dortatia.android.sections.model.frame.CartFrameV1Model;
import com.dortatia.android.sections.model.frame.CategoryTreeV1Model;
import com.dortatia.android.sections.model.panel.cell.BrandV1Model;
import com.dortatia.android.sections.model.panel.cell.BrandV2Model;
import com.dortatia.android.sections.model.panel.cell.BrandV3Model;
import com.dortatia.android.sections.model.panel.cell.DealDashV1Model;
import com.dortatia.android.sections.model.panel.cell.EventTileV1Model;
import com.dortatia.android.sections.model.panel.cell.EventV1Model;
import com.dortatia.android.sections.model.panel.cell.FillerTileV1Model;
import com.dortatia.android.sections.model.panel.cell.FlashFindsV1Model;
import com.dortatia.android.sections.model.panel.cell.HeroV1Model;
import com.dortatia.android.sections.model.panel.cell.ProductV1Model;
import com.dortatia.android.sections.model.panel.cell.ProductV2Model;
import com.dortatia.android.sections.model.panel.cell.SearchResultsTileV1Model;
import com.dortatia.android.sections.model.panel.cell.SquareImageTileV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ActionCellV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.AdHoleV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.AffiliateV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.AutoscaleHorizontalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.BannerV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.BannerV3Model;
import com.dortatia.android.sections.model.panel.fullwidth.BillboardV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.BogoUpsellV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.BrandFavoriteV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.BrandHeaderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.BrandsHorizontalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.BrandsHorizontalV3Model;
import com.dortatia.android.sections.model.panel.fullwidth.ButtonV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CardHeaderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CarouselV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemActionsV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemActionsV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemNoticeV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemNoticeV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemSummaryV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemSummaryV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemSummaryV3Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemTopBarV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemTopBarV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartNotificationHeaderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartNotificationHeaderV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartNotifyV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartPersonalizationV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartPersonalizationV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.CategoryDrillInV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CategoryHorizontalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CategoryHorizontalV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.CheckoutItemTileV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CheckoutSubmitButtonModel;
import com.dortatia.android.sections.model.panel.fullwidth.CollageV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CompetitorMessageModel;
import com.dortatia.android.sections.model.panel.fullwidth.CompetitorPriceModel;
import com.dortatia.android.sections.model.panel.fullwidth.ConfigurableSeparatorV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CouponModel;
import com.dortatia.android.sections.model.panel.fullwidth.CouponV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.DashboardButtonsModel;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV3Model;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV4Model;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV5Model;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV6Model;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV7Model;
import com.dortatia.android.sections.model.panel.fullwidth.DrillInV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.DrillInV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.DrillInV3Model;
import com.dortatia.android.sections.model.panel.fullwidth.DropdownV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.EmptyFullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.EventHorizontalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.EventHorizontalV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.EventHorizontalV3Model;
import com.dortatia.android.sections.model.panel.fullwidth.EventStoryboardV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ExpressCheckoutV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.FlagV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.GeotargetV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.GiftCardV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.GiftCardV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.GiftMessageV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.GroupHeaderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.HeroV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.HeroesHorizontalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ImageGalleryModel;
import com.dortatia.android.sections.model.panel.fullwidth.InternalOnlySearchV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.MessagingV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.MessagingV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.OrderSummaryV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.OrderTotalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.OtherColorsV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.PaymentMethodV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.PlaceholderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.PriceLoveShareModel;
import com.dortatia.android.sections.model.panel.fullwidth.ProductDashboardHighlightInfoModel;
import com.dortatia.android.sections.model.panel.fullwidth.ProductHorizontalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ProductTitleModel;
import com.dortatia.android.sections.model.panel.fullwidth.ReviewSummaryModel;
import com.dortatia.android.sections.model.panel.fullwidth.SBBGroupModel;
import com.dortatia.android.sections.model.panel.fullwidth.SearchDrillInV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SearchExactMatchV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SearchInstantResultHeaderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SearchInstantResultV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SearchSuggestionV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ShareBarV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ShippingCostSummaryV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ShippingOptionsV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ShippingOptionsV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.ShopByBrandHeaderModel;
import com.dortatia.android.sections.model.panel.fullwidth.ShopByBrandIndexItemModel;
import com.dortatia.android.sections.model.panel.fullwidth.ShopByBrandIndexModel;
import com.dortatia.android.sections.model.panel.fullwidth.ShopsHorizontalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SizeButtonsModel;
import com.dortatia.android.sections.model.panel.fullwidth.SmartPayV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SmartPayV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.TabBarModel;
import com.dortatia.android.sections.model.panel.fullwidth.TermsConditionsV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ToggleV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.VideoV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderNoPaddingModel;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV3Model;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV4Model;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV5Model;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV6Model;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV7Model;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV8Model;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV9Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ATBBillboardV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ATBStandardV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ATBSwipeableBaseModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.BannerV2;
import com.dortatia.android.sections.model.panel.fullwidth.layout.CardV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.CartItemGiftCardDetailsV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.CartItemSummaryV4Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.CategoriesInlineV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.HighlightSavingsV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ZuCardV2Header;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ZucardHeaderModel;
import com.dortatia.android.sections.util.Divider;
import com.dortatia.android.sections.view.CategoryHorizontalV1View;
import com.dortatia.android.sections.view.CategoryHorizontalV2View;
import com.dortatia.android.sections.view.EventHorizontalV1View;
import com.dortatia.android.sections.view.EventHorizontalV3View;
import com.dortatia.android.sections.view.ProductHorizontalV1View;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.viewholder.ATBInteractionBarViewHolder;
import com.dortatia.android.view.viewholder.EmptyViewHolder;
import com.dortatia.android.view.viewholder.EventHorizontalItemV2ViewHolder;
import com.dortatia.android.view.viewholder.HeaderV1ViewHolder;
import com.dortatia.android.view.viewholder.HeaderV2ViewHolder;

/**
 * A centralized class that takes care of binding data model with UI Views.
 */
public class BindHelper {

    /**
     * Replaces only the top margin, copying left, right and bottom from the current params so they
     * survive. The view must already carry ViewGroup.MarginLayoutParams: the cast throws on any
     * other params type, and a view whose params are null fails on the field reads. Values are in
     * pixels.
     */
    public static void setTopMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginParams.setMargins(marginParams.leftMargin, margin, marginParams.rightMargin, marginParams.bottomMargin);
        // Handing the mutated params back through setLayoutParams, rather than only changing the
        // object in place, is what makes the view request a new layout so the new margin is
        // actually applied.
        view.setLayoutParams(marginParams);
    }

    /**
     * Follows the same pattern as setTopMargin for the bottom edge. Left, top and right are read
     * back from the existing params and rewritten unchanged, so only the bottom value moves, and
     * the same MarginLayoutParams precondition applies.
     */
    public static void setBottomMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginParams.setMargins(marginParams.leftMargin, marginParams.topMargin, marginParams.rightMargin, margin);
        view.setLayoutParams(marginParams);
    }

    /**
     * Applies the context's full-width right margin to both the left and the right side, so a
     * section gets symmetric horizontal insets from the single value the context carries. When the
     * context holds MARGIN_NOT_SPECIFIED the view keeps whatever margins its layout gave it. This
     * overload writes the absolute left and right fields through setMargins, unlike the int
     * overload, which writes start and end.
     */
    public static void setLeftRightMargin(View view, SectionsHelper.SectionContext context) {
        if (SectionsHelper.MARGIN_NOT_SPECIFIED != context.getFullWidthRightMarginPixel()) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Top and bottom are copied from the current params so only the horizontal insets
            // change; for example, a context value of 24 gives 24 px on each side while the
            // vertical margins stay as inflated.
            marginParams.setMargins(context.getFullWidthRightMarginPixel(), marginParams.topMargin, context.getFullWidthRightMarginPixel(), marginParams.bottomMargin);
            view.setLayoutParams(marginParams);
        }
    }

    /**
     * Sets equal start and end margins in pixels with no context check, so it always overwrites
     * both horizontal margins. Because it uses start and end rather than left and right, the
     * values follow the layout direction: in a right-to-left layout, start resolves to the right
     * edge. Top and bottom margins are not touched.
     */
    public static void setLeftRightMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginParams.setMarginStart(margin);
        marginParams.setMarginEnd(margin);
        view.setLayoutParams(marginParams);
    }

    /**
     * Sets only the right margin to the context's full-width right margin, leaving left, top and
     * bottom as they were. Nothing changes when the context value is MARGIN_NOT_SPECIFIED. Like
     * the other margin helpers, it needs MarginLayoutParams on the view.
     */
    public static void setRightMargin(View view, SectionsHelper.SectionContext context) {
        if (SectionsHelper.MARGIN_NOT_SPECIFIED != context.getFullWidthRightMarginPixel()) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginParams.setMargins(marginParams.leftMargin, marginParams.topMargin, context.getFullWidthRightMarginPixel(), marginParams.bottomMargin);
            view.setLayoutParams(marginParams);
        }
    }

    /**
     * Writes the context's full-width right margin into the view's left padding, optionally
     * widened by the pdp_details_margin_shadow dimension; right, top and bottom padding are
     * preserved. With a context value of 16 px and a shadow dimension resolving to 4 px,
     * needsShadow true yields 20 px of left padding and false yields 16 px. Padding needs no
     * layout-params cast, so any view works here.
     */
    public static void setLeftPadding(View view, SectionsHelper.SectionContext context, boolean needsShadow) {
        if (SectionsHelper.MARGIN_NOT_SPECIFIED != context.getFullWidthRightMarginPixel()) {
            int shadowPadding = 0;
            if (needsShadow) {
                // The shadow dimension is resolved through the main activity held by
                // ActivityHelper.I, not through the view's own context, so that activity must be
                // available whenever this runs. getDimensionPixelSize rounds the dimension to
                // whole pixels.
                shadowPadding = ActivityHelper.I.getMainActivity().getResources().getDimensionPixelSize(R.dimen.pdp_details_margin_shadow);
            }
            // Only the left side is replaced; the other three sides are read back from the view so
            // earlier padding on them survives.
            view.setPadding(context.getFullWidthRightMarginPixel() + shadowPadding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Pads both horizontal sides of the view by the context's full-width right margin, keeping top
     * and bottom padding. It is the padding counterpart of the context-taking setLeftRightMargin,
     * and a MARGIN_NOT_SPECIFIED context leaves the padding untouched.
     */
    public static void setLeftRightPadding(View view, SectionsHelper.SectionContext context) {
        if (SectionsHelper.MARGIN_NOT_SPECIFIED != context.getFullWidthRightMarginPixel()) {
            view.setPadding(context.getFullWidthRightMarginPixel(), view.getPaddingTop(), context.getFullWidthRightMarginPixel(), view.getPaddingBottom());
        }
    }

    /**
     * Sets the left padding to exactly the shadow dimension, discarding any earlier left padding,
     * and does so unconditionally with no section context. Like setLeftPadding, it reads resources
     * from ActivityHelper's main activity, so that activity must exist at call time.
     */
    public static void setLeftShadowPadding(View view) {
        final int shadowPadding = ActivityHelper.I.getMainActivity().getResources().getDimensionPixelSize(R.dimen.pdp_details_margin_shadow);
        view.setPadding(shadowPadding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Gives the view a negative left margin equal to the context's full-width right margin,
     * pulling it left by the amount a parent padded with that same value pushed it in. For
     * example, a value of 24 px becomes a left margin of -24. The change is skipped when the value
     * is -1.
     */
    public static void undoParentLeftPadding(View view, SectionsHelper.SectionContext context) {
        if (-1 != context.getFullWidthRightMarginPixel()) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Top, right and bottom margins are copied from the current params, so only the left
            // edge moves; the view needs MarginLayoutParams like the other margin helpers.
            marginParams.setMargins(-1 * context.getFullWidthRightMarginPixel(), marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);
            view.setLayoutParams(marginParams);
        }
    }

    /**
     * Creates ViewHolder for ViewType
     *
     * @param viewType the view type
     * @return a ViewHolder
     */
    @NonNull
    public static RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, BindableType viewType) {
        // One local is reused by every case. Each branch assigns it from inflate and returns
        // immediately, so it never carries a value from one type to another.
        View view;
        // The inflater is built from the parent's context, so inflated views take that context's
        // theme and resources; creators receive this same inflater together with the parent.
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Types constructed with a ViewCreator are resolved here and never reach the switch, so a
        // case added for such a type would never run. viewType must be non-null, because this
        // lookup sits outside any try block.
        if (viewType.getViewCreator() != null) {
            try {
                // The creator chooses the layout and the holder class itself; its result is
                // returned as-is.
                return viewType.getViewCreator().createViewHolder(inflater, parent);
            } catch (Exception e) {
                // Only Exception is caught on this path, so an Error thrown by a creator
                // propagates to the caller, whereas the switch path below also catches Throwable.
                // The failure is logged and the list still receives a holder.
                ErrorHelper.log("Error creating view holder from creator", e);
                // The fallback is a bare View on the parent's context with no content, so the item
                // takes a slot in the list but shows nothing.
                return new EmptyViewHolder(new View(parent.getContext()));
            }
        }

        // Everything below runs inside one try, so a failed inflate, a root cast that does not
        // match, or a throwing holder constructor all end in the same empty-holder fallback as an
        // unrecognized type.
        try {
            // Each case inflates with attachToRoot false: the parent supplies layout params for
            // the new view, while adding it to the hierarchy is left to RecyclerView. Every case
            // returns, so no case runs on into the next; the only shared branch is the pair of
            // separator labels further down.
            switch (viewType) {

                // EVENT_HYBRID_V1 reuses the item layout and holder class of the second horizontal
                // event version rather than a layout of its own.
                case EVENT_HYBRID_V1:
                    view = inflater.inflate(R.layout.section_event_horizontal_v2_item, parent, false);
                    return new EventHorizontalItemV2ViewHolder(view);
                case EVENT_HORIZONTAL_V1:
                    // The cast requires the layout's root element to be an EventHorizontalV1View.
                    // If it is not, the ClassCastException is caught below and an empty holder is
                    // returned; the same holds for every case that casts the inflated root.
                    view = (EventHorizontalV1View) inflater.inflate(R.layout.section_event_horizontal_v1, parent, false);
                    return new EventHorizontalV1Model.EventHorizontalV1ViewHolder((EventHorizontalV1View) view);
                case EVENT_HORIZONTAL_V2:
                    view = inflater.inflate(R.layout.section_event_horizontal_v2, parent, false);
                    return new EventHorizontalV2Model.EventHorizontalV2ViewHolder(view);
                case EVENT_HORIZONTAL_V3:
                    view = (EventHorizontalV3View) inflater.inflate(R.layout.section_event_horizontal_v3, parent, false);
                    return new EventHorizontalV3Model.EventHorizontalV3ViewHolder((EventHorizontalV3View) view);
                // The vertical and rounded-corner vertical events differ only in layout and bind
                // through the same EventV1Model.EventViewHolder, while the horizontal EventV1
                // variants are built by creators declared in the enum.
                case EVENT_V1_VERTICAL:
                    view = inflater.inflate(R.layout.standard_event_v1_vertical, parent, false);
                    return new EventV1Model.EventViewHolder(view);
                case EVENT_V1_VERTICAL_ROUNDED_CORNERS:
                    view = inflater.inflate(R.layout.standard_event_v1_vertical_rounded_corners, parent, false);
                    return new EventV1Model.EventViewHolder(view);
                case EVENT_HORIZONTAL_STORYBOARD_V1:
                    view = inflater.inflate(R.layout.section_event_horizontal_storyboard_v1, parent, false);
                    return new EventStoryboardV1Model.EventHorizontalStoryboardV1ViewHolder(view);
                case CATEGORY_INLINE_V1:
                    view = inflater.inflate(R.layout.section_category_inline_item, parent, false);
                    return new CategoriesInlineV1Model.CategoryInlineV1ViewHolder(view);
                case CATEGORY_TREE_V1:
                    view = inflater.inflate(R.layout.section_category_tree_v1, parent, false);
                    return new CategoryTreeV1Model.CategoryTreeV1ViewHolder(view);
                case HEADER_V1:
                    view = inflater.inflate(R.layout.section_header_v1, parent, false);
                    return new HeaderV1ViewHolder(view);
                case DIVIDER_V1:
                    view = inflater.inflate(R.layout.section_divider_v1, parent, false);
                    return new Divider.DividerV1ViewHolder(view);
                case HEADER_V2:
                    view = inflater.inflate(R.layout.section_header_v2, parent, false);
                    return new HeaderV2ViewHolder(view);
                case SEARCH_V1:
                    view = inflater.inflate(R.layout.section_search_v1, parent, false);
                    return new InternalOnlySearchV1Model.SearchBoxV1ViewHolder(view);
                // The left and right collage variants share one holder class; only the inflated
                // layout differs.
                case COLLAGE_V1_LEFT:
                    view = inflater.inflate(R.layout.event_product_mix_left, parent, false);
                    return new CollageV1Model.CollageV1ViewHolder(view);
                case COLLAGE_V1_RIGHT:
                    view = inflater.inflate(R.layout.event_product_mix_right, parent, false);
                    return new CollageV1Model.CollageV1ViewHolder(view);
                // HERO_V1 inflates the same standard_event_v1_vertical layout as EVENT_V1_VERTICAL
                // but wraps it in HeroV1ViewHolder, so an edit to that layout affects both types.
                case HERO_V1:
                    view = inflater.inflate(R.layout.standard_event_v1_vertical, parent, false);
                    return new HeroV1Model.HeroV1ViewHolder(view);
                case HERO_V2:
                    view = inflater.inflate(R.layout.section_hero_v2, parent, false);
                    return new HeroV2Model.HeroV2ViewHolder(view);
                case BILLBOARD_V1:
                    view = inflater.inflate(R.layout.edgetoedge, parent, false);
                    return new BillboardV1Model.BillboardV1ViewHolder(view);
                case BANNER_V1:
                    view = inflater.inflate(R.layout.section_banner_v1, parent, false);
                    return new BannerV1Model.BannerV1ViewHolder(view);
                case PRODUCT_HORIZONTAL_V1:
                    view = (ProductHorizontalV1View) inflater.inflate(R.layout.section_product_horizontal_v1, parent, false);
                    return new ProductHorizontalV1Model.ProductHorizontalV1ViewHolder((ProductHorizontalV1View) view);
                // Three types share EmptyFooterViewHolder and differ only in layout: the section
                // footer, a blank tile and a horizontal blank tile.
                case EMPTY_FOOTER:
                    view = inflater.inflate(R.layout.section_empty_footer, parent, false);
                    return new EmptyFullWidthModel.EmptyFooterViewHolder(view);
                case EMPTY_TILE:
                    view = inflater.inflate(R.layout.blank_layout, parent, false);
                    return new EmptyFullWidthModel.EmptyFooterViewHolder(view);
                case HORIZONTAL_EMPTY_TILE:
                    view = inflater.inflate(R.layout.horizontal_tile_blank_layout, parent, false);
                    return new EmptyFullWidthModel.EmptyFooterViewHolder(view);
                case CATEGORY_HORIZONTAL_V1:
                    view = (CategoryHorizontalV1View) inflater.inflate(R.layout.section_category_horizontal_v1, parent, false);
                    return new CategoryHorizontalV1Model.CategoryHorizontalV1ViewHolder((CategoryHorizontalV1View) view);
                case CATEGORY_HORIZONTAL_V2:
                    view = (CategoryHorizontalV2View) inflater.inflate(R.layout.section_category_horizontal_v2, parent, false);
                    return new CategoryHorizontalV2Model.CategoryHorizontalV2ViewHolder((CategoryHorizontalV2View) view);
                case PLACEHOLDER_V1:
                    view = inflater.inflate(R.layout.app_status_loading_fixed_height, parent, false);
                    return new PlaceholderV1Model.PlaceholderV1ViewHolder(view);
                // FILTER_BAR inflates the ATB interaction bar layout, not section_filter_bar_v1,
                // which TAB_BAR uses further down.
                case FILTER_BAR:
                    view = inflater.inflate(R.layout.section_atb_interaction_bar, parent, false);
                    return new ATBInteractionBarViewHolder(view);
                case ATB_BILLBOARD_V1:
                    view = inflater.inflate(R.layout.section_atb_billboard_v1, parent, false);
                    return new ATBBillboardV1Model.ATBBillboardV1ViewHolder(view);
                case ATB_SWIPEABLE:
                    view = inflater.inflate(R.layout.section_atb_swipeable, parent, false);
                    return new ATBSwipeableBaseModel.ATBSwipeableViewHolder(view);
                case ATB_STANDARD_V1:
                    view = inflater.inflate(R.layout.section_atb_standard_v1, parent, false);
                    return new ATBStandardV1Model.SectionsATBStandardV1ViewHolder(view);
                case FLAG_V1:
                    view = inflater.inflate(R.layout.section_flag_v1, parent, false);
                    return new FlagV1Model.FlagV1ViewHolder(view);
                case AUTOSCALE_HORIZONTAL_V1:
                    view = inflater.inflate(R.layout.section_autoscale_horizontal_v1, parent, false);
                    return new AutoscaleHorizontalV1Model.AutoscaleHorizontalV1ViewHolder(view);
                case GEOTARGET_V1:
                    view = inflater.inflate(R.layout.section_geotarget_v1, parent, false);
                    return new GeotargetV1Model.GeotargetV1ViewHolder(view);
                case HEADER_V3:
                    view = inflater.inflate(R.layout.section_header_v3, parent, false);
                    return new HeaderV3Model.HeaderV3ViewHolder(view);
                case HEADER_V4:
                    view = inflater.inflate(R.layout.section_header_v4, parent, false);
                    return new HeaderV4Model.HeaderV4ViewHolder(view);
                case HEADER_V5:
                    view = inflater.inflate(R.layout.section_header_v5, parent, false);
                    return new HeaderV5Model.HeaderV5ViewHolder(view);
                case HEADER_V6:
                    view = inflater.inflate(R.layout.section_header_v6, parent, false);
                    return new HeaderV6Model.HeaderV6ViewHolder(view);
                case IMAGE_GALLERY:
                    view = inflater.inflate(R.layout.section_image_gallery, parent, false);
                    return new ImageGalleryModel.ImageGalleryViewHolder(view);
                case SIZE_BUTTONS:
                    view = inflater.inflate(R.layout.section_product_dashboard_size_buttons, parent, false);
                    return new SizeButtonsModel.SizeButtonsV1ViewHolder(view);
                case PDP_BUTTONS:
                    view = inflater.inflate(R.layout.section_product_dashboard_buttons, parent, false);
                    return new DashboardButtonsModel.SectionViewHolder(view);
                case PRODUCT_TITLE:
                    view = inflater.inflate(R.layout.section_product_dashboard_product_title, parent, false);
                    return new ProductTitleModel.SectionViewHolder(view);
                case PRICE_LOVE_SHARE:
                    view = inflater.inflate(R.layout.section_product_dashboard_love_share_price, parent, false);
                    return new PriceLoveShareModel.PriceLoverShareV1ViewHolder(view);
                case COMPETITOR_PRICE:
                    view = inflater.inflate(R.layout.section_product_dashboard_competitor_price, parent, false);
                    return new CompetitorPriceModel.CompetitorPriceV1ViewHolder(view);
                case COMPETITOR_MESSAGE:
                    view = inflater.inflate(R.layout.section_product_dashboard_competitor_message, parent, false);
                    return new CompetitorMessageModel.CompetitorMessageV1ViewHolder(view);
                case REVIEWS_SUMMARY:
                    view = inflater.inflate(R.layout.section_product_dashboard_reviews, parent, false);
                    return new ReviewSummaryModel.ReviewsSummaryModelV1ViewHolder(view);
                case DESCRIPTLET_V3:
                    view = inflater.inflate(R.layout.section_descriptlet_v3, parent, false);
                    return new DescriptletV3Model.DescriptletV3ViewHolder(view);
                case DESCRIPTLET_V5:
                    // DESCRIPTLET_V5 and DESCRIPTLET_V6 delegate to static factories on their
                    // models. These take the same inflater and parent as a ViewCreator, but they
                    // are called from this switch because these constants carry no creator.
                    return DescriptletV5Model.createViewHolder(inflater, parent);
                case DESCRIPTLET_V6:
                    return DescriptletV6Model.createViewHolder(inflater, parent);
                case TOGGLE_V1:
                    view = inflater.inflate(R.layout.section_toggle_v1, parent, false);
                    return new ToggleV1Model.ToggleV1ViewHolder(view);
                case OTHER_COLORS:
                    view = inflater.inflate(R.layout.section_other_colors_v1, parent, false);
                    return new OtherColorsV1Model.OtherColorsV1ViewHolder(view);
                case ZUCARD_HEADER:
                    view = inflater.inflate(R.layout.section_zucard_header, parent, false);
                    return new ZucardHeaderModel.ZucardHeaderViewHolder(view);
                case ZUCARD_HEADER_V2:
                    view = inflater.inflate(R.layout.section_zucard_v2_header, parent, false);
                    return new ZuCardV2Header.ZuCardV2HeaderSectionViewHolder(view);
                case BUTTON_V1:
                    view = inflater.inflate(R.layout.section_button_v1, parent, false);
                    return new ButtonV1Model.ButtonV1ViewHolder(view);
                case BRAND_HORIZONTAL_V1:
                    view = inflater.inflate(R.layout.section_brand_horizontal_v1, parent, false);
                    return new BrandsHorizontalV1Model.BrandHorizontalV1ViewHolder(view);
                case BRAND_V1:
                    view = inflater.inflate(R.layout.section_brand_v1, parent, false);
                    return new BrandV1Model.BrandV1ViewHolder(view);
                case BRAND_V2:
                    view = inflater.inflate(R.layout.section_brand_v2, parent, false);
                    return new BrandV2Model.BrandV2ViewHolder(view);
                case FLASH_FINDS_V1_HORIZONTAL:
                    view = inflater.inflate(R.layout.section_flash_finds_v1_horizontal, parent, false);
                    return new FlashFindsV1Model.FlashFindsViewHolder(view);
                case FLASH_FINDS_V1_VERTICAL:
                    view = inflater.inflate(R.layout.section_flash_finds_v1_vertical, parent, false);
                    return new FlashFindsV1Model.FlashFindsViewHolder(view);
                case VIDEO_V1:
                    view = inflater.inflate(R.layout.section_video_v1, parent, false);
                    return new VideoV1Model.VideoV1ViewHolder(view);
                case SEGMENTED_CONTROL:
                    view = inflater.inflate(R.layout.segmented_control, parent, false);
                    return new CartFrameV1Model.SegmentedControlViewHolder(view);
                case DRILL_IN_V1:
                    view = inflater.inflate(R.layout.section_drill_in_v1, parent, false);
                    return new DrillInV1Model.DrillInV1ViewHolder(view);
                case DRILL_IN_V2:
                    view = inflater.inflate(R.layout.section_drill_in_v2, parent, false);
                    return new DrillInV2Model.DrillInV2ViewHolder(view);
                case ORDER_SUMMARY:
                    view = inflater.inflate(R.layout.section_order_summary_2, parent, false);
                    return new OrderSummaryV1Model.OrderSummaryViewHolder(view);
                // The cart item top bar, summary and action types delegate to static
                // createViewHolder factories on their models, while CART_ITEM_SUMMARY_V4 is served
                // by a creator in the enum instead.
                case CART_ITEM_TOP_BAR_V1:
                    return CartItemTopBarV1Model.createViewHolder(inflater, parent);
                case CART_ITEM_TOP_BAR_V2:
                    return CartItemTopBarV2Model.createViewHolder(inflater, parent);
                case CART_ITEM_SUMMARY_V1:
                    return CartItemSummaryV1Model.createViewHolder(inflater, parent);
                case CART_ITEM_SUMMARY_V2:
                    return CartItemSummaryV2Model.createViewHolder(inflater, parent);
                case CART_ITEM_SUMMARY_V3:
                    return CartItemSummaryV3Model.createViewHolder(inflater, parent);
                case MESSAGING_V1:
                    view = inflater.inflate(R.layout.section_messaging_v1, parent, false);
                    return new MessagingV1Model.MessagingV1ViewHolder(view);
                case MESSAGING_V2:
                    view = inflater.inflate(R.layout.section_messaging_v2, parent, false);
                    return new MessagingV2Model.MessagingV2ViewHolder(view);
                case GIFT_CARD_V1:
                    view = inflater.inflate(R.layout.section_gift_card_v1, parent, false);
                    return new GiftCardV1Model.GiftCardViewHolder(view);
                case GIFT_MESSAGE_V1:
                    view = inflater.inflate(R.layout.section_gift_message_v1, parent, false);
                    return new GiftMessageV1Model.GiftMessageViewHolder(view);
                case TERMS_CONDITIONS_V1:
                    view = inflater.inflate(R.layout.section_terms_conditions_v1, parent, false);
                    return new TermsConditionsV1Model.TermsConditionsV1ViewHolder(view);
                case BOGO_UPSELL_V1:
                    view = inflater.inflate(R.layout.section_bogo_upsell_v1, parent, false);
                    return new BogoUpsellV1Model.BogoUpsellViewHolder(view);
                // Top and bottom end caps share CardV1Model.EndCap.EndCapViewHolder and differ
                // only in layout.
                case END_CAP_TOP:
                    view = inflater.inflate(R.layout.end_cap_top, parent, false);
                    return new CardV1Model.EndCap.EndCapViewHolder(view);
                case END_CAP_BOTTOM:
                    view = inflater.inflate(R.layout.end_cap_bottom, parent, false);
                    return new CardV1Model.EndCap.EndCapViewHolder(view);
                case CARD_HEADER_V1:
                    view = inflater.inflate(R.layout.section_card_header_v1, parent, false);
                    return new CardHeaderV1Model.CardHeaderViewHolder(view);
                case SMART_PAY_V1:
                    view = inflater.inflate(R.layout.section_smart_pay_v1, parent, false);
                    return new SmartPayV1Model.SmartPayViewHolder(view);
                case NOTIFY_V1:
                    view = inflater.inflate(R.layout.section_notify_v1, parent, false);
                    return new CartNotifyV1Model.CartNotifyV1ViewHolder(view);
                case GROUP_HEADER_V1:
                    view = inflater.inflate(R.layout.section_group_header_v1, parent, false);
                    return new GroupHeaderV1Model.GroupHeaderV1ViewHolder(view);
                case SHIPPING_OPTIONS_V1:
                    view = inflater.inflate(R.layout.section_shipping_options_v1, parent, false);
                    return new ShippingOptionsV1Model.ShippingOptionsV1ViewHolder(view);
                case SHIPPING_COST_SUMMARY_V1:
                    view = inflater.inflate(R.layout.section_shipping_cost_summary_v1, parent, false);
                    return new ShippingCostSummaryV1Model.ShippingCostSummaryViewHolder(view);
                case CART_ITEM_ACTION_V1:
                    return CartItemActionsV1Model.createViewHolder(inflater, parent);
                case CART_ITEM_ACTION_V2:
                    return CartItemActionsV2Model.createViewHolder(inflater, parent);
                // The two labels are stacked, so CONFIGURABLE_SEPARATOR and
                // HORIZONTAL_SEPARATOR_V2 build the same separator layout and holder.
                case CONFIGURABLE_SEPARATOR:
                case HORIZONTAL_SEPARATOR_V2:
                    view = inflater.inflate(R.layout.configurable_separator_layout, parent, false);
                    return new ConfigurableSeparatorV1Model.ConfigurableSeparatorViewHolder(view);
                // Deal dash left and right share DealDashV1ViewHolder; the chosen layout is the
                // only difference.
                case DEAL_DASH_V1_LEFT:
                    view = inflater.inflate(R.layout.section_deal_dash_v1_left, parent, false);
                    return new DealDashV1Model.DealDashV1ViewHolder(view);
                case DEAL_DASH_V1_RIGHT:
                    view = inflater.inflate(R.layout.section_deal_dash_v1_right, parent, false);
                    return new DealDashV1Model.DealDashV1ViewHolder(view);
                case AD_HOLE_V1:
                    view = inflater.inflate(R.layout.section_ad_hole_v1, parent, false);
                    return new AdHoleV1Model.AdHoleV1ViewHolder(view);
                // BANNER_V2 uses the zu_card_v2_banner layout with BannerV2's holder, while
                // BANNER_V1 is inflated above and BANNER_V3 comes from a creator.
                case BANNER_V2:
                    view = inflater.inflate(R.layout.zu_card_v2_banner, parent, false);
                    return new BannerV2.ZuCardV2BannerViewHolder(view);
                // TAB_BAR is the type that inflates section_filter_bar_v1, so the layout name and
                // the type name do not match.
                case TAB_BAR:
                    view = inflater.inflate(R.layout.section_filter_bar_v1, parent, false);
                    return new TabBarModel.TabBarV1ViewHolder(view);
                case ORDER_ITEM_SUMMARY_V1:
                    view = inflater.inflate(R.layout.section_order_item_summary_v1, parent, false);
                    return new OrderItemSummaryV1Model.OrderItemSummaryV1ViewHolder(view);
                // Order types are built in three ways: inline inflation for item summary, a static
                // factory for status, and creators in the enum for group, filter, total and
                // confirmation.
                case ORDER_STATUS_V1:
                    return OrderStatusV1Model.createViewHolder(inflater, parent);
                case PAYMENT_METHOD_V1:
                    view = inflater.inflate(R.layout.section_payment_method_v1, parent, false);
                    return new PaymentMethodV1Model.PaymentMethodV1ViewHolder(view);
                case SHARE_BAR_V1:
                    return ShareBarV1Model.createViewHolder(inflater, parent);
                default:
                    // Reached by any type that has neither a creator nor a case. The log records
                    // the type name, then control leaves the switch and reaches the empty-holder
                    // return at the end. A new BindableType therefore needs either a ViewCreator
                    // argument or a case here to render anything.
                    ErrorHelper.log(new Exception("Received section type that is not recognized: " + viewType));
            }
        } catch (HandledException e) {
            // Already handled; an empty view holder is returned below.
        } catch (Throwable t) {
            // Any other Throwable is logged before the shared fallback, including a
            // ClassCastException from a root cast, an exception from inflate or a holder
            // constructor, or an Error.
            ErrorHelper.log(t);
        }
        // This is the single exit for the default case, for HandledException and for any other
        // Throwable, so this path always hands RecyclerView a non-null holder.
        return new EmptyViewHolder(new View(parent.getContext()));
    }

    /**
     * Lists every section kind the list can show. A constant either carries a ViewCreator, which
     * createViewHolder calls directly, or uses the no-argument constructor and relies on a case in
     * the switch. Enum constants are singletons, so each creator instance declared here is shared
     * by every holder created for its type.
     */
    public enum BindableType {

        HEADER_V1,
        HEADER_V2,
        DIVIDER_V1,
        EVENT_HORIZONTAL_V1,
        EVENT_HORIZONTAL_V2,
        EVENT_HORIZONTAL_V3,
        /**
         * Three EventV1 constants share one creator class and differ only in the Orientation
         * passed in: STACKED, HORIZONTAL and HORIZONTAL_ROUNDED. The two vertical EventV1 types
         * below have no creator and are built in the switch.
         */
        EVENT_V1_HORIZONTAL(new EventV1Model.ViewCreator(EventV1Model.Orientation.STACKED)),
        EVENT_V1_HORIZONTAL_CAROUSEL_ITEM(new EventV1Model.ViewCreator(EventV1Model.Orientation.HORIZONTAL)),
        EVENT_V1_HORIZONTAL_CAROUSEL_ITEM_ROUNDED_CORNERS(new EventV1Model.ViewCreator(EventV1Model.Orientation.HORIZONTAL_ROUNDED)),
        EVENT_V1_VERTICAL,
        EVENT_V1_VERTICAL_ROUNDED_CORNERS,
        /**
         * EVENT_V2 takes its creator from the EventV2 class in the network dto package, as
         * SHOP_CATEGORY and SHOP_CATEGORY_V2 do from ShopCategory and ShopCategoryV2.
         */
        EVENT_V2(new EventV2.ViewCreator()),
        CATEGORY_INLINE_V1,
        COLLAGE_V1_LEFT,
        COLLAGE_V1_RIGHT,
        SEARCH_V1,
        /**
         * The search drill-in, exact-match, instant-result, instant-result header and suggestion
         * types are all creator-based; among the search types, only SEARCH_V1 is built in the
         * switch.
         */
        SEARCH_DRILL_IN_V1(new SearchDrillInV1Model.ViewCreator()),
        SEARCH_EXACT_MATCH_V1(new SearchExactMatchV1Model.ViewCreator()),
        SEARCH_INSTANT_RESULT_V1(new SearchInstantResultV1Model.ViewCreator()),
        SEARCH_INSTANT_RESULT_HEADER_V1(new SearchInstantResultHeaderV1Model.ViewCreator()),
        SEARCH_SUGGESTION_V1(new SearchSuggestionV1Model.ViewCreator()),
        HERO_V1,
        HERO_V2,
        BILLBOARD_V1,
        BANNER_V1,
        BANNER_V2,
        BANNER_V3(new BannerV3Model.ViewCreator()),
        PRODUCT_HORIZONTAL_V1,
        EMPTY_FOOTER,
        EMPTY_TILE,
        HORIZONTAL_EMPTY_TILE,
        CATEGORY_HORIZONTAL_V1,
        CATEGORY_HORIZONTAL_V2,
        CATEGORY_TREE_V1,
        FULL_WIDTHS_INLINE_V1,
        ONE_COLUMN_FRAME_V1,
        TWO_COLUMN_FRAME_V2,
        PLACEHOLDER_V1,
        EVENT_MASONRY_V1,
        EVENT_STORYBOARD_V1,
        EVENT_HORIZONTAL_STORYBOARD_V1,
        PRODUCT_GRID_V1,
        /**
         * PRODUCT_V1 and PRODUCT_V1_HORIZONTAL share ProductV1Model.ViewCreator with VERTICAL and
         * HORIZONTAL orientation respectively, while PRODUCT_V2 has its own creator.
         */
        PRODUCT_V1(new ProductV1Model.ViewCreator(ProductV1Model.Orientation.VERTICAL)),
        PRODUCT_V1_HORIZONTAL(new ProductV1Model.ViewCreator(ProductV1Model.Orientation.HORIZONTAL)),
        PRODUCT_V2(new ProductV2Model.ViewCreator()),
        REVIEW_V1,
        FILTER_V1,
        FILTER_BAR,
        ATB_BILLBOARD_GROUP_V1,
        ATB_BILLBOARD_V1,
        ATB_STANDARD_GROUP_V1,
        ATB_STANDARD_V1,
        ATB_SWIPEABLE_GROUP_V1,
        ATB_SWIPEABLE_GROUP_V2,
        ATB_SWIPEABLE,
        FLAG_V1,
        /**
         * Filler tiles follow the same orientation pattern as PRODUCT_V1: vertical for the plain
         * constant and horizontal for the suffixed one.
         */
        FILLER_TILE_V1(new FillerTileV1Model.ViewCreator(FillerTileV1Model.Orientation.VERTICAL)),
        FILLER_TILE_V1_HORIZONTAL(new FillerTileV1Model.ViewCreator(FillerTileV1Model.Orientation.HORIZONTAL)),
        AUTOSCALE_HORIZONTAL_V1,
        GEOTARGET_V1,
        EVENT_HYBRID_V1,
        UI_MANAGER_V1,
        HEADER_V3,
        HEADER_V4,
        HEADER_V5,
        HEADER_V6,
        /**
         * Headers V7 to V9 and HEADER_NO_PADDING come from creators, while HEADER_V3 to HEADER_V6
         * are inflated in the switch.
         */
        HEADER_V7(new HeaderV7Model.ViewCreator()),
        HEADER_V8(new HeaderV8Model.ViewCreator()),
        HEADER_V9(new HeaderV9Model.ViewCreator()),
        HEADER_NO_PADDING(new HeaderNoPaddingModel.ViewCreator()),
        IMAGE_GALLERY,
        BUTTON_V1,
        ZUCARD_HEADER,
        ZUCARD_HEADER_V2,
        /**
         * Descriptlet versions 1, 2, 4 and 7 use creators; version 3 is inflated in the switch,
         * and versions 5 and 6 call their models' static factories from there.
         */
        DESCRIPTLET_V1(new DescriptletV1Model.ViewCreator()),
        DESCRIPTLET_V2(new DescriptletV2Model.ViewCreator()),
        DESCRIPTLET_V3,
        DESCRIPTLET_V4(new DescriptletV4Model.ViewCreator()),
        DESCRIPTLET_V5,
        DESCRIPTLET_V6,
        DESCRIPTLET_V7(new DescriptletV7Model.ViewCreator()),
        OTHER_COLORS,
        PRICE_LOVE_SHARE,
        REVIEWS_SUMMARY,
        SIZE_BUTTONS,
        PRODUCT_TITLE,
        PDP_BUTTONS,
        BUY_BUTTON,
        AFFILIATE_V1(new AffiliateV1Model.ViewCreator()),
        TOGGLE_V1,
        BRAND_FAVORITE_V1(new BrandFavoriteV1Model.ViewCreator()),
        BRAND_HORIZONTAL_V1,
        BRAND_HORIZONTAL_V3(new BrandsHorizontalV3Model.ViewCreator()),
        BRAND_V1,
        BRAND_V2,
        BRAND_V3(new BrandV3Model.ViewCreator()),
        EVENT_GRID_V1,
        FLASH_FINDS_V1_HORIZONTAL,
        FLASH_FINDS_V1_VERTICAL,
        VIDEO_V1,
        SEGMENTED_CONTROL,
        DRILL_IN_V1,
        DRILL_IN_V2,
        DRILL_IN_V3(new DrillInV3Model.ViewCreator()),
        ORDER_SUMMARY,
        CLICKABLE_COUPON(new CouponModel.ViewCreator()),
        CLICKABLE_COUPON_V2(new CouponV2Model.ViewCreator()),
        CART_ITEM_TOP_BAR_V1,
        CART_ITEM_TOP_BAR_V2,
        CART_ITEM_SUMMARY_V1,
        CART_ITEM_SUMMARY_V2,
        CART_ITEM_SUMMARY_V3,
        CART_ITEM_NOTICE_V1(new CartItemNoticeV1Model.ViewCreator()),
        CART_ITEM_NOTICE_V2(new CartItemNoticeV2Model.ViewCreator()),
        MESSAGING_V1,
        MESSAGING_V2,
        CONFIGURABLE_SEPARATOR,
        CHECKOUT_SEPARATOR,
        CHECKOUT_SUBMIT_BUTTON(new CheckoutSubmitButtonModel.ViewCreator()),
        EXPRESS_CHECKOUT_V1(new ExpressCheckoutV1Model.ViewCreator()),
        HIGHLIGHT_SAVINGS_V1(new HighlightSavingsV1Model.ViewCreator()),
        GIFT_CARD_V1,
        GIFT_CARD_V2(new GiftCardV2Model.ViewCreator()),
        GIFT_MESSAGE_V1,
        TERMS_CONDITIONS_V1,
        BOGO_UPSELL_V1,
        END_CAP_TOP,
        END_CAP_BOTTOM,
        CARD_HEADER_V1,
        SMART_PAY_V1,
        NOTIFY_V1,
        GROUP_HEADER_V1,
        SHIPPING_OPTIONS_V1,
        SHIPPING_OPTIONS_V2(new ShippingOptionsV2Model.ViewCreator()),
        DROPDOWN_V1(new DropdownV1Model.ViewCreator()),
        ACTION_CELL_V1(new ActionCellV1Model.ViewCreator()),
        CART_ITEM_ACTION_V1,
        CART_ITEM_ACTION_V2,
        HORIZONTAL_SEPARATOR_V2,
        CART_PERSONALIZATION_V1(new CartPersonalizationV1Model.ViewCreator()),
        CART_PERSONALIZATION_V2(new CartPersonalizationV2Model.ViewCreator()),
        DEAL_DASH_V1_RIGHT,
        DEAL_DASH_V1_LEFT,
        COUNTRY_LIST_FRAME_V1,
        AD_HOLE_V1,
        COMPETITOR_PRICE,
        COMPETITOR_MESSAGE,
        HIGHLIGHT_INFO(new ProductDashboardHighlightInfoModel.ViewCreator()),
        STICKY_VIEW_V1,
        FILTER_BAR_V1,
        TAB_BAR,
        SHIPPING_COST_SUMMARY_V1,
        ORDER_ITEM_GROUP_V1(new OrderItemGroupV1.ViewCreator()),
        ORDER_ITEM_SUMMARY_V1,
        ORDER_FILTER_V1(new OrderFilterV1Model.ViewCreator()),
        ORDER_STATUS_V1,
        ORDER_TOTAL_V1(new OrderTotalV1Model.ViewCreator()),
        SMART_PAY_V2(new SmartPayV2Model.ViewCreator()),
        SHARE_BAR_V1,
        PAYMENT_METHOD_V1,
        CART_ITEM_GIFT_CARD_DETAILS_V1(new CartItemGiftCardDetailsV1Model.ViewCreator()),
        CART_ITEM_SUMMARY_V4(new CartItemSummaryV4Model.ViewCreator()),
        ORDER_CONFIRMATION_V1(new OrderConfirmationV1Model.ViewCreator()),
        CART_NOTIFICATION_HEADER_V1(new CartNotificationHeaderV1Model.ViewCreator()),
        CART_NOTIFICATION_HEADER_V2(new CartNotificationHeaderV2Model.ViewCreator()),
        /**
         * The boolean passed to EventTileV1Model.ViewCreator is true for the portrait constant and
         * false for the landscape one.
         */
        EVENT_TILE_V1_PORTRAIT(new EventTileV1Model.ViewCreator(true)),
        EVENT_TILE_V1_LANDSCAPE(new EventTileV1Model.ViewCreator(false)),
        BRAND_HEADER_V1(new BrandHeaderV1Model.ViewCreator()),
        SHOP_BY_BRAND_HEADER(new ShopByBrandHeaderModel.ViewCreator()),
        /**
         * The creators for the shop-by-brand group header and brand name are nested inside
         * SBBGroupModel.
         */
        SHOP_BY_BRAND_GROUP_HEADER(new SBBGroupModel.SBBGroupHeaderModel.ViewCreator()),
        SHOP_BY_BRAND_BRAND_NAME(new SBBGroupModel.SBBBrandNameModel.ViewCreator()),
        SHOP_BY_BRAND_INDEX(new ShopByBrandIndexModel.ViewCreator()),
        SHOP_BY_BRAND_INDEX_ITEM(new ShopByBrandIndexItemModel.ViewCreator()),
        SHOPS_HORIZONTAL_V1(new ShopsHorizontalV1Model.ViewCreator()),
        CATEGORY_DRILL_IN_V1(new CategoryDrillInV1Model.ViewCreator()),
        CHECKOUT_ITEM_TILE_V1(new CheckoutItemTileV1Model.ViewCreator()),
        HEROES_HORIZONTAL_V1(new HeroesHorizontalV1Model.ViewCreator()),
        SHOP_CATEGORY(new ShopCategory.ViewCreator()),
        SHOP_CATEGORY_V2(new ShopCategoryV2.ViewCreator()),
        SEARCH_RESULTS_TILE_V1(new SearchResultsTileV1Model.ViewCreator()),
        CAROUSEL_V1(new CarouselV1Model.ViewCreator()),
        SQUARE_IMAGE_TILE_V1(new SquareImageTileV1Model.ViewCreator());

        /**
         * Null for every constant built with the no-argument constructor. It is assigned only by
         * the constructor within this enum and read through getViewCreator, which decides between
         * the creator path and the switch.
         */
        @Nullable
        private ViewCreator viewCreator;

        /**
         * Constants built with this constructor keep a null creator, so they depend on a matching
         * case in createViewHolder's switch and otherwise render as an empty holder.
         */
        @Deprecated
        BindableType() {
        }


        /**
         * A null argument is accepted and behaves the same as the no-argument constructor.
         */
        BindableType(@Nullable ViewCreator viewCreator) {
            this.viewCreator = viewCreator;
        }

        /**
         * createViewHolder treats a non-null result as authoritative and skips the switch
         * entirely.
         */
        @Nullable
        public ViewCreator getViewCreator() {
            return viewCreator;
        }
    }

    /**
     * Contract for building one view holder for a BindableType. createViewHolder passes an
     * inflater made from the parent's context together with the parent, and it logs any Exception
     * thrown here and replaces the result with an EmptyViewHolder.
     */
    public interface ViewCreator {
        @NonNull
        RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent);
    }


}
