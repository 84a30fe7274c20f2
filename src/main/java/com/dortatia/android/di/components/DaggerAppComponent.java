/*
 * Builds the app's dependency-injection graph by hand-wiring modules, factories and constructors.
 * Callers go from builder() to an application component, ask it for an activity component builder,
 * then call inject(...) to fill fields of activities, fragments, views and one adapter. Providers
 * wrapped in DoubleCheck keep one object per activity component, so views injected by the same
 * component share caches such as the address request cache. Everything built through the private
 * helper methods is new on each injection. The app component must be built, with an AppModule,
 * before any activity component, and each activity component needs an ActivityModule.
 */
package com.dortatia.android.di.components;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;

import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.activity.MainActivity_MembersInjector;
import com.dortatia.android.cache.AddAddressRequestCache;
import com.dortatia.android.cache.AgeVerificationModalCache;
import com.dortatia.android.cache.ExpressCheckoutDataCache;
import com.dortatia.android.cart.CartModule;
import com.dortatia.android.cart.CartModule_ProviderExpressCheckoutCacheFactory;
import com.dortatia.android.design.common.converters.BackgroundColorDTOConverter;
import com.dortatia.android.design.common.converters.BackgroundDTOConverter;
import com.dortatia.android.design.common.converters.ColorDTOConverter;
import com.dortatia.android.design.common.converters.IconColorDTOConverter;
import com.dortatia.android.design.common.converters.IconDTOConverter;
import com.dortatia.android.design.common.converters.IconNameDTOConverter;
import com.dortatia.android.design.common.converters.ImageDTOConverter;
import com.dortatia.android.design.components.actioncell.converters.ActionCellDTOConverter;
import com.dortatia.android.design.components.actioncell.converters.ActionCellDTOWrapperToModelConverter;
import com.dortatia.android.design.components.button.ButtonDTOToModelConverter;
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter;
import com.dortatia.android.design.components.dropdown.converters.DropdownDTOToModelConverter;
import com.dortatia.android.design.components.dropdown.converters.DropdownPayloadDTOConverter;
import com.dortatia.android.design.components.radiooptions.converters.RadioGroupDTOToModelConverter;
import com.dortatia.android.design.components.radiooptions.converters.RadioOptionDTOConverter;
import com.dortatia.android.design.components.radiooptions.converters.RadioSubgroupDTOToModelConverter;
import com.dortatia.android.di.activity.ActivityComponent;
import com.dortatia.android.di.activity.ActivityModule;
import com.dortatia.android.di.activity.ActivityModule_ProvideActionBarFactory;
import com.dortatia.android.di.activity.ActivityModule_ProvideActivityFactory;
import com.dortatia.android.di.modules.AppModule;
import com.dortatia.android.di.modules.AppModule_ProvideDeviceHelperFactory;
import com.dortatia.android.di.modules.AppModule_ProvideFacebookSDKInitializerFactory;
import com.dortatia.android.di.modules.AppModule_ProvideDortatiaPreferencesFactory;
import com.dortatia.android.expresscheckout.business.BraintreeWalletManager;
import com.dortatia.android.fragment.AccountDetailsFragment;
import com.dortatia.android.fragment.AccountDetailsFragment_MembersInjector;
import com.dortatia.android.fragment.AddressVerificationFragment;
import com.dortatia.android.fragment.AddressVerificationFragment_MembersInjector;
import com.dortatia.android.fragment.SectionsFragmentCommon;
import com.dortatia.android.fragment.SectionsFragmentCommon_MembersInjector;
import com.dortatia.android.interactor.PaymentEntryFormV1Interactor;
import com.dortatia.android.interactor.PaymentSelectionFrameV1Interactor;
import com.dortatia.android.interactor.SearchResultsInteractor;
import com.dortatia.android.login.LoginDialogAnalytics;
import com.dortatia.android.login.LoginDialogFragment;
import com.dortatia.android.login.LoginDialogFragment_MembersInjector;
import com.dortatia.android.login.LoginFragmentCoordinator;
import com.dortatia.android.login.LoginModule;
import com.dortatia.android.login.LoginModule_ProvideFragmentContainerFactory;
import com.dortatia.android.login.LoginModule_ProvideLoginDialogAnalyticsFactory;
import com.dortatia.android.login.LoginModule_ProvideLoginFragmentCoordinatorFactory;
import com.dortatia.android.login.LoginModule_ProvideTextStringsFactory;
import com.dortatia.android.login.LoginModule_ProvideViewStrategyFactory;
import com.dortatia.android.network.converters.AffiliateModeDtoToModelConverter;
import com.dortatia.android.network.converters.ImpactIdEntryDtoToModelConverter;
import com.dortatia.android.network.converters.ToggleDtoToModelConverter;
import com.dortatia.android.network.dto.TextStrings;
import com.dortatia.android.orders.OrdersModule;
import com.dortatia.android.orders.OrdersModule_ProvideOrderActionsAnalyticsFactory;
import com.dortatia.android.orders.OrdersModule_ProvideOrderCancelCacheFactory;
import com.dortatia.android.orders.OrdersModule_ProvideOrderCancelReasonsFragmentInteractorFactory;
import com.dortatia.android.orders.OrdersModule_ProvideOrderFilterBottomSheetAnalyticsFactory;
import com.dortatia.android.orders.actions.OrderActionsFrameV1View;
import com.dortatia.android.orders.actions.OrderActionsFrameV1View_MembersInjector;
import com.dortatia.android.orders.cancels.OrderCancelReasonsCache;
import com.dortatia.android.orders.cancels.OrderCancelReasonsFragment;
import com.dortatia.android.orders.cancels.OrderCancelReasonsFragment_MembersInjector;
import com.dortatia.android.pdp.PDPBottomSheetView;
import com.dortatia.android.pdp.PDPBottomSheetView_MembersInjector;
import com.dortatia.android.sections.ActionCellV1Analytics;
import com.dortatia.android.sections.AddressEntryFormAnalytics;
import com.dortatia.android.sections.AddressFormV1Interactor;
import com.dortatia.android.sections.AddressVerificationAnalytics;
import com.dortatia.android.sections.DropdownV1Analytics;
import com.dortatia.android.sections.GiftCardV2Analytics;
import com.dortatia.android.sections.PaymentEntryFormAnalytics;
import com.dortatia.android.sections.PaymentEntryFormV1Validator;
import com.dortatia.android.sections.PaymentSelectionAnalytics;
import com.dortatia.android.sections.ProductDetailFrameAnalytics;
import com.dortatia.android.sections.ShippingAddressesAnalytics;
import com.dortatia.android.sections.ShippingAddressesFormV1Interactor;
import com.dortatia.android.sections.ShippingOptionsV2Analytics;
import com.dortatia.android.sections.converter.PaymentSelectionFrameV1ModelConverter;
import com.dortatia.android.sections.di.AgeGateModalCacheModule;
import com.dortatia.android.sections.di.AgeGateModalCacheModule_ProvideAgeGateModalCacheFactory;
import com.dortatia.android.sections.util.AddressFormModule;
import com.dortatia.android.sections.util.AddressFormModule_ProviderAddressRequestCacheFactory;
import com.dortatia.android.sections.view.ActionCellV1View;
import com.dortatia.android.sections.view.ActionCellV1View_MembersInjector;
import com.dortatia.android.sections.view.AddressEntryFormFrameV1View;
import com.dortatia.android.sections.view.AddressEntryFormFrameV1View_MembersInjector;
import com.dortatia.android.sections.view.AddressVerificationFrameV1View;
import com.dortatia.android.sections.view.AddressVerificationFrameV1View_MembersInjector;
import com.dortatia.android.sections.view.DropdownV1View;
import com.dortatia.android.sections.view.DropdownV1View_MembersInjector;
import com.dortatia.android.sections.view.ExpressCheckoutV1View;
import com.dortatia.android.sections.view.ExpressCheckoutV1View_MembersInjector;
import com.dortatia.android.sections.view.GiftCardFrameV2View;
import com.dortatia.android.sections.view.GiftCardFrameV2View_MembersInjector;
import com.dortatia.android.sections.view.GiftCardV2View;
import com.dortatia.android.sections.view.GiftCardV2View_MembersInjector;
import com.dortatia.android.sections.view.HeaderV9View;
import com.dortatia.android.sections.view.HeaderV9View_MembersInjector;
import com.dortatia.android.sections.view.OrderFilterBottomSheetView;
import com.dortatia.android.sections.view.OrderFilterBottomSheetView_MembersInjector;
import com.dortatia.android.sections.view.PaymentEntryFormFrameV1View;
import com.dortatia.android.sections.view.PaymentEntryFormFrameV1View_MembersInjector;
import com.dortatia.android.sections.view.PaymentSelectionFrameV1View;
import com.dortatia.android.sections.view.PaymentSelectionFrameV1View_MembersInjector;
import com.dortatia.android.sections.view.ProductDashboardButtonsView;
import com.dortatia.android.sections.view.ProductDashboardButtonsView_MembersInjector;
import com.dortatia.android.sections.view.ProductDetailFrameV1View;
import com.dortatia.android.sections.view.ProductDetailFrameV1View_MembersInjector;
import com.dortatia.android.sections.view.SearchFrameV2View;
import com.dortatia.android.sections.view.SearchFrameV2View_MembersInjector;
import com.dortatia.android.sections.view.SearchResultsFrameV1View;
import com.dortatia.android.sections.view.SearchResultsFrameV1View_MembersInjector;
import com.dortatia.android.sections.view.ShippingAddressesFrameV1View;
import com.dortatia.android.sections.view.ShippingAddressesFrameV1View_MembersInjector;
import com.dortatia.android.sections.view.ShippingOptionsV2View;
import com.dortatia.android.sections.view.ShippingOptionsV2View_MembersInjector;
import com.dortatia.android.sections.viewModel.ActionCellV1ViewModel;
import com.dortatia.android.sections.viewModel.AddressEntryFormV1ViewModel;
import com.dortatia.android.sections.viewModel.AddressVerificationFrameV1ViewModel;
import com.dortatia.android.sections.viewModel.DropdownV1ViewModel;
import com.dortatia.android.sections.viewModel.GiftCardV2ViewModel;
import com.dortatia.android.sections.viewModel.HeaderV9ViewModel;
import com.dortatia.android.sections.viewModel.PaymentEntryFormV1ViewModel;
import com.dortatia.android.sections.viewModel.PaymentSelectionFrameV1ViewModel;
import com.dortatia.android.sections.viewModel.SearchResultsFrameV1ViewModel;
import com.dortatia.android.sections.viewModel.ShippingAddressesFrameV1ViewModel;
import com.dortatia.android.sections.viewModel.ShippingOptionsV2ViewModel;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.util.analytics.ClickStreamBehavior;
import com.dortatia.android.util.analytics.ClickStreamModule;
import com.dortatia.android.util.analytics.ClickStreamModule_ProvideClickStreamBehaviorFactory;
import com.dortatia.android.util.impressions.ImpressionsLoggerImpl;
import com.dortatia.android.util.impressions.ImpressionsLoggerImpl_MembersInjector;
import com.dortatia.android.util.impressions.ImpressionsModule;
import com.dortatia.android.util.impressions.ImpressionsModule_ProvideRenderedImpressionBehaviorFactory;
import com.dortatia.android.util.impressions.ImpressionsModule_ProvideViewableImpressionBehaviorFactory;
import com.dortatia.android.view.ReviewThumbnailsAdapter;
import com.dortatia.android.view.ReviewThumbnailsAdapter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  // Private and empty, so the holder class is never instantiated and all use starts from
  // builder().
  private DaggerAppComponent() {
  }

  // Returns a new Builder on every call, and builders share no state, so two chains of calls give
  // two independent application components.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the modules for the application component: AppModule is required, while
  // ImpressionsModule falls back to a default instance in build().
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called, and build() refuses to go on while it is null.
     */
    private AppModule appModule;

    private ImpressionsModule impressionsModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null module
     * fails here rather than later in build(); returning this allows chained calls.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional, but a null argument is still rejected here instead of falling back to the default
     * that build() would create.
     */
    public Builder impressionsModule(ImpressionsModule impressionsModule) {
      this.impressionsModule = Preconditions.checkNotNull(impressionsModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when appModule(...) was never called; unlike
      // ImpressionsModule there is no default to fall back on.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The default is stored in the field, so calling build() again on the same builder reuses
      // this ImpressionsModule instead of making another.
      if (impressionsModule == null) {
        this.impressionsModule = new ImpressionsModule();
      }
      // Each call makes a new AppComponentImpl with its own preferences provider, though a second
      // build() on the same builder passes the same module objects.
      return new AppComponentImpl(appModule, impressionsModule);
    }
  }

  // Keeps the application component that created it, so the activity graph it builds can read that
  // component's preferences provider and AppModule.
  private static final class ActivityComponentBuilder implements ActivityComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ActivityModule activityModule;

    private LoginModule loginModule;

    private OrdersModule ordersModule;

    /**
     * Private, so instances come only from AppComponentImpl.activityComponentBuilder(), which
     * always passes the creating component.
     */
    private ActivityComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
      // A null module is rejected at once with NullPointerException; the same holds for the two
      // setters below.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public ActivityComponentBuilder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    @Override
    public ActivityComponentBuilder ordersModule(OrdersModule ordersModule) {
      this.ordersModule = Preconditions.checkNotNull(ordersModule);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException if activityModule(...) was not called; the Activity and
      // ActionBar it supplies feed the cached providers, so there is no default.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Defaults are written back to the fields, so a second build() on this builder reuses the
      // same LoginModule and OrdersModule objects.
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (ordersModule == null) {
        this.ordersModule = new OrdersModule();
      }
      // CartModule, AddressFormModule, AgeGateModalCacheModule and ClickStreamModule have no
      // setters, so each build() makes new ones with their no-argument constructors and callers
      // cannot substitute them.
      return new ActivityComponentImpl(appComponentImpl, activityModule, loginModule, ordersModule, new CartModule(), new AddressFormModule(), new AgeGateModalCacheModule(), new ClickStreamModule());
    }
  }

  // Per-activity graph. Providers wrapped in DoubleCheck build their object on the first get() and
  // return that same object afterwards, so the caches are shared by all injections through one
  // instance of this class. The helper methods near the end build new converters and view models
  // on every call.
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Kept as a field, like ordersModule, because the inject helpers call static provide methods
     * on it long after construction; the other modules are needed only inside initialize.
     */
    private final LoginModule loginModule;

    private final OrdersModule ordersModule;

    /**
     * Source of the app-level preferences provider used in initialize and of the AppModule read
     * directly by the inject helpers.
     */
    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Cached per component; each cache provider below is handed this provider, so they all receive
     * the same Activity from the ActivityModule.
     */
    private Provider<Activity> provideActivityProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() asks LoginModule for an analytics object again.
     */
    private Provider<LoginDialogAnalytics> provideLoginDialogAnalyticsProvider;

    /**
     * Cached: the coordinator is built on the first get() and then shared by MainActivity and by
     * every fragment container made by fragmentContainer().
     */
    private Provider<LoginFragmentCoordinator> provideLoginFragmentCoordinatorProvider;

    private Provider<TextStrings> provideTextStringsProvider;

    /**
     * Handed out as a Provider rather than a value, so the cache is created only on the first
     * get() by whichever injected object asks first.
     */
    private Provider<OrderCancelReasonsCache> provideOrderCancelCacheProvider;

    private Provider<ActionBar> provideActionBarProvider;

    /**
     * Cached, so SectionsFragmentCommon, PDPBottomSheetView and ReviewThumbnailsAdapter injected
     * through one component hold the same ClickStreamBehavior.
     */
    private Provider<ClickStreamBehavior> provideClickStreamBehaviorProvider;

    private Provider<ExpressCheckoutDataCache> providerExpressCheckoutCacheProvider;

    /**
     * Cached, and the only link between the address entry, address verification and shipping
     * addresses view models: all three receive this one AddAddressRequestCache per component.
     */
    private Provider<AddAddressRequestCache> providerAddressRequestCacheProvider;

    private Provider<AgeVerificationModalCache> provideAgeGateModalCacheProvider;

    /**
     * Stores the modules the inject helpers need later, then fills every provider field; all
     * fields are set before the component is returned, so inject calls never see a null provider.
     */
    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityModule activityModuleParam, LoginModule loginModuleParam,
        OrdersModule ordersModuleParam, CartModule cartModuleParam,
        AddressFormModule addressFormModuleParam,
        AgeGateModalCacheModule ageGateModalCacheModuleParam,
        ClickStreamModule clickStreamModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.loginModule = loginModuleParam;
      this.ordersModule = ordersModuleParam;

      initialize(activityModuleParam, loginModuleParam, ordersModuleParam, cartModuleParam, addressFormModuleParam, ageGateModalCacheModuleParam, clickStreamModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final LoginModule loginModuleParam, final OrdersModule ordersModuleParam,
        final CartModule cartModuleParam, final AddressFormModule addressFormModuleParam,
        final AgeGateModalCacheModule ageGateModalCacheModuleParam,
        final ClickStreamModule clickStreamModuleParam) {
      // Must come first: the factories created below capture the current value of
      // provideActivityProvider when create(...) runs, so assigning it later would leave them
      // holding null.
      this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
      // Assigned before the coordinator line because that factory captures this field; it is left
      // unwrapped, so no analytics object is cached here.
      this.provideLoginDialogAnalyticsProvider = LoginModule_ProvideLoginDialogAnalyticsFactory.create(loginModuleParam);
      // On its first get() the coordinator receives the Activity, the unscoped preferences
      // provider and the unscoped analytics provider; since the coordinator itself is cached,
      // whatever it takes from those providers at that moment is kept for this component's life.
      this.provideLoginFragmentCoordinatorProvider = DoubleCheck.provider(LoginModule_ProvideLoginFragmentCoordinatorFactory.create(loginModuleParam, provideActivityProvider, appComponentImpl.provideDortatiaPreferencesProvider, provideLoginDialogAnalyticsProvider));
      // Unscoped. Each get() asks LoginModule again, using the current DortatiaPreferences.
      this.provideTextStringsProvider = LoginModule_ProvideTextStringsFactory.create(loginModuleParam, appComponentImpl.provideDortatiaPreferencesProvider);
      // Built from the Activity, so the order cancel cache lives as long as this component and is
      // shared by every consumer in it.
      this.provideOrderCancelCacheProvider = DoubleCheck.provider(OrdersModule_ProvideOrderCancelCacheFactory.create(ordersModuleParam, provideActivityProvider));
      this.provideActionBarProvider = DoubleCheck.provider(ActivityModule_ProvideActionBarFactory.create(activityModuleParam));
      // Needs only its module, with no Activity, but is still cached per component.
      this.provideClickStreamBehaviorProvider = DoubleCheck.provider(ClickStreamModule_ProvideClickStreamBehaviorFactory.create(clickStreamModuleParam));
      // The express checkout, address request and age gate caches follow one pattern: built from
      // the cached Activity on first get(), then reused for this component.
      this.providerExpressCheckoutCacheProvider = DoubleCheck.provider(CartModule_ProviderExpressCheckoutCacheFactory.create(cartModuleParam, provideActivityProvider));
      this.providerAddressRequestCacheProvider = DoubleCheck.provider(AddressFormModule_ProviderAddressRequestCacheFactory.create(addressFormModuleParam, provideActivityProvider));
      this.provideAgeGateModalCacheProvider = DoubleCheck.provider(AgeGateModalCacheModule_ProvideAgeGateModalCacheFactory.create(ageGateModalCacheModuleParam, provideActivityProvider));
    }

    /**
     * Each public inject(...) here forwards to a private helper that sets fields on the passed
     * object; the helper's return value is discarded, so injection works only by changing the
     * given instance.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(LoginDialogFragment loginDialogFragment) {
      injectLoginDialogFragment(loginDialogFragment);
    }

    @Override
    public void inject(OrderCancelReasonsFragment orderCancelReasonsFragment) {
      injectOrderCancelReasonsFragment(orderCancelReasonsFragment);
    }

    @Override
    public void inject(OrderActionsFrameV1View orderActionsFrameV1View) {
      injectOrderActionsFrameV1View(orderActionsFrameV1View);
    }

    @Override
    public void inject(OrderFilterBottomSheetView orderFilterBottomSheetView) {
      injectOrderFilterBottomSheetView(orderFilterBottomSheetView);
    }

    @Override
    public void inject(SearchFrameV2View searchFrameV2View) {
      injectSearchFrameV2View(searchFrameV2View);
    }

    @Override
    public void inject(SectionsFragmentCommon sectionsFragmentCommon) {
      injectSectionsFragmentCommon(sectionsFragmentCommon);
    }

    @Override
    public void inject(ExpressCheckoutV1View expressCheckoutV1View) {
      injectExpressCheckoutV1View(expressCheckoutV1View);
    }

    @Override
    public void inject(AddressEntryFormFrameV1View addressEntryFormFrameV1View) {
      injectAddressEntryFormFrameV1View(addressEntryFormFrameV1View);
    }

    @Override
    public void inject(SearchResultsFrameV1View searchResultsFrameV1View) {
      injectSearchResultsFrameV1View(searchResultsFrameV1View);
    }

    @Override
    public void inject(AddressVerificationFrameV1View addressVerificationFrameV1View) {
      injectAddressVerificationFrameV1View(addressVerificationFrameV1View);
    }

    @Override
    public void inject(AddressVerificationFragment addressVerificationFragment) {
      injectAddressVerificationFragment(addressVerificationFragment);
    }

    @Override
    public void inject(PaymentEntryFormFrameV1View paymentEntryFormFrameV1View) {
      injectPaymentEntryFormFrameV1View(paymentEntryFormFrameV1View);
    }

    @Override
    public void inject(PaymentSelectionFrameV1View paymentSelectionFrameV1View) {
      injectPaymentSelectionFrameV1View(paymentSelectionFrameV1View);
    }

    @Override
    public void inject(ShippingAddressesFrameV1View shippingAddressesFrameV1View) {
      injectShippingAddressesFrameV1View(shippingAddressesFrameV1View);
    }

    @Override
    public void inject(HeaderV9View headerV9View) {
      injectHeaderV9View(headerV9View);
    }

    @Override
    public void inject(ProductDetailFrameV1View productDetailFrameV1View) {
      injectProductDetailFrameV1View(productDetailFrameV1View);
    }

    @Override
    public void inject(ProductDashboardButtonsView productDashboardButtonsView) {
      injectProductDashboardButtonsView(productDashboardButtonsView);
    }

    @Override
    public void inject(GiftCardFrameV2View giftCardFrameV2View) {
      injectGiftCardFrameV2View(giftCardFrameV2View);
    }

    @Override
    public void inject(ShippingOptionsV2View shippingOptionsV2View) {
      injectShippingOptionsV2View(shippingOptionsV2View);
    }

    @Override
    public void inject(DropdownV1View dropdownV1View) {
      injectDropdownV1View(dropdownV1View);
    }

    @Override
    public void inject(AccountDetailsFragment accountDetailsFragment) {
      injectAccountDetailsFragment(accountDetailsFragment);
    }

    @Override
    public void inject(PDPBottomSheetView pdpBottomSheetView) {
      injectPDPBottomSheetView(pdpBottomSheetView);
    }

    @Override
    public void inject(ActionCellV1View actionCellV1View) {
      injectActionCellV1View(actionCellV1View);
    }

    @Override
    public void inject(GiftCardV2View giftCardV2View) {
      injectGiftCardV2View(giftCardV2View);
    }

    @Override
    public void inject(ReviewThumbnailsAdapter reviewThumbnailsAdapter) {
      injectReviewThumbnailsAdapter(reviewThumbnailsAdapter);
    }

    /**
     * Calling get() on the coordinator provider here builds the coordinator, and reads the
     * Activity, on the first injection if nothing has done so yet. The second value comes from a
     * direct static call on the AppModule, so this component does not cache it.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectLoginFragmentCoordinator(instance, provideLoginFragmentCoordinatorProvider.get());
      MainActivity_MembersInjector.injectFacebookHelper(instance, AppModule_ProvideFacebookSDKInitializerFactory.provideFacebookSDKInitializer(appComponentImpl.appModule));
      return instance;
    }

    /**
     * The fragment container wraps the same cached coordinator MainActivity received. Text strings
     * are passed as a Provider, so each get() by the fragment asks LoginModule again. The
     * analytics object comes from a direct static call, separate from the one the coordinator
     * captured.
     */
    private LoginDialogFragment injectLoginDialogFragment(LoginDialogFragment instance) {
      LoginDialogFragment_MembersInjector.injectFragmentContainer(instance, fragmentContainer());
      LoginDialogFragment_MembersInjector.injectViewStrategy(instance, LoginModule_ProvideViewStrategyFactory.provideViewStrategy(loginModule));
      LoginDialogFragment_MembersInjector.injectTextStringsProvider(instance, provideTextStringsProvider);
      LoginDialogFragment_MembersInjector.injectAnalytics(instance, LoginModule_ProvideLoginDialogAnalyticsFactory.provideLoginDialogAnalytics(loginModule));
      return instance;
    }

    /**
     * Receives the cache Provider, not a value, so this fragment and OrderActionsFrameV1View
     * resolve the same cached instance; the interactor and device helper come from fresh static
     * module calls on every injection.
     */
    private OrderCancelReasonsFragment injectOrderCancelReasonsFragment(
        OrderCancelReasonsFragment instance) {
      OrderCancelReasonsFragment_MembersInjector.injectCancelReasonsCache(instance, provideOrderCancelCacheProvider);
      OrderCancelReasonsFragment_MembersInjector.injectOrderCancelReasonsFragmentInteractor(instance, OrdersModule_ProvideOrderCancelReasonsFragmentInteractorFactory.provideOrderCancelReasonsFragmentInteractor(ordersModule));
      OrderCancelReasonsFragment_MembersInjector.injectDeviceHelper(instance, AppModule_ProvideDeviceHelperFactory.provideDeviceHelper(appComponentImpl.appModule));
      return instance;
    }

    /**
     * Shares the order cancel cache with OrderCancelReasonsFragment through the same provider; the
     * analytics object is new for each injection.
     */
    private OrderActionsFrameV1View injectOrderActionsFrameV1View(OrderActionsFrameV1View instance) {
      OrderActionsFrameV1View_MembersInjector.injectOrderCancelReasonsCache(instance, provideOrderCancelCacheProvider);
      OrderActionsFrameV1View_MembersInjector.injectOrderAnalytics(instance, OrdersModule_ProvideOrderActionsAnalyticsFactory.provideOrderActionsAnalytics(ordersModule));
      return instance;
    }

    private OrderFilterBottomSheetView injectOrderFilterBottomSheetView(
        OrderFilterBottomSheetView instance) {
      OrderFilterBottomSheetView_MembersInjector.injectAnalytics(instance, OrdersModule_ProvideOrderFilterBottomSheetAnalyticsFactory.provideOrderFilterBottomSheetAnalytics(ordersModule));
      return instance;
    }

    /**
     * The ActionBar is cached, so this view and SearchResultsFrameV1View injected through one
     * component hold the same ActionBar.
     */
    private SearchFrameV2View injectSearchFrameV2View(SearchFrameV2View instance) {
      SearchFrameV2View_MembersInjector.injectActionBar(instance, provideActionBarProvider.get());
      return instance;
    }

    private SectionsFragmentCommon injectSectionsFragmentCommon(SectionsFragmentCommon instance) {
      SectionsFragmentCommon_MembersInjector.injectClickStreamBehavior(instance, provideClickStreamBehaviorProvider.get());
      return instance;
    }

    /**
     * Unlike the order cancel cache, this one is resolved with get() during injection, so
     * injecting this view creates the express checkout cache if it does not exist yet.
     */
    private ExpressCheckoutV1View injectExpressCheckoutV1View(ExpressCheckoutV1View instance) {
      ExpressCheckoutV1View_MembersInjector.injectExpressCheckoutDataCache(instance, providerExpressCheckoutCacheProvider.get());
      return instance;
    }

    /**
     * The view model is new per injection, but it holds the shared address request cache, so data
     * written through it can be read by the verification and shipping addresses view models of the
     * same component.
     */
    private AddressEntryFormFrameV1View injectAddressEntryFormFrameV1View(
        AddressEntryFormFrameV1View instance) {
      AddressEntryFormFrameV1View_MembersInjector.injectViewModel(instance, addressEntryFormV1ViewModel());
      return instance;
    }

    private SearchResultsFrameV1View injectSearchResultsFrameV1View(SearchResultsFrameV1View instance) {
      SearchResultsFrameV1View_MembersInjector.injectViewModel(instance, searchResultsFrameV1ViewModel());
      SearchResultsFrameV1View_MembersInjector.injectActionBar(instance, provideActionBarProvider.get());
      return instance;
    }

    private AddressVerificationFrameV1View injectAddressVerificationFrameV1View(
        AddressVerificationFrameV1View instance) {
      AddressVerificationFrameV1View_MembersInjector.injectViewModel(instance, addressVerificationFrameV1ViewModel());
      return instance;
    }

    private AddressVerificationFragment injectAddressVerificationFragment(
        AddressVerificationFragment instance) {
      // This fragment gets its own new AddressFormV1Interactor, separate from the interactors
      // built inside the address view models.
      AddressVerificationFragment_MembersInjector.injectInteractor(instance, new AddressFormV1Interactor());
      return instance;
    }

    private PaymentEntryFormFrameV1View injectPaymentEntryFormFrameV1View(
        PaymentEntryFormFrameV1View instance) {
      PaymentEntryFormFrameV1View_MembersInjector.injectViewModel(instance, paymentEntryFormV1ViewModel());
      return instance;
    }

    /**
     * The wallet manager is created with new on every injection and is not cached, so two views
     * injected by the same component hold different managers.
     */
    private PaymentSelectionFrameV1View injectPaymentSelectionFrameV1View(
        PaymentSelectionFrameV1View instance) {
      PaymentSelectionFrameV1View_MembersInjector.injectViewModel(instance, paymentSelectionFrameV1ViewModel());
      PaymentSelectionFrameV1View_MembersInjector.injectBraintreeWalletManager(instance, new BraintreeWalletManager());
      return instance;
    }

    private ShippingAddressesFrameV1View injectShippingAddressesFrameV1View(
        ShippingAddressesFrameV1View instance) {
      ShippingAddressesFrameV1View_MembersInjector.injectViewModel(instance, shippingAddressesFrameV1ViewModel());
      return instance;
    }

    private HeaderV9View injectHeaderV9View(HeaderV9View instance) {
      HeaderV9View_MembersInjector.injectViewModel(instance, headerV9ViewModel());
      return instance;
    }

    /**
     * The age verification cache is the cached one, shared per component; the analytics object and
     * button converter are new, so GiftCardFrameV2View, which also takes
     * ProductDetailFrameAnalytics, never shares them with this view.
     */
    private ProductDetailFrameV1View injectProductDetailFrameV1View(ProductDetailFrameV1View instance) {
      ProductDetailFrameV1View_MembersInjector.injectAnalytics(instance, new ProductDetailFrameAnalytics());
      ProductDetailFrameV1View_MembersInjector.injectButtonConverter(instance, buttonDTOWrapperToModelConverter());
      ProductDetailFrameV1View_MembersInjector.injectAgeVerificationModalCache(instance, provideAgeGateModalCacheProvider.get());
      return instance;
    }

    private ProductDashboardButtonsView injectProductDashboardButtonsView(
        ProductDashboardButtonsView instance) {
      ProductDashboardButtonsView_MembersInjector.injectButtonConverter(instance, buttonDTOWrapperToModelConverter());
      return instance;
    }

    private GiftCardFrameV2View injectGiftCardFrameV2View(GiftCardFrameV2View instance) {
      GiftCardFrameV2View_MembersInjector.injectButtonConverter(instance, buttonDTOWrapperToModelConverter());
      GiftCardFrameV2View_MembersInjector.injectAnalytics(instance, new ProductDetailFrameAnalytics());
      return instance;
    }

    private ShippingOptionsV2View injectShippingOptionsV2View(ShippingOptionsV2View instance) {
      ShippingOptionsV2View_MembersInjector.injectViewModel(instance, shippingOptionsV2ViewModel());
      return instance;
    }

    private DropdownV1View injectDropdownV1View(DropdownV1View instance) {
      DropdownV1View_MembersInjector.injectViewModel(instance, dropdownV1ViewModel());
      return instance;
    }

    /**
     * The affiliate converter tree is rebuilt on each injection: the button chain of 4 objects, a
     * toggle converter, an ID entry converter and the outer converter, 7 new objects in all.
     */
    private AccountDetailsFragment injectAccountDetailsFragment(AccountDetailsFragment instance) {
      AccountDetailsFragment_MembersInjector.injectAffiliateConverter(instance, affiliateModeDtoToModelConverter());
      return instance;
    }

    /**
     * Same cached ClickStreamBehavior as SectionsFragmentCommon and ReviewThumbnailsAdapter in
     * this component.
     */
    private PDPBottomSheetView injectPDPBottomSheetView(PDPBottomSheetView instance) {
      PDPBottomSheetView_MembersInjector.injectClickStreamBehavior(instance, provideClickStreamBehaviorProvider.get());
      return instance;
    }

    private ActionCellV1View injectActionCellV1View(ActionCellV1View instance) {
      ActionCellV1View_MembersInjector.injectViewModel(instance, actionCellV1ViewModel());
      return instance;
    }

    private GiftCardV2View injectGiftCardV2View(GiftCardV2View instance) {
      GiftCardV2View_MembersInjector.injectViewModel(instance, giftCardV2ViewModel());
      return instance;
    }

    private ReviewThumbnailsAdapter injectReviewThumbnailsAdapter(
        ReviewThumbnailsAdapter instance) {
      ReviewThumbnailsAdapter_MembersInjector.injectClickStreamBehavior(instance, provideClickStreamBehaviorProvider.get());
      return instance;
    }

    /**
     * A new container is made on each call, but every one wraps the single cached coordinator, so
     * all login dialogs in one component talk to the same coordinator.
     */
    private LoginDialogFragment.FragmentContainer fragmentContainer() {
      return LoginModule_ProvideFragmentContainerFactory.provideFragmentContainer(loginModule, provideLoginFragmentCoordinatorProvider.get());
    }

    /**
     * Like every helper below it, this builds a whole new converter tree on each call with nothing
     * cached, so no two view models share a converter. Each call here makes 3 objects: the icon
     * converter plus its name and color converters.
     */
    private IconDTOConverter iconDTOConverter() {
      return new IconDTOConverter(new IconNameDTOConverter(), new IconColorDTOConverter());
    }

    /**
     * Each call makes 5 objects: this converter, the 3 from iconDTOConverter() and an
     * ImageDTOConverter.
     */
    private DropdownPayloadDTOConverter dropdownPayloadDTOConverter() {
      return new DropdownPayloadDTOConverter(iconDTOConverter(), new ImageDTOConverter());
    }

    /**
     * Adds a ColorDTOConverter and the outer converter to the payload tree, so each call makes 7
     * objects.
     */
    private DropdownDTOToModelConverter dropdownDTOToModelConverter() {
      return new DropdownDTOToModelConverter(dropdownPayloadDTOConverter(), new ColorDTOConverter());
    }

    /**
     * Each call makes 3 objects: this converter, an IconNameDTOConverter and a ColorDTOConverter;
     * the wrapper below adds a fourth.
     */
    private ButtonDTOToModelConverter buttonDTOToModelConverter() {
      return new ButtonDTOToModelConverter(new IconNameDTOConverter(), new ColorDTOConverter());
    }

    private ButtonDTOWrapperToModelConverter buttonDTOWrapperToModelConverter() {
      return new ButtonDTOWrapperToModelConverter(buttonDTOToModelConverter());
    }

    /**
     * Traced example: each call makes 14 new objects, namely the interactor (1), the dropdown tree
     * (7), the button tree (4), the analytics (1) and the view model (1). Only the address request
     * cache comes from a provider, and it is the component's shared instance.
     */
    private AddressEntryFormV1ViewModel addressEntryFormV1ViewModel() {
      return new AddressEntryFormV1ViewModel(new AddressFormV1Interactor(), dropdownDTOToModelConverter(), buttonDTOWrapperToModelConverter(), providerAddressRequestCacheProvider.get(), new AddressEntryFormAnalytics());
    }

    /**
     * The interactor is new per view model, so separate search results views never share search
     * state through it.
     */
    private SearchResultsFrameV1ViewModel searchResultsFrameV1ViewModel() {
      return new SearchResultsFrameV1ViewModel(new SearchResultsInteractor());
    }

    private RadioOptionDTOConverter radioOptionDTOConverter() {
      return new RadioOptionDTOConverter(iconDTOConverter(), new ImageDTOConverter());
    }

    private RadioSubgroupDTOToModelConverter radioSubgroupDTOToModelConverter() {
      return new RadioSubgroupDTOToModelConverter(radioOptionDTOConverter());
    }

    /**
     * Each call makes 7 objects: group, subgroup and option converters, the 3-object icon tree and
     * an ImageDTOConverter.
     */
    private RadioGroupDTOToModelConverter radioGroupDTOToModelConverter() {
      return new RadioGroupDTOToModelConverter(radioSubgroupDTOToModelConverter());
    }

    /**
     * Uses the same cached address request cache as the address entry view model, while its
     * interactor, converters and analytics are all new.
     */
    private AddressVerificationFrameV1ViewModel addressVerificationFrameV1ViewModel() {
      return new AddressVerificationFrameV1ViewModel(new AddressFormV1Interactor(), radioGroupDTOToModelConverter(), buttonDTOWrapperToModelConverter(), providerAddressRequestCacheProvider.get(), new AddressVerificationAnalytics());
    }

    /**
     * Takes no cache, so nothing in this view model is shared with other views injected by the
     * same component.
     */
    private PaymentEntryFormV1ViewModel paymentEntryFormV1ViewModel() {
      return new PaymentEntryFormV1ViewModel(dropdownDTOToModelConverter(), radioGroupDTOToModelConverter(), buttonDTOWrapperToModelConverter(), new PaymentEntryFormAnalytics(), new PaymentEntryFormV1Validator(), new PaymentEntryFormV1Interactor());
    }

    /**
     * Each call makes 3 objects: this converter, a BackgroundColorDTOConverter and a
     * ColorDTOConverter.
     */
    private BackgroundDTOConverter backgroundDTOConverter() {
      return new BackgroundDTOConverter(new BackgroundColorDTOConverter(), new ColorDTOConverter());
    }

    /**
     * Each call makes 8 objects: this converter, the 3-object background tree, the 3-object icon
     * tree and an ImageDTOConverter.
     */
    private ActionCellDTOConverter actionCellDTOConverter() {
      return new ActionCellDTOConverter(backgroundDTOConverter(), iconDTOConverter(), new ImageDTOConverter());
    }

    /**
     * Traced example: each call makes 20 objects, namely 4 for the button chain, 7 for the radio
     * group chain, 8 for the action cell tree and 1 for this converter.
     */
    private PaymentSelectionFrameV1ModelConverter paymentSelectionFrameV1ModelConverter() {
      return new PaymentSelectionFrameV1ModelConverter(buttonDTOWrapperToModelConverter(), radioGroupDTOToModelConverter(), actionCellDTOConverter());
    }

    private PaymentSelectionFrameV1ViewModel paymentSelectionFrameV1ViewModel() {
      return new PaymentSelectionFrameV1ViewModel(paymentSelectionFrameV1ModelConverter(), new PaymentSelectionFrameV1Interactor(), new PaymentSelectionAnalytics());
    }

    /**
     * Wraps a new 8-object action cell tree, so each call makes 9 objects.
     */
    private ActionCellDTOWrapperToModelConverter actionCellDTOWrapperToModelConverter() {
      return new ActionCellDTOWrapperToModelConverter(actionCellDTOConverter());
    }

    /**
     * The third view model holding the shared address request cache, together with the address
     * entry and address verification view models.
     */
    private ShippingAddressesFrameV1ViewModel shippingAddressesFrameV1ViewModel() {
      return new ShippingAddressesFrameV1ViewModel(new ShippingAddressesFormV1Interactor(), radioGroupDTOToModelConverter(), actionCellDTOWrapperToModelConverter(), buttonDTOWrapperToModelConverter(), providerAddressRequestCacheProvider.get(), new ShippingAddressesAnalytics());
    }

    private HeaderV9ViewModel headerV9ViewModel() {
      return new HeaderV9ViewModel(buttonDTOWrapperToModelConverter());
    }

    /**
     * Both arguments are new per call, so each shipping options view gets its own radio converter
     * tree and analytics.
     */
    private ShippingOptionsV2ViewModel shippingOptionsV2ViewModel() {
      return new ShippingOptionsV2ViewModel(radioGroupDTOToModelConverter(), new ShippingOptionsV2Analytics());
    }

    private DropdownV1ViewModel dropdownV1ViewModel() {
      return new DropdownV1ViewModel(dropdownDTOToModelConverter(), new DropdownV1Analytics());
    }

    private AffiliateModeDtoToModelConverter affiliateModeDtoToModelConverter() {
      return new AffiliateModeDtoToModelConverter(buttonDTOWrapperToModelConverter(), new ToggleDtoToModelConverter(), new ImpactIdEntryDtoToModelConverter());
    }

    /**
     * Each call makes 11 objects: the 9-object wrapper tree, the analytics and the view model.
     */
    private ActionCellV1ViewModel actionCellV1ViewModel() {
      return new ActionCellV1ViewModel(actionCellDTOWrapperToModelConverter(), new ActionCellV1Analytics());
    }

    /**
     * Unlike the other view models, this one receives the bare ButtonDTOToModelConverter rather
     * than the wrapper, with the analytics as its first argument.
     */
    private GiftCardV2ViewModel giftCardV2ViewModel() {
      return new GiftCardV2ViewModel(new GiftCardV2Analytics(), buttonDTOToModelConverter());
    }
  }

  // Root component. It holds the two application modules and a single provider for preferences,
  // and creates the activity components that read both.
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Read directly by ActivityComponentImpl's inject helpers for per-injection values, not only
     * during initialize.
     */
    private final AppModule appModule;

    private final ImpressionsModule impressionsModule;

    /**
     * Reference to this component that is passed to each ActivityComponentBuilder.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Unscoped. Each get() calls the AppModule method again, so consumers do not share a cached
     * DortatiaPreferences.
     */
    private Provider<DortatiaPreferences> provideDortatiaPreferencesProvider;

    private AppComponentImpl(AppModule appModuleParam,
        ImpressionsModule impressionsModuleParam) {
      this.appModule = appModuleParam;
      this.impressionsModule = impressionsModuleParam;
      // Must finish before activityComponentBuilder() is usable, because activity providers read
      // provideDortatiaPreferencesProvider when they are initialized.
      initialize(appModuleParam, impressionsModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ImpressionsModule impressionsModuleParam) {
      // Created without DoubleCheck, which is why the provider stays unscoped; activity components
      // capture this provider object when they initialize, not a preferences value.
      this.provideDortatiaPreferencesProvider = AppModule_ProvideDortatiaPreferencesFactory.create(appModuleParam);
    }

    /**
     * Returns a new builder on each call; every activity component built from it has its own
     * DoubleCheck caches, so two activities never share order, address or checkout caches.
     */
    @Override
    public ActivityComponent.Builder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponentImpl);
    }

    @Override
    public void inject(ImpressionsLoggerImpl impressionsLoggerImpl) {
      injectImpressionsLoggerImpl(impressionsLoggerImpl);
    }

    /**
     * Both impression behaviors come from direct static calls on the ImpressionsModule, so each
     * injection gets new objects and this component caches neither.
     */
    private ImpressionsLoggerImpl injectImpressionsLoggerImpl(ImpressionsLoggerImpl instance) {
      ImpressionsLoggerImpl_MembersInjector.injectViewableImpressionBehavior(instance, ImpressionsModule_ProvideViewableImpressionBehaviorFactory.provideViewableImpressionBehavior(impressionsModule));
      ImpressionsLoggerImpl_MembersInjector.injectRenderedImpressionBehavior(instance, ImpressionsModule_ProvideRenderedImpressionBehaviorFactory.provideRenderedImpressionBehavior(impressionsModule));
      return instance;
    }
  }
}
