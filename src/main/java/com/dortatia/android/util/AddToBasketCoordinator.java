/*
 * Runs one product's add-to-cart flow. It makes sure a variation is chosen, options are confirmed,
 * the user is signed in and any age check is passed. Only then does it call the interactor or an
 * external handler, and it reports each outcome to the listener. Control enters through
 * invokeAddToBasket or through navigation URIs sent to the section-context proxy built in the
 * constructor. That proxy's switch steps through variation selection, request recording,
 * prerequisite checks and completion. Two flags tie the steps together: addToBasketInProgress
 * blocks repeat adds until a result, done or error callback clears it, and addToBasketRequested
 * tells the completion step whether to add or only refresh. Sign-in tags the login URI with a
 * per-instance id, and a matching login event from the bus resumes the flow.
 */
package com.dortatia.android.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;

import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.Event.LoginSuccessPostEvent;
import com.dortatia.android.R;
import com.dortatia.android.ageGate.AgeVerificationDialogPresenter;
import com.dortatia.android.ageGate.model.AgeVerificationModal;
import com.dortatia.android.cache.CartDataCache;
import com.dortatia.android.fragment.listener.CartDataListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.sufficientlysecure.htmltextview.Html;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Receives results from three sources: cart data delivered after addToCart, the done callback from
 * an AddToBasketHandler, and the outcome of the age verification dialog.
 */
public class AddToBasketCoordinator implements CartDataListener, SectionsHelper.AddToBasketDoneListener, AgeVerificationDialogPresenter.AgeGateDialogListener {
    private final Context context;
    private final ProductDetailFrameV1Model.ProductRequirements productRequirements;
    private final AddToBasketListener addToBasketListener;
    @Nullable
    private final AddToBasketHandler addToBasketHandler;
    @Nullable
    private final String productId;
    private final BottomSheetCreator bottomSheetCreator;
    private final AddToBasketInteractor addToBasketInteractor;
    private final DortatiaPreferences preferences;
    private final SectionsHelper.SectionContext sectionContext;
    /**
     * Random UUID created in the constructor and sent with the login URI, so
     * handleLoginSuccessPostEvent resumes only the coordinator that started that sign-in.
     */
    private String smartCartEventBusId;

    // Status Info
    private boolean isBuyNow = false;
    /**
     * Set true in add() and cleared by errorDelegate, deliverCartData and addToBasketDone; while
     * it is true, a CODE_CART_ADD navigation returns early instead of starting a second add.
     */
    private boolean addToBasketInProgress = false;

    /**
     * Records that the shopper asked to add to cart, not just to configure; the completion step
     * calls addToBasket() only when it is set, and otherwise just refreshes the UI.
     */
    private boolean addToBasketRequested = false;
    /**
     * A fresh UUID each time the confirmation dialog is shown; the page view and every button log
     * for that dialog carry it so analytics can join them.
     */
    private String pageViewIdForConfirmProductCustomizationModal;
    /**
     * The Yes and Edit buttons clear this before the dialog dismisses itself, so the dismiss
     * listener logs only dismissals with no button pressed.
     */
    private boolean dismissFromOutsideTouch = true;

    /**
     * Passed to the age verification presenter when the age gate is shown.
     */
    private Uri navigationUri;

