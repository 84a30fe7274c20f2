/*
 * Defines the activity-scoped Dagger subcomponent that Injector builds once per activity through
 * AppComponent.activityComponentBuilder. Each inject overload fills the injected fields of one
 * screen type from bindings in ActivityModule, LoginModule and OrdersModule. Anything those
 * modules lack falls back to AppComponent bindings. The targets are the main activity, several
 * fragments, section views and a review adapter. Objects marked @ActivityScope are created once
 * per subcomponent instance, so every target injected through the same instance shares them.
 */
package com.dortatia.android.di.activity;

import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.AccountDetailsFragment;
import com.dortatia.android.fragment.AddressVerificationFragment;
import com.dortatia.android.fragment.SectionsFragmentCommon;
import com.dortatia.android.login.LoginDialogFragment;
import com.dortatia.android.login.LoginModule;
import com.dortatia.android.orders.OrdersModule;
import com.dortatia.android.orders.actions.OrderActionsFrameV1View;
import com.dortatia.android.orders.cancels.OrderCancelReasonsFragment;
import com.dortatia.android.pdp.PDPBottomSheetView;
import com.dortatia.android.sections.view.ActionCellV1View;
import com.dortatia.android.sections.view.AddressEntryFormFrameV1View;
import com.dortatia.android.sections.view.AddressVerificationFrameV1View;
import com.dortatia.android.sections.view.DropdownV1View;
import com.dortatia.android.sections.view.ExpressCheckoutV1View;
import com.dortatia.android.sections.view.GiftCardFrameV2View;
import com.dortatia.android.sections.view.GiftCardV2View;
import com.dortatia.android.sections.view.HeaderV9View;
import com.dortatia.android.sections.view.OrderFilterBottomSheetView;
import com.dortatia.android.sections.view.PaymentEntryFormFrameV1View;
import com.dortatia.android.sections.view.PaymentSelectionFrameV1View;
import com.dortatia.android.sections.view.ProductDashboardButtonsView;
import com.dortatia.android.sections.view.ProductDetailFrameV1View;
import com.dortatia.android.sections.view.SearchFrameV2View;
import com.dortatia.android.sections.view.SearchResultsFrameV1View;
import com.dortatia.android.sections.view.ShippingAddressesFrameV1View;
import com.dortatia.android.sections.view.ShippingOptionsV2View;
import com.dortatia.android.view.ReviewThumbnailsAdapter;

import dagger.Subcomponent;

/**
 * API surface for the Activity scope.
 */
@ActivityScope
@Subcomponent(modules = {ActivityModule.class, LoginModule.class, OrdersModule.class})
public interface ActivityComponent {


    // Dagger chooses the overload from the argument's static type when the call is compiled, so
    // callers must pass a reference typed as one of these exact classes.
    void inject(MainActivity activity);

    void inject(AccountDetailsFragment fragment);

    void inject(AddressVerificationFragment fragment);

    void inject(LoginDialogFragment fragment);

    void inject(OrderActionsFrameV1View view);

    void inject(OrderCancelReasonsFragment fragment);

    // If a subclass is passed through a reference typed as SectionsFragmentCommon, only fields
    // declared on SectionsFragmentCommon and its supertypes are injected. Fields that the subclass
    // itself adds are left untouched.
    void inject(SectionsFragmentCommon sectionsFragmentCommon);

    void inject(PDPBottomSheetView pdpBottomSheetView);

    void inject(ReviewThumbnailsAdapter reviewThumbnailsAdapter);

    void inject(SearchFrameV2View searchFrameV2View);

    void inject(GiftCardV2View giftCardV2View);

    void inject(ExpressCheckoutV1View expressCheckoutV1View);

    void inject(HeaderV9View headerV9View);

    void inject(SearchResultsFrameV1View searchResultsFrameV1View);

    void inject(ProductDetailFrameV1View productDetailFrameV1View);

    void inject(ProductDashboardButtonsView productDashboardButtonsView);

    void inject(GiftCardFrameV2View giftCardFrameV2View);

    void inject(ActionCellV1View actionCellV1View);

    void inject(ShippingOptionsV2View shippingOptionsV2View);

    void inject(OrderFilterBottomSheetView orderFilterBottomSheetView);

    void inject(AddressEntryFormFrameV1View addressEntryFormFrameV1View);

    void inject(PaymentEntryFormFrameV1View paymentEntryFormFrameV1View);

    void inject(PaymentSelectionFrameV1View paymentSelectionFrameV1View);

    void inject(DropdownV1View dropdownV1View);

    void inject(ShippingAddressesFrameV1View shippingAddressesFrameV1View);

    void inject(AddressVerificationFrameV1View addressVerificationFrameV1View);

    // Injector sets all three modules. ActivityModule has no no-argument constructor, so Dagger
    // cannot create it, and build throws unless it was supplied.
    @Subcomponent.Builder
    interface Builder {
        ActivityComponent build();

        Builder activityModule(ActivityModule module);
        Builder loginModule(LoginModule module);
        Builder ordersModule(OrdersModule module);
    }
}
