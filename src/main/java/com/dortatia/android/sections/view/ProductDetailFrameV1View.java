/*
 * Renders a product detail page: an image gallery, a one-column list of content sections, and
 * add-to-basket and buy-now buttons. bindSection takes the page model and builds an
 * AddToBasketCoordinator, whose section context is wrapped in two proxies that the gallery, the
 * column and the buttons all use. When the selected variation changes, the gallery snipe and
 * icons, the dashboard and the buttons are refreshed from the shared model. Button clicks are
 * logged and passed to the coordinator or to the section context. Its listener then sends the user
 * to a modal, an age check, checkout or the cart. Event-bus subscriptions are held only while the
 * view is attached to a window.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LogViewIfNecessaryEvent;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.Event.LoginSuccessPostEvent;
import com.dortatia.android.Event.ViewProductSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.cache.AgeVerificationModalCache;
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter;
import com.dortatia.android.design.components.button.ButtonView;
import com.dortatia.android.di.Injector;
import com.dortatia.android.fragment.AddedToBasketDialogFragment;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.network.dto.Snipe;
import com.dortatia.android.pdp.PDPBottomSheetView;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.ProductDetailFrameAnalytics;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.ImageGalleryModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.InjectV1Model;
import com.dortatia.android.sections.util.Media;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AddToBasketCoordinator;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ContextHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FeatureToggleHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ProductHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.ImageGalleryRecyclerView;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.ZuButton;
import com.dortatia.android.view.floatingbottomdialog.FloatingBottomDialogCoordinator;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProductDetailFrameV1View extends AbstractSectionView<ProductDetailFrameV1Model> {

    /**
     * Fragment tag for the requirements bottom sheet opened by invokeBottomSheet.
     */
    private static final String BOTTOM_SHEET_TAG = "pdpbottomsheet";
    private ProductDetailFrameV1Model mProductDetailsFrameV1;
    private SectionsHelper.SectionContext mProductDetailFrameSectionContext;

    /**
     * Injected in onFinishInflate and given the page URI and name in bindSection, after the
     * section context exists.
     */
    ProductDetailFrameAnalytics analytics;

    private FrameLayout mImageGalleryContainer;

    private SectionsHelper.SectionContext mImageGallerySectionContext;
    private OneColumnFrameV1View mMainContentSection;
    private SectionsHelper.SectionContext mOneColumnSectionContext;
    private OneColumnFrameV1Model mOneColumnSection;
    private ConstraintLayout buttonsContainer;
    private ZuButton mAddToBasketButton;
    private ButtonView mBuyNowButton;

    /**
     * Created anew on each bindSection call and used for every add-to-basket and buy-now flow
     * after that.
     */
    private AddToBasketCoordinator addToBasketCoordinator;
    ButtonDTOWrapperToModelConverter buttonConverter;
    AgeVerificationModalCache ageVerificationModalCache;

    /**
     * Inject sections found in the model items by key; set by initInjectsSections and kept between
     * binds.
     */
    private InjectV1Model mImagePagerInject;
    private InjectV1Model mProductDashboardInject;
    /**
     * Analytics from the model's buy-now button, set only when that button is bound. Its tags are
     * added to buy-now click, checkout and age-check logging.
     */
    private SectionModel.SectionAnalyticsContainer buyNowAnalytics;

    /**
     * The last variation seen by updateSelectedVariation, compared by reference to spot a change.
     */
    private ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation currentSelectedVariation = null;

    /**
     * Callbacks from the coordinator. Each one switches between the progress and content states
     * and keeps the variation-dependent UI in step with the model.
     */
    private final AddToBasketCoordinator.AddToBasketListener addToBasketListener = new AddToBasketCoordinator.AddToBasketListener() {
        @Override
        public void addToBasketStart() {
            // Turns on the progress state while the basket request is running. Errors are logged,
            // not thrown, so the coordinator's flow goes on.
            try {
                showProgress();
            } catch (HandledException e) {
                //Handled
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        // After a successful add, the selection is cleared and set up again as on a first bind,
        // and coupon state is reset. The user is then sent to one of three places: the
        // added-to-basket modal, the age-verification flow, or the next screen.
        @Override
        public void addToBasketFinish(CartResponse.AddedToBasketModalConfig config, Boolean isBuyNow, String checkoutId) {
            try {
                showContent();

                // Resetting clears the chosen variation. setInitialVariation then selects again
                // when the product has only one variation, so single-variation products stay ready
                // to buy.
                if (mProductDetailsFrameV1.productRequirements != null) {
                    mProductDetailsFrameV1.productRequirements.reset();
                    setInitialVariation();
                    invalidateVariationDependentUI();
                }

                resetCouponState();

                // The modal opens when the feature toggle or either config flag asks for it, but
                // never for buy-now. Buy-now always goes on to checkout or the age check.
                if ((FeatureToggleHelper.INSTANCE.showAddedToBasketModalPdp()
                        || config.getShouldDisplayShippingMessage()
                        || config.getShouldDisplayAddedToBasketModalOnAndroidOnPdp())
                        && !isBuyNow) {
                    openAddedToBasketModal(config);
                } else {
                    // With an age-verification modal, navigation goes through the age-check
                    // analytics URI. The real destination, checkout or the cart, is passed as the
                    // expected target instead of being opened directly.
                    if (mProductDetailsFrameV1.productRequirements.ageVerificationModal != null) {

                        Uri navigationUri;
                        Uri expectedNavUri;
                        Map<String, Object> analyticsTags = null;
                        // The checkout target is used only when this was a buy-now and the server
                        // returned a checkout id. A buy-now with no id falls back to the cart
                        // target.
                        if (isBuyNow && checkoutId != null) {
                            expectedNavUri = UriHelper.AnalyticsNew.buildBuyNowCheckoutUriTargetForAnalytic(checkoutId);
                            if (buyNowAnalytics != null) {
                                analyticsTags = buyNowAnalytics.tags;
                            }

                        } else {
                            expectedNavUri = UriHelper.Navigation.buildCartUri();
                        }
                        // Navigation goes to the URI returned by the logging call, not to
                        // expectedNavUri itself.
                        navigationUri = AnalyticsHelper.logHandledUserActionNoPosition(UriHelper.Analytics.buildAgeVerificationUriForAnalytics(), "ageVerificationModal", AnalyticsHelper.DLRAction.AUTO, expectedNavUri, analyticsTags, null);
                        mProductDetailFrameSectionContext.onFragmentInteraction(navigationUri, SectionsHelper.NO_POSITION);
                    } else {
                        openNextScreen(isBuyNow, checkoutId);
                    }

                }

            } catch (HandledException e) {
                //Handled
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        // The server's error message is shown when there is one. Otherwise a generic string
        // resource is shown; either way the content state comes back first.
        @Override
        public void addToBasketError(BaseResponse.Error error) {
            showContent();
            if (error != null) {
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.toast_error_adding_to_basket), Toast.LENGTH_LONG).show();
            }
        }

        // A new page-view id is made before logging, so the return to this page counts as a fresh
        // view.
        @Override
        public void addToBasketCancelled(Uri navigationUri) {
            mProductDetailFrameSectionContext.regeneratePageViewId();
            logPageView(navigationUri, mProductDetailFrameSectionContext.getPageName());
        }

        // A changed variation needs the full refresh of the gallery, dashboard and buttons. An
        // unchanged or missing one needs only the primary button and basket button recomputed.
        @Override
        public void invalidateUiIfNecessary() {
            try {
                if (updateSelectedVariation()) {
                    invalidateVariationDependentUI();
                } else {
                    mProductDetailsFrameV1.updateEffectivePrimaryButton();
                    updateAddToBasketButton();
                }
                //Log page view event when page attributes are present
                if (ProductHelper.getPageAttributes(mProductDetailFrameSectionContext.getAnalyticsTags()) != null) {
                    logPageView(mProductDetailFrameSectionContext.getNavigationUri(), mProductDetailFrameSectionContext.getPageName());
                }
            } catch (HandledException e) {
                //Handled
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        // Nothing to do when a notify-me request finishes.
        @Override
        public void notifyMeFinish() {

        }

    };

    @SuppressWarnings({"unused", "WeakerAccess"})
    public ProductDetailFrameV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public ProductDetailFrameV1View(Context context) {
        super(context);
    }

    /**
     * Runs once the layout children exist; bindSection depends on the views found here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Injection must happen first, because analytics, buttonConverter and
        // ageVerificationModalCache are all null until it does.
        Injector.getActivityComponent(ContextHelper.I.getActivityContext()).inject(this);

        // The progress state stays on until bindSection reaches showContent or showError.
        showProgress();

        mImageGalleryContainer = findViewById(R.id.image_gallery_container);
        mMainContentSection = findViewById(R.id.pdp_one_column);
        buttonsContainer = findViewById(R.id.buttons_container);
        mAddToBasketButton = findViewById(R.id.product_add_to_basket);
        mBuyNowButton = findViewById(R.id.product_buy_now);

        // Layouts without separate buttons leave these null. In that case the basket button lives
        // in the dashboard and is driven by productDashboard.updateAddToBasketButton.
        if (mAddToBasketButton != null) {
            mAddToBasketButton.setOnClickListener(this);
        }

        if (mBuyNowButton != null) {
            mBuyNowButton.setOnClickListener(this);
        }
    }

    /**
     * Order matters here. The variation is chosen before the coordinator is built. The
     * coordinator's context is wrapped before anything reads it. The dashboard gets its back
     * reference before the injects and the column are bound. The primary button is computed before
     * the buttons are drawn. Any exception skips the rest and falls through to showError.
     */
    @Override
    public void bindSection(ProductDetailFrameV1Model productDetailFrameV1) {
        try {
            mProductDetailsFrameV1 = productDetailFrameV1;

            // Selects the single variation when there is only one. The next line then applies the
            // model's selectedVariationId, passing null as the second argument where
            // setInitialVariation passes the model.
            setInitialVariation();

            mProductDetailsFrameV1.productRequirements.setSelectedVariation(mProductDetailsFrameV1.selectedVariationId, null);

            // The coupon flag is passed as the AtomicBoolean taken from the price info, so it is
            // the same object the coupon model holds.
            addToBasketCoordinator = new AddToBasketCoordinator.Builder(getContext(), productDetailFrameV1, productDetailFrameV1.productRequirements, addToBasketListener)
                    .setNavigationUri(productDetailFrameV1.getNavigationUri())
                    .setCouponApplied(getCoupon())
                    .build();

            // Clicks, navigation and analytics go through this proxy, so notify-me URIs are caught
            // here before they reach the coordinator's context.
            mProductDetailFrameSectionContext = new ProductDetailFrameSectionContextProxy(addToBasketCoordinator.getSectionContext());
            analytics.setCurrentPageUri(mProductDetailFrameSectionContext.getNavigationUri());
            analytics.setCurrentPageName(mProductDetailFrameSectionContext.getPageName());
            mImageGallerySectionContext = mProductDetailFrameSectionContext;
            // The column gets a narrower width and custom margins. The buttons container below
            // uses the same margins, so both line up.
            mOneColumnSectionContext = new InsetSectionContextProxy(mProductDetailFrameSectionContext, productDetailFrameV1);

            // The dashboard needs its parent frame before the dashboard inject and the column are
            // bound below.
            productDetailFrameV1.productDashboard.productFrameSection = productDetailFrameV1;

            // The gallery section is set up here only when the layout has a separate gallery
            // container. Otherwise the image_pager inject carries it inside the column.
            if (productDetailFrameV1.imageGallery != null && mImageGalleryContainer != null) {
                productDetailFrameV1.imageGallery.initSection(mProductDetailFrameSectionContext);
            }

            initInjectsSections();

            initializeOneColumn(productDetailFrameV1);

            initProductImageGallerySection(productDetailFrameV1.imageGallery);

            mProductDetailsFrameV1.updateEffectivePrimaryButton();

            // When the separate buttons exist, the basket button is bound from the model. Its
            // container gets the same side margins as the inset column.
            if (buttonsContainer != null && mAddToBasketButton != null) {
                ProductDashboardButtonsView.bindView(mAddToBasketButton, productDetailFrameV1);
                BindHelper.setLeftRightMargin(buttonsContainer, mOneColumnSectionContext);
            }

            // The buy-now button starts hidden in the layout as far as this code shows, and
            // becomes visible only when the model has one. Later changes follow
            // buyNowButtonVisibility in updateAddToBasketButton.
            if (mBuyNowButton != null && productDetailFrameV1.buyNowButton != null) {
                buyNowAnalytics = productDetailFrameV1.buyNowButton.getAnalytics();

                mBuyNowButton.setVisibility(View.VISIBLE);
                mBuyNowButton.setData(buttonConverter.convert(productDetailFrameV1.buyNowButton).getButton());
            }

            setOnErrorViewClickListener(thisErrorOnclickListener);

            showContent();

            // The flag is cleared before the sheet opens, so binding again does not open it a
            // second time.
            if (mProductDetailsFrameV1.productRequirements.shouldOpen) {
                mProductDetailsFrameV1.productRequirements.shouldOpen = false;
                invokeBottomSheet(true);
            }

            // When the cache flag is set, the add-to-basket flow is started once and the flag is
            // cleared so it does not run again.
            if (ageVerificationModalCache.shouldShowPreviousOrientationModal()) {

                addToBasketCoordinator.invokeAddToBasket(true);
                ageVerificationModalCache.setShowPreviousOrientationModal(false);

            }
            // Returns on success so the error-state block below runs only after an exception.
            return;

        } catch (HandledException e) {
            //Handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // Shows the error state after a failed bind. Clicking it only returns to content, through
        // thisErrorOnclickListener.
        try {
            showError();
        } catch (HandledException e) {
            //Handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

    }

    /**
     * Selects the only variation automatically when none is chosen and there is at most one to
     * pick from. With several variations the user has to choose.
     */
    private void setInitialVariation() {
        if (!mProductDetailsFrameV1.productRequirements.hasSelectedVariation() && !mProductDetailsFrameV1.productRequirements.hasMultipleVariations()) {
            mProductDetailsFrameV1.productRequirements.setSelectedVariation(
                    mProductDetailsFrameV1.productRequirements.getOnlyVariation(),
                    mProductDetailsFrameV1);
        }
    }

    /**
     * Finds the image_pager and product_dashboard injects in the model items and wires their
     * backing sections. It must run before initializeOneColumn binds those items.
     */
    private void initInjectsSections() {

        // The scan stops as soon as both fields are set. Because they keep their values between
        // binds, it also stops at once when both were set before. A repeated key met before that
        // point replaces the earlier match.
        for (int i = 0; i < mProductDetailsFrameV1.items.size(); i++) {
            if (mImagePagerInject != null && mProductDashboardInject != null) {
                break;
            }
            FullWidthModel section = mProductDetailsFrameV1.items.get(i);

            if (section instanceof InjectV1Model) {

                InjectV1Model inject = (InjectV1Model) section;

                switch (inject.key) {
                    case "image_pager":
                        mImagePagerInject = inject;
                        break;

                    case "product_dashboard":
                        mProductDashboardInject = inject;
                        break;
                }
            }
        }

        // With a separate container the inject has no backing section, and the gallery is drawn in
        // the container by initProductImageGallerySection. Without one, the inject draws the
        // gallery model when there is one.
        if (mImagePagerInject != null) {
            if (mImageGalleryContainer != null) {
                mImagePagerInject.clearBackingSection();
            } else if (mProductDetailsFrameV1.imageGallery != null) {
                mImagePagerInject.setBackingSection(mProductDetailsFrameV1.imageGallery);
            } else {
                mImagePagerInject.clearBackingSection();
            }
        }

        if (mProductDashboardInject != null) {
            mProductDashboardInject.setBackingSection(mProductDetailsFrameV1.productDashboard);
        }
    }


    /**
     * Logs a page view with the product's event id, product id and the selected variation id,
     * which is null when nothing is selected.
     */
    private void logPageView(Uri uri, String pageName) {
        String eventId = String.valueOf(mProductDetailsFrameV1.product.activeEventId);
        ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation selectedVariation = mProductDetailsFrameV1.productRequirements.selectedVariation;
        String variantId = selectedVariation != null ? String.valueOf(selectedVariation.id) : null;
        String productId = String.valueOf(mProductDetailsFrameV1.product.id);
        AnalyticsHelper.INSTANCE.logPageView(uri.toString(), pageName, "", AnalyticsHelper.DLRAction.CLICK.toString(), "",
                mProductDetailFrameSectionContext.getAnalyticsTags(), eventId, productId, variantId);
    }

    /**
     * Builds the added-to-basket dialog from the modal config and the current model. Price and
     * variant id come from the selected variation, and are null when none is selected. Opening the
     * dialog is logged as an automatic action.
     */
    public void openAddedToBasketModal(CartResponse.AddedToBasketModalConfig config) {

        Uri addedToBasketModalUri = UriHelper.Navigation.buildAddedToBasketModalUri();

        // The URI returned by the logging call is what the dialog is created with.
        AddedToBasketDialogFragment addedToBasketDialogFragment =
                AddedToBasketDialogFragment.newInstance(
                        AnalyticsHelper.logHandledUserActionNoPosition(mProductDetailFrameSectionContext, AnalyticsHelper.DLRAction.AUTO, addedToBasketModalUri, null, null));

        final AddedToBasketDialogFragment.AddedToBasketModel model = new AddedToBasketDialogFragment.AddedToBasketModel(
                config.getModalHeaderText(),
                config.getModalTitleSpan(),
                mProductDetailsFrameV1.getFirstOrEmptyImageUrl(),
                mProductDetailsFrameV1.productNameSpan,
                mProductDetailsFrameV1.brandNameSpan,
                mProductDetailsFrameV1.productRequirements.selectedVariation != null ? mProductDetailsFrameV1.productRequirements.selectedVariation.priceSpan : null,
                mProductDetailsFrameV1.productRequirements.subPriceSpan,
                mProductDetailsFrameV1.productRequirements.subPriceProtocolUri,
                config.getShippingCostSummary(),
                config.getShouldDisplayShippingMessage(),
                config.getShouldHideSeeBasketButton(),
                mProductDetailsFrameV1.productRequirements.addedToBasketUpsell,
                String.valueOf(mProductDetailsFrameV1.product.activeEventId),
                String.valueOf(mProductDetailsFrameV1.product.id),
                mProductDetailsFrameV1.productRequirements.selectedVariation != null ? String.valueOf(mProductDetailsFrameV1.productRequirements.selectedVariation.id) : null,
                config.getModalAnalytics()
        );

        addedToBasketDialogFragment.setData(model, mProductDetailFrameSectionContext);
        // Shown on the main activity's main fragment manager, not on the support manager used by
        // the bottom sheet.
        addedToBasketDialogFragment.show(ActivityHelper.I.getMainActivity().getMainFragmentManager(), AddedToBasketDialogFragment.TAG);
    }

    /**
     * @return true if the variation has changed
     */
    private boolean updateSelectedVariation() {

        // Example: the first call with variation A returns true; a second call with A returns
        // false; a call with B returns true. A null selection returns false and keeps the stored
        // variation unchanged.
        ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation selectedVariation = mProductDetailsFrameV1.productRequirements.selectedVariation;
        if (selectedVariation == null)
            return false;

        boolean variantChanged = false;

        if (currentSelectedVariation == null) {
            variantChanged = true;
        } else if (selectedVariation != currentSelectedVariation) {
            variantChanged = true;
        }

        currentSelectedVariation = selectedVariation;
        return variantChanged;
    }

    /**
     * Pushes the selected variation's snipe and icons into the gallery overrides, then refreshes
     * the dashboard parts and the buttons. With no selection the overrides are null, so the
     * gallery falls back to its own snipe and icons.
     */
    private void invalidateVariationDependentUI() {

        if (mProductDetailsFrameV1.imageGallery != null) {
            mProductDetailsFrameV1.imageGallery.snipeOverride =
                    mProductDetailsFrameV1.productRequirements.selectedVariation == null ? null : mProductDetailsFrameV1.productRequirements.selectedVariation.snipe;

            mProductDetailsFrameV1.imageGallery.iconsOverride =
                    mProductDetailsFrameV1.productRequirements.selectedVariation != null ? mProductDetailsFrameV1.productRequirements.selectedVariation.icons : null;

            // Without a separate container the gallery is a section inside the column, so it is
            // refreshed through the column view. Otherwise its views are found in the container
            // and bound again directly.
            if (mImageGalleryContainer == null) {
                mProductDetailsFrameV1.imageGallery.notifyDataChanged(mMainContentSection);
            } else {
                ImageGalleryRecyclerView imageGalleryRecyclerView =
                        mImageGalleryContainer.findViewById(R.id.image_gallery_recycler_view);
                SnipeLayout productSnipe = mImageGalleryContainer.findViewById(R.id.product_snipe);
                SnipeLayout imageSnipe = mImageGalleryContainer.findViewById(R.id.image_snipe);
                IconsView iconsView = mImageGalleryContainer.findViewById(R.id.icons_container);

                // Rebind the image gallery
                imageGalleryRecyclerView.bindView(mProductDetailsFrameV1.imageGallery,
                        mProductDetailsFrameV1);
                setImageGallerySnipe(mProductDetailsFrameV1.imageGallery, productSnipe, imageSnipe);
                setImageGalleryIcons(mProductDetailsFrameV1.imageGallery, iconsView);
            }
        }

        // Each dashboard part is updated inside the column view rather than by binding the whole
        // column again.
        mProductDetailsFrameV1.productDashboard.updateUrgencySpan(mMainContentSection);
        mProductDetailsFrameV1.productDashboard.updateSizeButtons(mMainContentSection);
        mProductDetailsFrameV1.productDashboard.updatePrice(mMainContentSection);
        mProductDetailsFrameV1.productDashboard.updateCompetitorPrice(mMainContentSection);
        mProductDetailsFrameV1.productDashboard.updateCompetitorMessage(mMainContentSection);
        mProductDetailsFrameV1.productDashboard.updateDashboardFullWidth1(mMainContentSection);
        mProductDetailsFrameV1.productDashboard.updateHighlightInfo(mMainContentSection);

        // The effective primary button depends on the selection, so it is recomputed before the
        // basket button is bound from it.
        mProductDetailsFrameV1.updateEffectivePrimaryButton();

        updateAddToBasketButton();
    }

    /**
     * Updates whichever basket button the layout uses: the dashboard's own, or the separate one
     * together with the buy-now visibility.
     */
    private void updateAddToBasketButton() {
        if (mAddToBasketButton == null) {
            mProductDetailsFrameV1.productDashboard.updateAddToBasketButton(mMainContentSection);
        } else {
            if (mBuyNowButton != null) {
                mBuyNowButton.setVisibility(mProductDetailsFrameV1.buyNowButtonVisibility);
            }
            ProductDashboardButtonsView.bindView(mAddToBasketButton, mProductDetailsFrameV1);
        }
    }

    /**
     * Builds the column only on the first bind while mOneColumnSection is null. Later binds leave
     * the existing column as it is.
     */
    private void initializeOneColumn(ProductDetailFrameV1Model productDetailFrameV1Model) {

        if (mOneColumnSection == null) {

            // With no column model yet, a new one is created that shares the frame's item list,
            // and it is stored back on the frame model.
            if (productDetailFrameV1Model.oneColumnSection == null) {

                OneColumnFrameV1Model oneColumnFrameV1Model = new OneColumnFrameV1Model();
                oneColumnFrameV1Model.sections = productDetailFrameV1Model.items;
                productDetailFrameV1Model.oneColumnSection = oneColumnFrameV1Model;
                mOneColumnSection = oneColumnFrameV1Model;

            } else {
                mOneColumnSection = productDetailFrameV1Model.oneColumnSection;
            }
            mOneColumnSection.bindSection(mMainContentSection, mOneColumnSectionContext);
        }
    }

    /**
     * Opens the requirements sheet on the support fragment manager. fromBottom is true when it
     * opens from bind, and false when notify-me is pressed with no variation selected.
     */
    private void invokeBottomSheet(boolean fromBottom) {

        PDPBottomSheetView bottomSheet = PDPBottomSheetView.newInstance(
                mProductDetailsFrameV1.productRequirements,
                mProductDetailFrameSectionContext,
                -1,
                fromBottom);

        bottomSheet.show(ActivityHelper.I.getMainActivity().getSupportFragmentManager(), BOTTOM_SHEET_TAG);
    }

    /**
     * Passes resume to the column and pushes a bottom offset for floating dialogs. onPause pops it
     * again, so the two calls must stay paired.
     */
    @Override
    public void onResume() {
        try {
            mMainContentSection.onResume();
            FloatingBottomDialogCoordinator.Provider.getInstance().pushBottomOffset();
        } catch (HandledException e) {
            //Handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onPause() {
        try {
            mMainContentSection.onPause();
            FloatingBottomDialogCoordinator.Provider.getInstance().popBottomOffset();
        } catch (HandledException e) {
            //Handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Resets the saved playback position of each video in the gallery to zero. Items with an empty
     * video URL are left alone.
     */
    @Override
    public boolean onBackPressed() {
        try {
            //Reset playback of all videos in the image gallery so that they start from 0 on next play.
            if (mProductDetailsFrameV1.imageGallery != null && mProductDetailsFrameV1.imageGallery.media != null) {
                for (Media media : mProductDetailsFrameV1.imageGallery.media) {
                    if (!TextUtils.isEmpty(media.videoUrl)) {
                        media.videoPos = 0;
                    }
                }
            }
        } catch (HandledException e) {
            //Handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        // Returns false so the back press is not consumed and normal back handling goes on.
        return false;
    }

    /**
     * Handles clicks on the add to basket and buy now buttons
     */
    @Override
    public void onClick(View v) {
        // Each call gets its URI, tags and buy-now flag from the view id. Buy-now parses the
        // model's buy-now protocol string and adds its tags. Add-to-basket uses the effective
        // primary button's URI with no extra tags. Any other view keeps the defaults and goes on
        // as a non-buy-now click.
        try {
            Uri protocolUri = Uri.parse("");
            Map<String, Object> tags = null;
            Boolean buyNow = false;
            if (v.getId() == R.id.product_buy_now) {
                protocolUri = Uri.parse(mProductDetailsFrameV1.buyNowButton.getProtocolUri());
                if (buyNowAnalytics != null) {
                    tags = buyNowAnalytics.tags;
                }
                buyNow = true;
            } else if (v.getId() == R.id.product_add_to_basket) {
                protocolUri = mProductDetailsFrameV1.effectivePrimaryButton.getProtocolUri();
            }


            onButtonClicked(protocolUri, tags, buyNow);

        } catch (HandledException e) {
            //Handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * The buy-now flag is set on the coordinator first, so its later finish callback tells the two
     * flows apart.
     */
    private void onButtonClicked(Uri protocolUri, Map<String, Object> tags, Boolean buyNow) {
        addToBasketCoordinator.setIsBuyNow(buyNow);
        // With an age-verification modal, the click is logged against the age-check URI. The
        // coordinator is then started with the returned navigation URI. Otherwise the returned URI
        // is dispatched through the proxied context.
        if (mProductDetailsFrameV1.productRequirements.ageVerificationModal != null) {
            Uri navigationUri = logAddToBasketButtonClick(UriHelper.Analytics.buildAgeVerificationUriForAnalytics(), tags);
            addToBasketCoordinator.setNavigationUri(navigationUri);
            addToBasketCoordinator.invokeAddToBasket(true);
        } else {
            Uri navigationUri = logAddToBasketButtonClick(protocolUri, tags);
            mProductDetailFrameSectionContext.onFragmentInteraction(navigationUri, SectionsHelper.NO_POSITION);
        }
    }


    /**
     * Logs a click from the current page to protocolUri, with product, event and variant ids, and
     * returns the navigation URI that the logging call produces.
     */
    private Uri logAddToBasketButtonClick(Uri protocolUri, Map<String, Object> buttonAnalytics) {
        Map<String, Object> analyticsTags = mProductDetailFrameSectionContext.getAnalyticsTags();
        if (buttonAnalytics != null) {
            // Button tags are merged into the map returned by the section context. When a key
            // exists in both, the button's value wins.
            analyticsTags.putAll(buttonAnalytics);
        }
        String eventId = String.valueOf(mProductDetailsFrameV1.product.activeEventId);
        String productId = String.valueOf(mProductDetailsFrameV1.product.id);
        ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation selectedVariation = mProductDetailsFrameV1.productRequirements.selectedVariation;
        String variantId = selectedVariation != null ? String.valueOf(selectedVariation.id) : null;

        return AnalyticsHelper.logHandledUserActionNoPosition(
                mProductDetailFrameSectionContext.getNavigationUri(),
                mProductDetailFrameSectionContext.getPageName(),
                AnalyticsHelper.DLRAction.CLICK,
                protocolUri,
                analyticsTags,
                null,
                eventId,
                productId,
                variantId);
    }

    /**
     * Buy-now with a checkout id opens checkout through the analytics helper. Everything else,
     * including a buy-now with no id, goes to the cart as an automatic interaction.
     */
    private void openNextScreen(Boolean isBuyNow, String checkoutId) {
        if (isBuyNow && checkoutId != null) {
            Map<String, Object> analyticsTags = null;
            if (buyNowAnalytics != null) {
                analyticsTags = buyNowAnalytics.tags;
            }
            Uri uri = analytics.logOpenBuyNowCheckoutUserAction(checkoutId, analyticsTags);
            mProductDetailFrameSectionContext.onFragmentInteraction(uri, SectionsHelper.NO_POSITION);
        } else {
            AnalyticsHelper.performInteractionNoPosition(mProductDetailFrameSectionContext, AnalyticsHelper.DLRAction.AUTO, UriHelper.Navigation.buildCartUri(), null, null);
        }
    }



    /**
     * Inflates a new gallery layout, binds it and its snipe and icons, and then replaces anything
     * already in the container. Repeat calls therefore leave exactly one gallery view. It does
     * nothing when there is no gallery model or no container.
     */
    private void initProductImageGallerySection(ImageGalleryModel imageGallery) {
        if (imageGallery == null || mImageGalleryContainer == null) {
            return;
        }
        View sectionProductImageGalleryView = LayoutInflater.from(getContext()).inflate(R.layout.section_image_gallery, mImageGalleryContainer, false);
        ImageGalleryRecyclerView imageGalleryRecyclerView = sectionProductImageGalleryView.findViewById(R.id.image_gallery_recycler_view);
        SnipeLayout productSnipe = sectionProductImageGalleryView.findViewById(R.id.product_snipe);
        SnipeLayout imageSnipe = sectionProductImageGalleryView.findViewById(R.id.image_snipe);
        IconsView iconsView = sectionProductImageGalleryView.findViewById(R.id.icons_container);


        imageGalleryRecyclerView.bindView(imageGallery, mImageGallerySectionContext);
        setImageGallerySnipe(imageGallery, productSnipe, imageSnipe);
        setImageGalleryIcons(imageGallery, iconsView);

        // Old children are removed only after the new view is fully bound.
        mImageGalleryContainer.removeAllViews();
        mImageGalleryContainer.addView(sectionProductImageGalleryView);
    }

    /**
     * A variation's snipe override wins over the gallery's own snipe. snipePosition decides which
     * of the two layouts shows it, and both are hidden when there is no snipe.
     */
    private void setImageGallerySnipe(ImageGalleryModel imageGallery, SnipeLayout productSnipe, SnipeLayout imageSnipe) {

        Snipe snipe = imageGallery.snipeOverride != null ?
                imageGallery.snipeOverride : imageGallery.snipe;

        if (snipe != null) {
            // Only the exact value section_overlaying uses the product snipe layout. Any other
            // value, including null, uses the image snipe layout.
            if ("section_overlaying".equals(imageGallery.snipePosition)) {
                // product snipe
                imageSnipe.setVisibility(View.GONE);
                productSnipe.setVisibility(View.VISIBLE);
                productSnipe
                        .setSnipeWithType(snipe, SnipeLayout.SnipeType.PRODUCT_IMAGE_GALLERY);
            } else {
                // image snipe
                productSnipe.setVisibility(View.GONE);
                imageSnipe.setVisibility(View.VISIBLE);
                imageSnipe
                        .setSnipeWithType(snipe, SnipeLayout.SnipeType.PRODUCT_IMAGE_GALLERY);
            }
        } else {
            productSnipe.setVisibility(View.GONE);
            imageSnipe.setVisibility(View.GONE);
        }
    }

    /**
     * A variation's icon override wins over the gallery icons. With neither, the icons view is
     * hidden.
     */
    private void setImageGalleryIcons(ImageGalleryModel imageGallery, IconsView iconsView) {
        List<Icon> icons = imageGallery.iconsOverride != null ?
                imageGallery.iconsOverride : imageGallery.icons;
        if (icons != null) {
            iconsView.setVisibility(View.VISIBLE);
            iconsView.bindView(icons, getResources().getDimensionPixelSize(
                    R.dimen.medium_icon_width_height));
        } else {
            iconsView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a new false AtomicBoolean unless price info has a coupon. Sources are checked in
     * this order: coupon, couponV2Top, couponV2Bottom, and the first one present wins.
     */
    private AtomicBoolean getCoupon() {
        AtomicBoolean isCouponApplied = new AtomicBoolean();

        try {
            if (mProductDetailsFrameV1.priceInfo != null) {
                if (mProductDetailsFrameV1.priceInfo.coupon != null) {
                    isCouponApplied = mProductDetailsFrameV1.priceInfo.coupon.isCouponApplied;
                } else if (mProductDetailsFrameV1.priceInfo.couponV2Top != null) {
                    isCouponApplied = mProductDetailsFrameV1.priceInfo.couponV2Top.isCouponApplied;
                } else if (mProductDetailsFrameV1.priceInfo.couponV2Bottom != null) {
                    isCouponApplied = mProductDetailsFrameV1.priceInfo.couponV2Bottom.isCouponApplied;
                }
            }
        } catch (Throwable t) {
            // On failure the default value is returned.
            ErrorHelper.log(t);
        }

        return isCouponApplied;
    }

    /**
     * Resets coupon state inside the column view; failures are caught by SafetyHelper.tryCatch.
     */
    private void resetCouponState() {
        SafetyHelper.tryCatch(() -> {
            mProductDetailsFrameV1.resetCouponState(mMainContentSection);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            EventBusProvider.getInstance().register(this);
        } catch (HandledException e) {
            //Handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            EventBusProvider.getInstance().unregister(this);
        } catch (HandledException e) {
            //Handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Reacts only to logins that started on product details, and tells the page that the product
     * requirements are complete.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void handleLoginSuccessPostEvent(final LoginSuccessPostEvent loginSuccessPostEvent) {
        try {
            if (loginSuccessPostEvent.getOrigin() == LoginSuccessEvent.UserLoginOrigin.PRODUCT_DETAILS) {
                mProductDetailFrameSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductRequirementsCompletedUri(), SectionsHelper.NO_POSITION);
            }
        } catch (HandledException e) {
            //Handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Replies only when the event's fragment id matches this model's. It then posts a
     * ViewProductSuccessEvent with the product id, name, active event id and price value.
     */
    @SuppressWarnings("UnusedDeclaration")
    @Subscribe
    public void handleLogViewIfNecessaryEvent(LogViewIfNecessaryEvent logViewIfNecessaryEvent) {
        try {
            if (logViewIfNecessaryEvent.fragmentId.equals(mProductDetailsFrameV1.getFragmentId())) {
                final ProductV2 product = mProductDetailsFrameV1.product;
                EventBusProvider.getInstance().post(new ViewProductSuccessEvent(String.valueOf(product.getId()), product.name, String.valueOf(product.activeEventId), product.getPriceValue()));
            }
        } catch (HandledException e) {
            //Handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Set on the error view during bindSection; a click only switches back to content and does not
     * bind again.
     */
    ThisErrorOnclickListener thisErrorOnclickListener = new ThisErrorOnclickListener();

    private class ThisErrorOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                showContent();

            } catch (HandledException e) {
                //Handled
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }


    /**
     * Wraps the coordinator's section context so this page handles notify-me URIs itself. All
     * other URIs go to the wrapped context.
     */
    private class ProductDetailFrameSectionContextProxy extends SectionsHelper.SectionContextProxy {

        public ProductDetailFrameSectionContextProxy(SectionsHelper.SectionContext proxiedContext) {
            super(proxiedContext);
        }

        @Override
        public void onFragmentInteraction(Uri uri, int position) {
            try {
                switch (UriHelper.Navigation.fragmentUriMatcher.match(uri)) {
                    case UriHelper.MatcherCodes.CODE_PRODUCT_NOTIFY_ME:
                        // With a variation selected, this method runs again with the
                        // variant-specific notify-me URI, which is matched against the switch
                        // again. Without one, the requirements sheet opens so a variation can be
                        // chosen.
                        if (mProductDetailsFrameV1.isVariationSelected()) {
                            onFragmentInteraction(
                                    UriHelper.Navigation.buildProductVariantNotifyMe(
                                            mProductDetailsFrameV1.productRequirements.selectedVariation.id),
                                    SectionsHelper.NO_POSITION);
                        } else {
                            invokeBottomSheet(false);
                        }
                        break;
                    default:
                        // We were not interested in the uri that was passed to this proxy class so pass the
                        // uri and position to the base class
                        super.onFragmentInteraction(uri, position);
                }
            } catch (HandledException e) {
                //Handled
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * Gives the one-column section a narrower width and matching side margins. Both are computed
     * once when the proxy is built and then returned by the two getters.
     */
    class InsetSectionContextProxy extends SectionsHelper.SectionContextProxy {

        private int marginLeftRight;
        private int widthDp;

        public InsetSectionContextProxy(SectionsHelper.SectionContext proxiedContext, ProductDetailFrameV1Model productDetailFrameV1Model) {
            super(proxiedContext);

            // Uses mImageGalleryContainer, so it must be built after onFinishInflate. If anything
            // throws, widthDp and marginLeftRight keep whatever was assigned before the failure,
            // which is zero when nothing was assigned.
            try {
                widthDp = productDetailFrameV1Model.getSectionContext().getWidthDp();
                // Leave out the width taken by the image gallery when it is shown
                if (mImageGalleryContainer != null) {
                    float imageAspectRatio = DeviceHelper.INSTANCE.floatRes(R.dimen.pdp_image_gallery_aspect_ratio);
                    int imageHeight = (int) (productDetailFrameV1Model.getSectionContext().getHeightDp() * imageAspectRatio);
                    widthDp -= imageHeight;
                }
                // The margin is the pixel width times a factor that grows with the width in
                // points, so wider columns get proportionally larger margins.
                marginLeftRight = (int) (DisplayUtil.convertDpToPx(widthDp) * (0.028316832 + DisplayUtil.convertDpToPt(widthDp) * 9.900990099009902e-05));
            } catch (HandledException e) {
                //Handled
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public int getWidthDp() {
            return widthDp;
        }

        @Override
        public int getFullWidthRightMarginPixel() {
            return marginLeftRight;
        }
    }

}