    /**
     * Failure path for the notify-me call and for addToCart: it clears the in-progress flag so the
     * shopper can retry, and it tells the listener with a null error because the RetrofitError is
     * only logged.
     */
    public ErrorDelegate errorDelegate = new ErrorDelegate(){
        @Override
        public void handleError(RetrofitError error) {
            // HandledException is dropped silently; any other throwable from the listener or the
            // logging is logged rather than propagated into the network callback.
            try {
                addToBasketInProgress = false;
                addToBasketListener.addToBasketError(null);
                ErrorHelper.log(error);
            } catch (HandledException ignore) {
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    };

    /**
     * Field initializers run in textual order, so errorDelegate above is already assigned when it
     * is passed here; moving this field above it would pass null.
     */
    public Callback<EmptyResponse> notifyCustomerCallback = new ZuCallback<EmptyResponse>(this.errorDelegate) {
        @Override
        public void success(EmptyResponse basicResponse, Response response) {
            try {
                Toast.makeText(context, context.getString(R.string.product_notify_confirmation_toast), Toast.LENGTH_SHORT).show();
                // mark the variation as notified locally
                productRequirements.selectedVariation.setIsNotified(true);
                // On success the listener refreshes so the variation's notified state shows; the
                // toast is shown either way.
                if (addToBasketListener != null) {
                    addToBasketListener.invalidateUiIfNecessary();
                    addToBasketListener.notifyMeFinish();
                }
            } catch (HandledException ignore) {
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    };

    /**
     * Package-private so tests can inject the sheet creator, interactor and preferences; app code
     * goes through Builder, which creates real ones.
     */
    AddToBasketCoordinator(@NonNull Context context,
                           @NonNull ProductDetailFrameV1Model.ProductRequirements productRequirements,
                           @NonNull AddToBasketListener addToBasketListener,
                           @NonNull SectionsHelper.SectionContext sectionContext,
                           @Nullable AddToBasketHandler addToBasketHandler,
                           @Nullable String productId,
                           @NonNull BottomSheetCreator bottomSheetCreator,
                           @NonNull AddToBasketInteractor addToBasketInteractor,
                           @NonNull DortatiaPreferences preferences) {
        this.context = context;
        this.productRequirements = productRequirements;
        this.addToBasketListener = addToBasketListener;
        this.addToBasketHandler = addToBasketHandler;
        this.productId = productId;
        this.bottomSheetCreator = bottomSheetCreator;
        this.addToBasketInteractor = addToBasketInteractor;
        this.preferences = preferences;

        // proxy that interprets the navigation events coming from the bottom sheets
        this.bottomSheetCreator.sectionContext = this.sectionContext = new SectionsHelper.SectionContextProxy(sectionContext) {
            @Override
            public void onFragmentInteraction(Uri uri, int positionFromSection) {
                // Every route runs inside this try, so a bad URI segment or a failure in a
                // listener is logged (or dropped if it is a HandledException) instead of crashing
                // the fragment.
                try {
                    final int matchedUri = UriHelper.Navigation.fragmentUriMatcher.match(uri);
                    // The cases fall through on purpose: CODE_CART_ADD_VARIATION selects a variation,
                    // CODE_CART_ADD records the request, CODE_PRODUCT_CUSTOMIZE_REQUESTED checks
                    // prerequisites and CODE_PRODUCT_REQUIREMENTS_COMPLETED finishes. Entering at a later
                    // case skips the earlier steps.
                    switch(matchedUri) {
                        case UriHelper.MatcherCodes.CODE_CART_ADD_VARIATION:
                            // Segment index 2 of the path is parsed as the variation id; a missing
                            // or non-numeric segment throws and ends up in the outer catch, before
                            // anything is selected.
                            int variationId = Integer.parseInt(uri.getPathSegments().get(2));
                            // Selecting the variation first lets the later cases read
                            // productRequirements.selectedVariation.
                            productRequirements.setSelectedVariation(variationId, sectionContext);
                            // no break, fall through to the add to basket request
                        case UriHelper.MatcherCodes.CODE_CART_ADD:
                            // Updated even when an add is already running: "is_buy_now=1" gives
                            // true, while any other value or a missing parameter gives false.
                            isBuyNow = initIsBuyNowValue(uri);
                            // Repeat taps while a request is in flight stop here, before
                            // addToBasketRequested is set again.
                            if(addToBasketInProgress) {
                                return;
                            }
                            addToBasketRequested = true;
                            // no break, fall through to the requirements check
                        case UriHelper.MatcherCodes.CODE_PRODUCT_CUSTOMIZE_REQUESTED:
                            try {
                                // Evaluated before the flag is cleared below, so an exception here
                                // resets the request in the catch without touching the options
                                // sheet.
                                boolean hasConfirmed = productRequirements.arePrerequisitesSatisfied();
                                // Entering directly at CODE_PRODUCT_CUSTOMIZE_REQUESTED clears any pending
                                // request, so that path always ends by showing the options sheet.
                                if (matchedUri == UriHelper.MatcherCodes.CODE_PRODUCT_CUSTOMIZE_REQUESTED) {
                                    addToBasketRequested = false;
                                }

                                // Only a recorded request with satisfied prerequisites gets past
                                // this point; for example, a request with unconfirmed options or a
                                // plain customize request both open the options sheet and stop.
                                if (addToBasketRequested && !hasConfirmed) {
                                    bottomSheetCreator.showBottomSheet(BottomSheetCreator.Type.OPTIONS);
                                    return;
                                } else if (!addToBasketRequested) {
                                    bottomSheetCreator.showBottomSheet(BottomSheetCreator.Type.OPTIONS);
                                    return;
                                }
                            } catch (Throwable e) {
                                // A failed check must not leave a stale request that a later
                                // completion would act on, so the flag is reset before the
                                // exception is rethrown to the outer catch.
                                addToBasketRequested = false;
                                throw e;
                            }
                            // no break, fall through to the completed requirements handling
                        case UriHelper.MatcherCodes.CODE_PRODUCT_REQUIREMENTS_COMPLETED:

                            // True when the product has no options or its options are already
                            // confirmed.
                            boolean hasNoOptionsOrHasConfirmed = !productRequirements.hasOptions() || productRequirements.hasConfirmed() && productRequirements.hasConfirmed();
                            // With an external handler the UI is left to that handler; otherwise
                            // the listener rebuilds the views for the current selection.
                            if (addToBasketHandler == null && hasNoOptionsOrHasConfirmed) {
                                addToBasketListener.invalidateUiIfNecessary();
                            }

                            // check to see if the selected variation is custom
                            if (!TextUtils.isEmpty(productRequirements.selectedVariation.customizeUri)) {
                                // The customize URI is sent back through this same method, so
                                // whichever case it matches handles the variation instead, and the
                                // return skips notify-me and adding.
                                onFragmentInteraction(Uri.parse(productRequirements.selectedVariation.customizeUri), SectionsHelper.NO_POSITION);
                                return;
                            }

                            // check to see if we should prompt the user with "Notify me"
                            if (notifyUser()) {
                                // notifyUser() returns true whenever the selected variation uses
                                // notify-me, so an out-of-stock variation never reaches
                                // addToBasket().
                                return;
                            }

                            // Options exist but are not confirmed: either ask for confirmation of
                            // the configured values or send the shopper back to configure them.
                            if(productRequirements.hasOptions() && !productRequirements.hasConfirmed()) {
                                if(productRequirements.haveOptionsBeenConfigured()) {
                                    // A new id is generated before show() so the page view logged
                                    // right after and the button logs share it.
                                    pageViewIdForConfirmProductCustomizationModal = UUID.randomUUID().toString();

                                    // The message lists each option as one "Title: value" line,
                                    // built by buildCustomizationConfirmationMessage.
                                    new AlertDialog.Builder(context).setTitle(R.string.custom_option_confirmation_message).setMessage(buildCustomizationConfirmationMessage())
                                            .setPositiveButton(R.string.custom_option_confirmation_yes, (dialog, position) -> {
                                                // Confirming marks the options confirmed and then
                                                // adds only if an add was requested; a confirmation
                                                // after a plain customize request just refreshes the
                                                // UI.
                                                dismissFromOutsideTouch = false;
                                                logYesButtonForConfirmProductCustomization();
                                                SafetyHelper.tryCatch(() -> {
                                                    productRequirements.setConfirmed();
                                                    if(addToBasketRequested) {
                                                        addToBasket();
                                                    } else {
                                                        addToBasketListener.invalidateUiIfNecessary();
                                                    }
                                                });
                                            }).setNegativeButton(R.string.custom_option_confirmation_edit, (dialog, position) -> {
                                        // Edit leaves the options unconfirmed and reopens the
                                        // options sheet for changes.
                                        dismissFromOutsideTouch = false;
                                        logEditButtonForConfirmProductCustomization();
                                        SafetyHelper.tryCatch(() -> bottomSheetCreator.showBottomSheet(BottomSheetCreator.Type.OPTIONS));
                                    }).setOnDismissListener(
                                            dialog -> SafetyHelper.tryCatch(() -> {
                                                        // The flag is still true only when neither button
                                                        // ran, which means the dialog was closed by touching
                                                        // outside or going back.
                                                        if(dismissFromOutsideTouch) {
                                                            logDismissedWithoutSelection();
                                                        }
                                                    })
                                            ).show();
                                    // Logged after show() so a page view is recorded only for a
                                    // dialog that was built and displayed.
                                    logPageViewForConfirmProductCustomizationModal();
                                } else {
                                    bottomSheetCreator.showBottomSheet(BottomSheetCreator.Type.OPTIONS);
                                }
                                // Both branches stop here, so nothing is added until the options
                                // are confirmed.
                                return;
                            }

                            // Reaching this point means no custom URI, no notify-me and options
                            // absent or confirmed; without a recorded request the route only
                            // refreshes.
                            if(addToBasketRequested) {
                                addToBasket();
                            }
                            break;
                        case UriHelper.MatcherCodes.CODE_PRODUCT_VARIANT_NOTIFY_ME:
                            // Here the style id comes from path segment 1, not 2 as in case CODE_CART_ADD_VARIATION.
                            final int styleId = Integer.parseInt(uri.getPathSegments().get(1));
                            // The result arrives in notifyCustomerCallback; failures go to
                            // errorDelegate, which also clears the in-progress flag.
                            addToBasketInteractor.notifyCustomer(styleId, notifyCustomerCallback);
                            break;
                        // When the requirement sheets close without completing, a notify-me
                        // variation is still handled, and the UI refreshes when no handler owns
                        // it.
                        case UriHelper.MatcherCodes.CODE_PRODUCT_REQUIREMENTS_DISMISSED:
                            notifyUser();
                            if(addToBasketHandler == null) {
                                addToBasketListener.invalidateUiIfNecessary();
                            }
                            break;
                        default:
                            // URIs this coordinator does not own go to the wrapped section context
                            // unchanged, but the position is replaced with NO_POSITION.
                            super.onFragmentInteraction(uri, SectionsHelper.NO_POSITION);
                            break;
                    }
                } catch (HandledException ignore) {
                    // eat this exception. it does not need to be reported.
                } catch (Throwable e) {
                    ErrorHelper.log(e);
                }
            }
        };
        // Must exist before the bus registration and before any sign-in prompt, since the login
        // URI and the event match both use it.
        smartCartEventBusId = UUID.randomUUID().toString();
        // Registers the @Subscribe method handleLoginSuccessPostEvent on the Otto bus.
        EventBusProvider.getInstance().register(this);
    }

    /**
     * Overrides the value that a CODE_CART_ADD navigation reads from the URI; add() passes it to
     * addToCart and deliverCartData passes it to the listener.
     */
    public void setIsBuyNow(Boolean buyNow) {
        isBuyNow = buyNow;
    }

    /**
     * The pdp_pageViewId attribute is added only when the parent context is a product detail
     * frame, so the modal can be linked to that page view.
     */
    private void logPageViewForConfirmProductCustomizationModal() {
        Map<String,Object> eventAttributes = new HashMap<>();
        eventAttributes.put("pageViewId", pageViewIdForConfirmProductCustomizationModal);
        if(sectionContext.getParentSectionContext() instanceof ProductDetailFrameV1Model){
            eventAttributes.put("pdp_pageViewId", sectionContext.getPageViewId());
        }
        AnalyticsHelper.logPageView(
                UriHelper.Navigation.buildConfirmProductCustomizationModalUri(),
                "confirmProductCustomizationModal",
                eventAttributes
        );
    }

    /**
     * Analytics is wrapped in tryCatch so a logging failure cannot stop the button's real action,
     * which runs after this call.
     */
    private void logYesButtonForConfirmProductCustomization() {
        SafetyHelper.tryCatch(() -> {
            Map<String,Object> eventAttributes = new HashMap<>();
            eventAttributes.put("uiElement", "yes_button");
            logUserActionForConfirmProductCustomizationModal(sectionContext.getNavigationUri(), eventAttributes);
        });
    }

    /**
     * The event target here is the customization modal URI, because Edit leads back to the
     * options.
     */
    private void logEditButtonForConfirmProductCustomization() {
        SafetyHelper.tryCatch(() -> {
            Map<String, Object> eventAttributes = new HashMap<>();
            eventAttributes.put("uiElement", "edit_button");
            logUserActionForConfirmProductCustomizationModal(UriHelper.Navigation.buildProductCustomizationModalUri(), eventAttributes);
        });
    }

    /**
     * Recorded with a staticType attribute instead of a uiElement, since no button was pressed.
     */
    private void logDismissedWithoutSelection() {
        SafetyHelper.tryCatch(() -> {
            Map<String,Object> eventAttributes = new HashMap<>();
            eventAttributes.put("staticType", "outside_modal");
            logUserActionForConfirmProductCustomizationModal(sectionContext.getNavigationUri(), eventAttributes);
        });
    }

    /**
     * Mutates the caller's map by adding the shared modal ids, then logs a click with the style id
     * and selected variation id.
     */
    private void logUserActionForConfirmProductCustomizationModal(Uri eventTarget, Map<String, Object> eventAttributes) {
        eventAttributes.put("pageViewId", pageViewIdForConfirmProductCustomizationModal);
        if(sectionContext.getParentSectionContext() instanceof ProductDetailFrameV1Model) {
            eventAttributes.put("pdp_pageViewId", sectionContext.getPageViewId());
        }
        AnalyticsHelper.logHandledUserActionNoPosition(
                UriHelper.Navigation.buildConfirmProductCustomizationModalUri(),
                "confirmProductCustomizationModal",
                AnalyticsHelper.DLRAction.CLICK,
                eventTarget,
                eventAttributes,
                null,
                null,
                getStyleId(),
                getProductId()
        );
    }

    @Nullable
    private String getStyleId() {
        // Reads the "styleId" entry from the page attributes of the section's analytics tags; it
        // returns null if the attributes or the entry are missing, and otherwise the value's
        // toString().
        Map<String, Object> pageAttributes = ProductHelper.getPageAttributes(sectionContext.getAnalyticsTags());
        Object styleId = null;
        if (pageAttributes != null) {
            styleId = pageAttributes.get("styleId");
        }
        return styleId != null ? styleId.toString() : null;
    }

    @Nullable
    private String getProductId() {
        // Returns the selected variation's id as text, not the productId field; with no selection
        // it returns null.
        ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation selectedVariation = productRequirements.selectedVariation;
        return selectedVariation != null ? Integer.toString(selectedVariation.id) : null;
    }

    /**
     * Marks the request first, so sheets opened below finish the add when they report completion.
     * Example: one variation with notify-me shows the variations sheet; several variations with
     * none selected show it too; options show the options sheet; otherwise addToBasket() runs.
     */
    public void invokeAddToBasket(boolean checkForNotifyMe) {
        addToBasketRequested = true;
        if (checkForNotifyMe) {
            ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation variation = productRequirements.getOnlyVariation();
            // Only applies when the product has a single variation that uses notify-me, and the
            // variations sheet offers notify-me instead of an add.
            if (!productRequirements.hasMultipleVariations() && variation != null && variation.shouldShowNotifyMe()) {
                bottomSheetCreator.showBottomSheet(BottomSheetCreator.Type.VARIATIONS);
                return;
            }
        }

        // With a single variation and nothing selected, that variation is selected, so the checks
        // below see a selection.
        setInitialVariation();

        // A non-empty productId with no options skips all sheets and adds directly.
        if (TextUtils.isEmpty(productId) || productRequirements.hasOptions()) {
            if (productRequirements.hasMultipleVariations() && !productRequirements.hasSelectedVariation()) {
                bottomSheetCreator.showBottomSheet(BottomSheetCreator.Type.VARIATIONS);
            } else if (productRequirements.hasOptions()) {
                bottomSheetCreator.showBottomSheet(BottomSheetCreator.Type.OPTIONS);
            } else {
                addToBasket();
            }
        } else {
            // a product id was given and the product has no options
            addToBasket();
        }
    }

    /**
     * Reopens the options sheet without setting addToBasketRequested, so completing it refreshes
     * the UI instead of adding.
     */
    public void updateProductRequirements() {
        setInitialVariation();
        bottomSheetCreator.showBottomSheet(BottomSheetCreator.Type.OPTIONS);
    }

    public void setNavigationUri(Uri uri) {
        this.navigationUri = uri;
    }

    public SectionsHelper.SectionContext getSectionContext() {
        return this.sectionContext;
    }

    private void setInitialVariation() {
        // Leaves an existing selection and multi-variation products untouched; for these the
        // shopper must choose.
        if (!productRequirements.hasSelectedVariation() && !productRequirements.hasMultipleVariations()) {
            productRequirements.setSelectedVariation(productRequirements.getOnlyVariation(), sectionContext);
        }
    }

    private boolean notifyUser() {
        // Returns true for every path inside this block (already notified, sign-in prompt, or
        // notify request), telling callers to stop; it returns false when there is no selection or
        // notify-me does not apply.
        if(productRequirements.hasSelectedVariation() && productRequirements.selectedVariation.shouldShowNotifyMe()) {
            if (productRequirements.selectedVariation.isNotified()) {
                return true;
            }

            if (!preferences.isUserAuthenticated()) {
                promptUserToSignIn();
                return true;
            }
            // Goes through sectionContext, which is the proxy, so the URI is handled by the
            // proxy's switch.
            sectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductVariantNotifyMe(productRequirements.selectedVariation.id), SectionsHelper.NO_POSITION);
            return true;
        }
        return false;
    }

    /**
     * The login URI carries the SMARTCART origin and this instance's event id so the login success
     * event can be matched back here.
     */
    private void promptUserToSignIn() {
        logAnalyticsSignIn();
        sectionContext.onFragmentInteraction(UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.SMARTCART, smartCartEventBusId), SectionsHelper.NO_POSITION);
    }

    private void logAnalyticsSignIn() {
        // Builds a tap-on-button referrer whose target is the cart-add URI for the selected
        // variation, then logs it.
        Uri zipReferrer = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(sectionContext.getNavigationUri(), AnalyticsHelper.ActionZip.TAP, AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT, AnalyticsHelper.ActionUI.BUTTON), UriHelper.AnalyticsNew.buildCartAddTargetUriForAnalytics(productRequirements.selectedVariation.id));
        AnalyticsHelper.INSTANCE.logZip(zipReferrer);
    }

    private String buildCustomizationConfirmationMessage() {
        StringBuilder message = new StringBuilder();
        // Example: options "Name" = "Ann" and "Colour" = null give "Name: Ann\nColour: \n"; titles
        // pass through Html.fromHtml first.
        for (ProductPersonalizationV1Model.PersonalizationStep option : productRequirements.options) {
            message.append(Html.fromHtml(option.getTitle()))
                    .append(": ")
                    .append(option.getValue() == null ? "" : option.getValue())
                    .append("\n");
        }
        return message.toString();
    }

    /**
     * Order of gates: sign-in first, then the age check if the product has a modal; a confirmed
     * age dialog calls add() through onLegalAgeDialogConfirmed.
     */
    private void addToBasket() {
        if (!preferences.isUserAuthenticated()) {
            promptUserToSignIn();
            return;
        }
        AgeVerificationModal ageVerificationModal = productRequirements.ageVerificationModal;
        if (ageVerificationModal != null) {
            AgeVerificationDialogPresenter ageVerificationDialogPresenter =
                    AgeVerificationDialogPresenter.Companion.createPresenter(
                            ageVerificationModal, navigationUri,
                            ActivityHelper.I.getMainActivity().getMainFragmentManager(),
                            this);
            ageVerificationDialogPresenter.showAlert();
        } else {
            add();
        }
    }

    private void add() {
        // Uses productId when non-empty, otherwise the selected variation's id; for example, a
        // null productId and variation 42 give "42".
        final String id = !TextUtils.isEmpty(productId) ? productId : "" + productRequirements.selectedVariation.id;
        HashMap<String, String> customizations = buildCustomizations();
        // Set before either dispatch so repeat CODE_CART_ADD taps are ignored until a callback
        // clears it.
        addToBasketInProgress = true;

        if(this.addToBasketListener != null) {
            this.addToBasketListener.addToBasketStart();
        }

        if(addToBasketHandler != null) {
            // The handler receives this as its done listener and must call addToBasketDone to
            // clear the in-progress flag; an empty productId is passed as NO_PRODUCT_ID.
            addToBasketHandler.readyToAdd(this, !TextUtils.isEmpty(productId) ? Integer.parseInt(productId) : SectionsHelper.NO_PRODUCT_ID);
        } else {
            // Adds quantity 1 with the product's active event id as text; results come back to
            // deliverCartData and failures go to errorDelegate.
            addToBasketInteractor.addToCart(productRequirements.product, "" + productRequirements.product.activeEventId, id, 1, customizations, isBuyNow, this, errorDelegate);
        }
    }

    private Boolean initIsBuyNowValue(Uri uri) {
        String isBuyNow = uri.getQueryParameter("is_buy_now");
        // Only the exact value "1" counts; "true", "0" or a missing parameter all give false.
        return isBuyNow != null && isBuyNow.equals("1");
    }
    
    private HashMap<String, String> buildCustomizations() {
        // Products without an options list send null customizations rather than an empty map.
        if(this.productRequirements.options == null) {
            return null;
        }
        HashMap<String, String> customizations = new HashMap<>();
        for(ProductPersonalizationV1Model.PersonalizationStep option : this.productRequirements.options) {
            // Maps each option id to its value; values may be null, and a repeated id keeps the
            // last value.
            customizations.put(option.getId(), option.getValue());
        }
        
        return customizations;
    }

    @Subscribe
    public void handleLoginSuccessPostEvent(LoginSuccessPostEvent loginSuccessPostEvent) {
        try {
            // All three checks must hold, so logins started by other screens or other coordinators
            // are ignored.
            if ( loginSuccessPostEvent.getOrigin() == LoginSuccessEvent.UserLoginOrigin.SMARTCART
                    && loginSuccessPostEvent.getEventId() != null
                    && loginSuccessPostEvent.getEventId().equals(smartCartEventBusId)) {
                // Resumes at the completion case of the proxy's switch; it adds only if
                // addToBasketRequested is still set and the other checks pass.
                sectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductRequirementsCompletedUri(), SectionsHelper.NO_POSITION);
            }
        } catch (HandledException ignore) {
            // eat this exception. it does not need to be reported.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /** How the shopper is notified about the addToCart result */
    public interface AddToBasketListener {
        /** Such as shopper wants to be notified about a product */
        void notifyMeFinish();

        void addToBasketStart();

        void addToBasketFinish(CartResponse.AddedToBasketModalConfig config, Boolean isBuyNow, String cartId);

        void addToBasketError(BaseResponse.Error error);

        /** Rebuild any fragments that need to be updated (after a variation has been selected) */
        void invalidateUiIfNecessary();

        void addToBasketCancelled(Uri navigationUri);
    }

    /** Interface to let users launch other steps besides calling add to cart */
    public interface AddToBasketHandler {
        /** Implementations may do a different action besides add to cart */
        void readyToAdd(SectionsHelper.AddToBasketDoneListener listener, int variationId);
    }

    /**
     * Collects the required collaborators and optional settings, then build() creates the concrete
     * dependencies.
     */
    public static class Builder {
        private final Context context;
        private final SectionsHelper.SectionContext sectionContext;
        private final ProductDetailFrameV1Model.ProductRequirements productRequirements;
        private final AddToBasketListener addToBasketListener;
        @Nullable
        private AddToBasketHandler addToBasketHandler;
        @Nullable
        private String productId;
        @Nullable
        private Uri navigationUri;
        /**
         * Defaults to a new false flag; setCouponApplied replaces it, and build() hands this same
         * object to the interactor.
         */
        private AtomicBoolean isCouponApplied = new AtomicBoolean();

        public Builder(@NonNull Context context,
                       @NonNull SectionsHelper.SectionContext sectionContext,
                       @NonNull ProductDetailFrameV1Model.ProductRequirements productRequirements,
                       @NonNull AddToBasketListener addToBasketListener) {
            this.context = context;
            this.sectionContext = sectionContext;
            this.productRequirements = productRequirements;
            this.addToBasketListener = addToBasketListener;
        }

        public Builder setNavigationUri(@Nullable Uri navigationUri) {
            this.navigationUri = navigationUri;
            return this;
        }

        public Builder setHandler(@Nullable AddToBasketHandler addToBasketHandler) {
            this.addToBasketHandler = addToBasketHandler;
            return this;
        }

        public Builder setProductId(@Nullable String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setCouponApplied(@NonNull AtomicBoolean isCouponApplied) {
            this.isCouponApplied = isCouponApplied;
            return this;
        }

        /**
         * Each call creates a new cache, interactor and bottom sheet creator, and a new
         * coordinator that registers itself on the event bus.
         */
        public AddToBasketCoordinator build() {
            CartDataCache cartDataCache = new CartDataCache();
            AddToBasketInteractor interactor = new AddToBasketInteractor(cartDataCache,
                                                                         DortatiaClient.getService(),
                                                                         isCouponApplied);
            BottomSheetCreator bottomSheetCreator = new BottomSheetCreator(productRequirements);
            DortatiaPreferences preferences = DortatiaPreferences.getInstance();
            AddToBasketCoordinator addToBasketCoordinator = new AddToBasketCoordinator(context, productRequirements, addToBasketListener, sectionContext, addToBasketHandler, productId, bottomSheetCreator, interactor,preferences);
            // Applied after construction because the constructor has no navigation URI parameter.
            addToBasketCoordinator.setNavigationUri(navigationUri);
            return addToBasketCoordinator;
        }
    }

    /**
     * Exposes the login correlation id so tests can post a matching LoginSuccessPostEvent.
     */
    @VisibleForTesting
    String getSmartCartEventBusId() {return smartCartEventBusId;}

    /** Called in response to successful or unsuccessful add to cart operation */
    @Override
    public void deliverCartData(CartResponse cartResponse) {
        try {
            // Cleared before the fragment check so the flag does not stay set after the fragment
            // has gone.
            addToBasketInProgress = false;
            // If the fragment is no longer added, the listener is not called and the result is
            // dropped.
            if(!this.sectionContext.isFragmentAdded()) {
                return;
            }
            // A success passes the modal config, the buy-now flag and the buy-now cart id; a
            // failure passes the response's error.
            if(cartResponse.isSuccess()) {
                if(this.addToBasketListener != null) {
                    this.addToBasketListener.addToBasketFinish(cartResponse.getAddedToBasketModalConfig(), isBuyNow, cartResponse.getBuyNowCartId());
                }
            } else {
                if(this.addToBasketListener != null) {
                    this.addToBasketListener.addToBasketError(cartResponse.getError());
                }
            }
        } catch (HandledException ignore) {
            // eat this exception. it does not need to be reported.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /** Called when remote call has finished and the add to cart instance variable can be reset */
    @Override
    public void addToBasketDone() {
        try {
            // The handler path's counterpart to deliverCartData; only the flag is reset and the
            // listener is not called.
            addToBasketInProgress = false;
        } catch (HandledException ignore) {
            // eat this exception. it does not need to be reported.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onLegalAgeDialogConfirmed() {
        // Sign-in was checked in addToBasket() before the dialog, so confirmation goes straight to
        // add().
        add();
    }

    @Override
    public void onLegalAgeDialogDismissed(Uri navigationUri) {
        // Dismissing the age gate cancels the add; addToBasketInProgress was never set on this
        // path, so there is nothing to reset.
        addToBasketListener.addToBasketCancelled(navigationUri);
    }
}
