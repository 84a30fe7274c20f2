/*
 * Builds and returns a list of section model classes drawn from the orders packages, the frame,
 * cell, full-width, header and layout model packages, and the cookie consent view package. The
 * class has no fields and no shared state, so any instance gives the same result and calls can
 * happen in any order. Each call to the single method allocates a new list, fills it with class
 * literals one `add` at a time, and hands it to the caller. Every listed class is imported by
 * name, so renaming, moving or deleting any of these model classes stops this file from compiling
 * until its import and its `add` line change too.
 */
package com.dortatia.annotationprocessor.generated;

import com.dortatia.android.orders.actions.OrderActionsFrameV1Model;
import com.dortatia.android.orders.actions.OrderStatusV1Model;
import com.dortatia.android.orders.confirmation.OrderConfirmationFrameV1Model;
import com.dortatia.android.orders.confirmation.OrderConfirmationV1Model;
import com.dortatia.android.orders.details.OrderDetailsFrameV1Model;
import com.dortatia.android.orders.details.OrderItemSummaryV1Model;
import com.dortatia.android.orders.main.OrderFilterV1Model;
import com.dortatia.android.orders.main.OrderItemGroupV1;
import com.dortatia.android.orders.main.OrderMainPageFrameV1Model;
import com.dortatia.android.sections.model.frame.AccountFrameV1Model;
import com.dortatia.android.sections.model.frame.AddressEntryFormFrameV1Model;
import com.dortatia.android.sections.model.frame.AddressVerificationFrameV1Model;
import com.dortatia.android.sections.model.frame.CartFrameV1Model;
import com.dortatia.android.sections.model.frame.CategoryTreeV1Model;
import com.dortatia.android.sections.model.frame.CheckoutFrameV1Model;
import com.dortatia.android.sections.model.frame.GiftCardFrameV1Model;
import com.dortatia.android.sections.model.frame.GiftCardFrameV2Model;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.sections.model.frame.PaymentEntryFormFrameV1Model;
import com.dortatia.android.sections.model.frame.PaymentSelectionFrameV1Model;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.sections.model.frame.ReviewsFrameV1Model;
import com.dortatia.android.sections.model.frame.SearchFrameV1Model;
import com.dortatia.android.sections.model.frame.SearchFrameV2Model;
import com.dortatia.android.sections.model.frame.SearchResultsFrameV1Model;
import com.dortatia.android.sections.model.frame.ShippingAddressesFrameV1Model;
import com.dortatia.android.sections.model.frame.ShopByBrandFrameV1Model;
import com.dortatia.android.sections.model.frame.TwoColumnWireframeV1Model;
import com.dortatia.android.sections.model.frame.ZucardFrameV1Model;
import com.dortatia.android.sections.model.frame.ZucardFrameV2Model;
import com.dortatia.android.sections.model.frame.ZucardQuickAppFrameV1Model;
import com.dortatia.android.sections.model.panel.cell.BrandV1Model;
import com.dortatia.android.sections.model.panel.cell.BrandV2Model;
import com.dortatia.android.sections.model.panel.cell.BrandV3Model;
import com.dortatia.android.sections.model.panel.cell.DealDashV1Model;
import com.dortatia.android.sections.model.panel.cell.EmptyTileModel;
import com.dortatia.android.sections.model.panel.cell.EventTileV1Model;
import com.dortatia.android.sections.model.panel.cell.EventV1Model;
import com.dortatia.android.sections.model.panel.cell.EventV2Model;
import com.dortatia.android.sections.model.panel.cell.FillerTileV1Model;
import com.dortatia.android.sections.model.panel.cell.FlashFindsV1Model;
import com.dortatia.android.sections.model.panel.cell.HeroV1Model;
import com.dortatia.android.sections.model.panel.cell.HybridEventV1Model;
import com.dortatia.android.sections.model.panel.cell.ProductV1Model;
import com.dortatia.android.sections.model.panel.cell.ProductV2Model;
import com.dortatia.android.sections.model.panel.cell.SearchResultsTileV1Model;
import com.dortatia.android.sections.model.panel.cell.SingleEventTakeoverV1Model;
import com.dortatia.android.sections.model.panel.cell.SquareImageTileV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ActionCellV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.AdHoleV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.AffiliateV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.AutoscaleHorizontalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.BannerV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.BannerV3Model;
import com.dortatia.android.sections.model.panel.fullwidth.BillboardV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.BillboardV2Model;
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
import com.dortatia.android.sections.model.panel.fullwidth.CollageV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ConfigurableSeparatorV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CountryListFrameV1Model;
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
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthsInlineV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.GeotargetV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.GiftCardV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.GiftCardV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.GiftMessageV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.GroupHeaderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.HeroV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.HeroesHorizontalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.InternalOnlySearchV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.MergeV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.MessagingV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.MessagingV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.OrderSummaryV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.OrderTotalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.OtherColorsV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.PaymentMethodV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.PlaceholderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ProductHorizontalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SearchDrillInV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SearchExactMatchV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SearchInstantResultHeaderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SearchInstantResultV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SearchResultsHorizontalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SearchSuggestionV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ShareBarV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ShippingCostSummaryV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ShippingOptionsV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ShippingOptionsV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.ShopByBrandGridModel;
import com.dortatia.android.sections.model.panel.fullwidth.ShopByBrandHeaderModel;
import com.dortatia.android.sections.model.panel.fullwidth.ShopByBrandIndexModel;
import com.dortatia.android.sections.model.panel.fullwidth.ShopsHorizontalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SmartPayV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SmartPayV2Model;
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
import com.dortatia.android.sections.model.panel.fullwidth.layout.ATBSwipeableV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ATBSwipeableV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.BannerV2;
import com.dortatia.android.sections.model.panel.fullwidth.layout.BrandsGridV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.CardV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.CartItemGiftCardDetailsV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.CartItemSummaryV4Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.CategoriesInlineV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.EventGridV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.EventMasonryV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.EventsGridV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterBarV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FullWidthLayoutV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.GroupV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.HighlightSavingsV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.InjectV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.InjectV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ProductGridV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.UIManagerV1Model;
import com.dortatia.android.view.cookieconsent.CookieConsentBannerFrameV1Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the section model classes known to the app.
 */
public class SectionsRegistry {

  /**
   * Returns a new, mutable ArrayList holding 172 Class objects, one per `add` call below, in
   * exactly the order the calls appear; nothing sorts or filters the list. For example, index 0 is
   * BillboardV1Model.class, index 171 is OrderConfirmationV1Model.class, and a line appended after
   * the last one would land at index 172. The result is never null and never empty. The element
   * type is the raw `Class`, so callers get no generic type check on what the entries are.
   */
  public List<Class> getRegisteredSections() {
    // Each call makes a fresh list, so a caller that clears, sorts or appends to its copy does not
    // change what the next call returns. The list starts at ArrayList's default capacity and grows
    // as the adds run. ArrayList accepts duplicates, and no step here checks for them, so adding a
    // class already present would give it two entries.
    List<Class> registry = new ArrayList<>();

    // A class literal only yields the Class object; under Java's rules, evaluating it does not run
    // the model's static initializers, so building this list triggers no model code. The first
    // run, down to the line before CardV1Model, holds classes from the full-width panel package.
    // CountryListFrameV1Model is among them despite its name, because its import places it in that
    // package and not among the frames.
    registry.add(BillboardV1Model.class);
    registry.add(DescriptletV2Model.class);
    registry.add(ConfigurableSeparatorV1Model.class);
    registry.add(CountryListFrameV1Model.class);
    registry.add(VideoV1Model.class);
    registry.add(EventHorizontalV1Model.class);
    registry.add(BogoUpsellV1Model.class);
    registry.add(FlagV1Model.class);
    registry.add(BannerV1Model.class);
    registry.add(AutoscaleHorizontalV1Model.class);
    registry.add(CartItemActionsV1Model.class);
    registry.add(ProductHorizontalV1Model.class);
    registry.add(GroupHeaderV1Model.class);
    registry.add(MessagingV1Model.class);
    registry.add(ShippingOptionsV1Model.class);
    registry.add(OtherColorsV1Model.class);
    registry.add(DescriptletV4Model.class);
    registry.add(ButtonV1Model.class);
    registry.add(CartPersonalizationV1Model.class);
    registry.add(GeotargetV1Model.class);
    registry.add(EventStoryboardV1Model.class);
    registry.add(SmartPayV2Model.class);
    registry.add(DescriptletV3Model.class);
    registry.add(CartItemSummaryV1Model.class);
    // From here through FilterV1Model the entries come from the full-width layout package,
    // including BannerV2, which is listed without the Model suffix that most other entries carry.
    // CartItemSummaryV4Model sits in this layout group, while versions one to three of the same
    // name are full-width entries elsewhere in the list.
    registry.add(CardV1Model.class);
    registry.add(FilterBarV1Model.class);
    registry.add(GroupV1Model.class);
    registry.add(BannerV2.class);
    registry.add(ATBSwipeableV1Model.class);
    registry.add(UIManagerV1Model.class);
    registry.add(InjectV2Model.class);
    registry.add(BrandsGridV1Model.class);
    registry.add(EventsGridV1Model.class);
    registry.add(ATBSwipeableV2Model.class);
    registry.add(EventMasonryV1Model.class);
    registry.add(CategoriesInlineV1Model.class);
    registry.add(CartItemSummaryV4Model.class);
    registry.add(ATBStandardV1Model.class);
    registry.add(InjectV1Model.class);
    registry.add(ATBBillboardV1Model.class);
    registry.add(ProductGridV1Model.class);
    registry.add(CartItemGiftCardDetailsV1Model.class);
    registry.add(FullWidthLayoutV1Model.class);
    registry.add(FilterV1Model.class);
    // Back to full-width panel classes up to AdHoleV1Model. Several families appear in more than
    // one version, for example DescriptletV1Model to DescriptletV7Model, and each version is a
    // separate entry; registering one version does not stand in for another, and all seven are
    // present.
    registry.add(ShippingCostSummaryV1Model.class);
    registry.add(InternalOnlySearchV1Model.class);
    registry.add(HeroV2Model.class);
    registry.add(GiftCardV1Model.class);
    registry.add(DescriptletV5Model.class);
    registry.add(TermsConditionsV1Model.class);
    registry.add(CategoryHorizontalV2Model.class);
    registry.add(BrandsHorizontalV3Model.class);
    registry.add(CartItemTopBarV1Model.class);
    registry.add(DrillInV1Model.class);
    registry.add(CollageV1Model.class);
    registry.add(CartItemSummaryV2Model.class);
    registry.add(EventHorizontalV3Model.class);
    registry.add(OrderTotalV1Model.class);
    registry.add(ShareBarV1Model.class);
    registry.add(MergeV1Model.class);
    registry.add(GiftMessageV1Model.class);
    registry.add(ToggleV1Model.class);
    registry.add(CartNotifyV1Model.class);
    registry.add(DescriptletV6Model.class);
    registry.add(FullWidthsInlineV1Model.class);
    registry.add(CartItemTopBarV2Model.class);
    registry.add(DrillInV2Model.class);
    registry.add(EmptyFullWidthModel.class);
    registry.add(CategoryHorizontalV1Model.class);
    registry.add(EventHorizontalV2Model.class);
    registry.add(CartItemSummaryV3Model.class);
    registry.add(DescriptletV1Model.class);
    registry.add(BillboardV2Model.class);
    registry.add(CartItemActionsV2Model.class);
    registry.add(MessagingV2Model.class);
    registry.add(CartPersonalizationV2Model.class);
    registry.add(PlaceholderV1Model.class);
    registry.add(CardHeaderV1Model.class);
    registry.add(AdHoleV1Model.class);
    // Header models from the full-width header package, listed in the order V8, V5, V3, V4, V7, V6
    // rather than by number. HeaderV9Model and HeaderNoPaddingModel from the same package are
    // added much later, so the header entries are not contiguous in the returned list.
    registry.add(HeaderV8Model.class);
    registry.add(HeaderV5Model.class);
    registry.add(HeaderV3Model.class);
    registry.add(HeaderV4Model.class);
    registry.add(HeaderV7Model.class);
    registry.add(HeaderV6Model.class);
    // Five more full-width panel classes, from OrderSummaryV1Model to PaymentMethodV1Model.
    // OrderSummaryV1Model is imported from the sections full-width package, not from the orders
    // packages used further down, even though its name resembles theirs.
    registry.add(OrderSummaryV1Model.class);
    registry.add(SmartPayV1Model.class);
    registry.add(BrandsHorizontalV1Model.class);
    registry.add(DrillInV3Model.class);
    registry.add(PaymentMethodV1Model.class);
    // Cell models from the panel cell package, from EventV2Model to BrandV1Model. This run
    // includes both EmptyTileModel and FillerTileV1Model, and BrandV1Model, BrandV2Model and
    // BrandV3Model each get their own entry.
    registry.add(EventV2Model.class);
    registry.add(EmptyTileModel.class);
    registry.add(FillerTileV1Model.class);
    registry.add(BrandV2Model.class);
    registry.add(ProductV1Model.class);
    registry.add(BrandV3Model.class);
    registry.add(SingleEventTakeoverV1Model.class);
    registry.add(FlashFindsV1Model.class);
    registry.add(HeroV1Model.class);
    registry.add(DealDashV1Model.class);
    registry.add(HybridEventV1Model.class);
    registry.add(EventV1Model.class);
    registry.add(BrandV1Model.class);
    // Frame models from the sections frame package, from CheckoutFrameV1Model to
    // ZucardQuickAppFrameV1Model. ZucardFrameV2Model is added before ZucardFrameV1Model, so
    // position in the list does not follow version number. A second run of frame classes appears
    // near the end of the method.
    registry.add(CheckoutFrameV1Model.class);
    registry.add(ProductPersonalizationV1Model.class);
    registry.add(GiftCardFrameV1Model.class);
    registry.add(OneColumnFrameV1Model.class);
    registry.add(CartFrameV1Model.class);
    registry.add(ZucardFrameV2Model.class);
    registry.add(ProductDetailFrameV1Model.class);
    registry.add(TwoColumnWireframeV1Model.class);
    registry.add(ReviewsFrameV1Model.class);
    registry.add(CategoryTreeV1Model.class);
    registry.add(ZucardFrameV1Model.class);
    registry.add(SearchFrameV1Model.class);
    registry.add(AccountFrameV1Model.class);
    registry.add(ZucardQuickAppFrameV1Model.class);
    // The one entry taken from the cookie consent view package rather than from a sections model
    // package; it is added the same way as every other class, with no special handling.
    registry.add(CookieConsentBannerFrameV1Model.class);
    // Entries from the orders details, actions and main packages, running through
    // OrderFilterV1Model. OrderItemGroupV1 is listed by that exact name without a Model suffix, so
    // anything that reads this list receives it alongside the others and cannot tell it apart by
    // how it was added.
    registry.add(OrderDetailsFrameV1Model.class);
    registry.add(OrderItemSummaryV1Model.class);
    registry.add(OrderActionsFrameV1Model.class);
    registry.add(OrderStatusV1Model.class);
    registry.add(OrderItemGroupV1.class);
    registry.add(OrderMainPageFrameV1Model.class);
    registry.add(OrderFilterV1Model.class);
    // A later block of full-width panel classes, interleaved with two layout classes and running
    // through CarouselV1Model. Related versions are split across the list here too:
    // CartItemNoticeV2Model comes before CartItemNoticeV1Model, and CartNotificationHeaderV2Model
    // comes before CartNotificationHeaderV1Model.
    registry.add(SearchInstantResultHeaderV1Model.class);
    registry.add(ExpressCheckoutV1Model.class);
    registry.add(ShopByBrandGridModel.class);
    registry.add(ActionCellV1Model.class);
    registry.add(ShopByBrandIndexModel.class);
    registry.add(ShopsHorizontalV1Model.class);
    // HighlightSavingsV1Model and EventGridV2Model come from the full-width layout package,
    // although they sit inside a run of full-width panel classes. EventsGridV1Model, a similar
    // name, was added much earlier in the layout group.
    registry.add(HighlightSavingsV1Model.class);
    registry.add(EventGridV2Model.class);
    // Full-width panel classes resume here and continue through CarouselV1Model. GiftCardV2Model
    // is listed in this block, while GiftCardV1Model appears in the earlier full-width block, so
    // the two versions are far apart in the returned list.
    registry.add(CartItemNoticeV2Model.class);
    registry.add(HeroesHorizontalV1Model.class);
    registry.add(CartNotificationHeaderV2Model.class);
    registry.add(BannerV3Model.class);
    registry.add(CategoryDrillInV1Model.class);
    registry.add(SearchSuggestionV1Model.class);
    registry.add(CartItemNoticeV1Model.class);
    registry.add(GiftCardV2Model.class);
    registry.add(CartNotificationHeaderV1Model.class);
    registry.add(DropdownV1Model.class);
    registry.add(ShopByBrandHeaderModel.class);
    registry.add(SearchExactMatchV1Model.class);
    registry.add(SearchInstantResultV1Model.class);
    registry.add(SearchResultsHorizontalV1Model.class);
    registry.add(BrandHeaderV1Model.class);
    registry.add(BrandFavoriteV1Model.class);
    registry.add(CheckoutItemTileV1Model.class);
    registry.add(SearchDrillInV1Model.class);
    registry.add(DescriptletV7Model.class);
    registry.add(AffiliateV1Model.class);
    registry.add(ShippingOptionsV2Model.class);
    registry.add(CarouselV1Model.class);
    // The last two header-package entries. Together with the six added earlier, the list holds
    // eight classes from the header package.
    registry.add(HeaderV9Model.class);
    registry.add(HeaderNoPaddingModel.class);
    // Four more cell-package models, SquareImageTileV1Model through SearchResultsTileV1Model.
    // ProductV2Model lands here while ProductV1Model was added in the earlier cell run.
    registry.add(SquareImageTileV1Model.class);
    registry.add(EventTileV1Model.class);
    registry.add(ProductV2Model.class);
    registry.add(SearchResultsTileV1Model.class);
    // The second run of frame-package models, from PaymentEntryFormFrameV1Model to
    // ShopByBrandFrameV1Model. SearchFrameV2Model and GiftCardFrameV2Model are listed here, and
    // their first versions appear in the earlier frame run; each version is a separate entry.
    registry.add(PaymentEntryFormFrameV1Model.class);
    registry.add(SearchResultsFrameV1Model.class);
    registry.add(AddressEntryFormFrameV1Model.class);
    registry.add(SearchFrameV2Model.class);
    registry.add(ShippingAddressesFrameV1Model.class);
    registry.add(PaymentSelectionFrameV1Model.class);
    registry.add(AddressVerificationFrameV1Model.class);
    registry.add(GiftCardFrameV2Model.class);
    registry.add(ShopByBrandFrameV1Model.class);
    // The final two entries come from the orders confirmation package. Because the list keeps
    // insertion order, OrderConfirmationV1Model is always the last element unless a new `add` call
    // is placed after it.
    registry.add(OrderConfirmationFrameV1Model.class);
    registry.add(OrderConfirmationV1Model.class);

    // The list is returned directly with no copy or read-only wrapper, so the caller owns it from
    // here on and may change it without affecting this registry.
    return registry;
  }
}
