/*
 * Renders a checkout screen from a server-supplied frame model and drives the order flow from cart
 * to confirmation. bindSection stores the model and stops early for an order confirmation or an
 * empty cart. Otherwise it sets paddings, resolves inject placeholders, binds a banner, hands the
 * content list to the recycler view and styles the docked submit button. Child sections talk back
 * through a proxy section context: request-and-update URIs become Retrofit calls in fetchAndLoad,
 * whose success callback rebinds the returned frame through onDataUpdate, and submit-order URIs or
 * button taps start checkout, which posts to /orders. onFinishInflate must run before any bind,
 * and the view listens on the event bus only between onResume and onPause.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.interfaces.BraintreeResponseListener;
import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.CartCountEvent;
import com.dortatia.android.Event.CartDrawerEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.PurchaseSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.fragment.EsdDialogFragment;
import com.dortatia.android.fragment.listener.CloseBuyNowDialogListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.CheckoutFrameResponse;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.frame.CheckoutFrameV1Model;
import com.dortatia.android.sections.model.panel.SectionPaddingSupporting;
import com.dortatia.android.sections.model.panel.fullwidth.CheckoutSubmitButtonModel;
import com.dortatia.android.sections.model.panel.fullwidth.ConfigurableSeparatorV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FullWidthSectionsContainer;
import com.dortatia.android.sections.model.panel.fullwidth.layout.InjectV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.LayoutModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.Padding;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ButtonMerchantHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.OptionsMenuIconsSwitch;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.ZuButton;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as its own Retrofit callback, so every request started by fetchAndLoad reports back to
 * success or failure on this same instance.
 */
public class CheckoutFrameV1View extends AbstractSectionView<CheckoutFrameV1Model> implements Callback<CheckoutFrameResponse> {
	public static final String CHECKOUT_PATH = "/view/checkout";
	protected SectionsHelper.SectionsRecyclerView sectionsRecyclerView;
	/**
	 * Most recently bound frame. getCheckoutButton, shouldShowErrorDialog and the analytics
	 * helpers all read it, so they assume bindSection has already run at least once.
	 */
	private CheckoutFrameV1Model checkoutFrameV1Model;
	/**
	 * Proxy context created on each bind and null until the first one; the network callbacks
	 * dereference it and so rely on a request only being made after binding.
	 */
	private SectionsHelper.SectionContext mSection = null;
	private ZuButton submitButton;

    private static final String TAG = CheckoutFrameV1View.class.getSimpleName();
    /**
     * Copied from cartData.isBuyNowCart on every bind. It decides menu icon visibility, whether a
     * cart id is kept, the extra analytics tags, and whether an empty cart closes a dialog or
     * navigates to the cart.
     */
    private boolean isForBuyNowCheckout;
    /**
     * Assigned only while binding a buy-now cart, then sent as cart_id on /orders requests and
     * handed to the inventory-update dialog; a later regular bind does not reset it.
     */
    private String buyNowCartId = null;
    /**
     * Inject keys, also passed as the align value of the submit button models placed in the list.
     */
    private static final String CHECKOUT_BUTTON_TOP = "checkout_button_top";
    private static final String CHECKOUT_BUTTON_BOTTOM="checkout_button_bottom";
	/**
	 * Separator colors as web hex strings, computed from color resources when the instance is
	 * constructed.
	 */
	private final transient String backgroundColor = ColorHelper.convertColorIntToWebHexColorString(getResources().getColor(R.color.light_gray));
	private final transient String tileSurfaceColor = ColorHelper.convertColorIntToWebHexColorString(getResources().getColor(R.color.smart_white));
	/**
	 * Horizontal inset, 20 dp converted to pixels, used only by the thin checkout_separator.
	 */
	private final transient int sharedInsetPixel = DisplayUtil.convertDpToPx(20);
	/**
	 * When true, onDataUpdate logs a page view for the incoming frame. bindSection and failure set
	 * it; a submit button tap clears it, so the frame answering that order request is not logged
	 * as a page view.
	 */
	private boolean shouldLogPageViewForDataUpdates;
    /**
     * Set by any interaction URI carrying display_main_content and consumed by the next
     * showContent call.
     */
    private boolean showMainContentOnNextLoad = false;
    private ViewGroup bannerContainer;
    /**
     * Turns three kinds of failure into the error state. Every branch swallows HandledException
     * and logs any other throwable, so nothing escapes the handler.
     */
    private final ErrorDelegate errorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError error) {
            try {
                // The UI is left alone once the fragment is no longer added; network errors are
                // shown but not logged.
                if (CheckoutFrameV1View.this.mSection.isFragmentAdded()) {
                    if (!error.isNetworkError()) {
                        ErrorHelper.log(error);
                    }
                    CheckoutFrameV1View.this.showError();
                }
            } catch(HandledException e) {
            } catch(Throwable e) {
                ErrorHelper.log(e);
            }
        }

        @Override
        public void handleError(Throwable error) {
            try {
                CheckoutFrameV1View.this.showError();
            } catch(HandledException e) {
            } catch(Throwable e) {
                ErrorHelper.log(e);
            }
        }

        @Override
        public void handleError(BaseResponse.Error error) {
            try {
                // A non-blank server message is shown as given; a null error or blank message
                // falls back to the generic error state.
                if (error != null && StringUtils.isNotBlank(error.getMessage())) {
                    CheckoutFrameV1View.this.showError(error.getMessage());
                } else {
                    CheckoutFrameV1View.this.showError();
                }
            } catch(HandledException e) {
            } catch(Throwable e) {
                ErrorHelper.log(e);
            }
        }
    };

	public CheckoutFrameV1View(Context context){
		super(context);
	}

	public CheckoutFrameV1View(Context context, @Nullable AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();
        // Starts in the progress state and looks up the child views. The layout is expected to
        // hold main_content, checkout_submit_button and banner_container. This view handles clicks
        // from both the submit button and the error view in onClick.
        try {
            showProgress();
            setOnErrorViewClickListener(this);
            sectionsRecyclerView = (SectionsHelper.SectionsRecyclerView) findViewById(R.id.main_content);
            submitButton = (ZuButton) findViewById(R.id.checkout_submit_button);
            submitButton.setOnClickListener(this);
            bannerContainer = findViewById(R.id.banner_container);
        } catch(HandledException e) {
        } catch(Throwable e) {
            ErrorHelper.log(e);
        }
	}

	@Override
	public void bindSection(@NonNull CheckoutFrameV1Model section){
        try {
            // Wraps the model so that URIs raised by child sections reach this view first. Kinds
            // it does not match fall through to the proxy's own handling via super.
            this.mSection = new SectionsHelper.SectionContextProxy(section){
                @Override
                public void onFragmentInteraction(Uri uri, int position){
                    try {
                        // Every incoming URI gets keep_right_drawer_open with an empty value
                        // before it is matched or forwarded.
                        uri = uri.buildUpon()
                                .appendQueryParameter("keep_right_drawer_open", "")
                                .build();
                        // Checked before matching, so the flag is armed whichever branch handles
                        // the URI.
                        checkMainContentFlag(uri);
                        switch(UriHelper.Navigation.fragmentUriMatcher.match(uri)) {
                            case UriHelper.MatcherCodes.CODE_REQUEST_AND_UPDATE:
                                String path = uri.getQueryParameter("path");
                                String method = uri.getQueryParameter("method");
                                String body = uri.getQueryParameter("body");
                                String cartId = uri.getQueryParameter("cart_id");
                                // path and method are both required. A missing one is reported and
                                // shows the error view, and no request is sent.
                                if (path == null) {
                                    ErrorHelper.log(new ErrorHelper.ReportMessage("Path is missing").fillInStackTrace());
                                    CheckoutFrameV1View.this.showError();
                                    return;
                                }
                                if (method == null) {
                                    ErrorHelper.log(new ErrorHelper.ReportMessage("requestMethod is missing").fillInStackTrace());
                                    CheckoutFrameV1View.this.showError();
                                    return;
                                }
                                // An absent body becomes an empty JSON object, so the Gson parse
                                // in fetchAndLoad always has input.
                                body = body == null ? "{}" : body;
                                if(cartId != null){
                                    // Example: path /orders with cart_id 42 becomes
                                    // /orders?cart_id=42. The parameter is appended with a
                                    // question mark whether or not the path already has a query.
                                    path = buildPathWithCartIdQueryParam(path, cartId);
                                }
                                CheckoutFrameV1View.this.fetchAndLoad(path, method, body, null);
                                break;
                            case UriHelper.MatcherCodes.CODE_CART_SUBMIT_ORDER:
                                // The button_clicked value becomes the staticType analytics tag in
                                // submitOrder.
                                String buttonClicked = uri.getQueryParameter("button_clicked");
                                submitOrder(buttonClicked);
                                break;
                            default:
                                super.onFragmentInteraction(uri, position);
                                break;
                        }
                    } catch(HandledException e) {
                    } catch(Throwable e) {
                        ErrorHelper.log(e);
                        // Nested so that a failure while showing the error view is only logged and
                        // does not propagate.
                        try {
                            CheckoutFrameV1View.this.showError();
                        } catch(HandledException e1) {
                        } catch(Throwable e1) {
                            ErrorHelper.log(e1);
                        }
                    }
                }

                @Override
                public int getFullWidthLeftMarginPixel() {
                    // Full-width children inside checkout use the cart_margin_left dimension as
                    // their left margin.
                    return CheckoutFrameV1View.this.getResources().getDimensionPixelSize(R.dimen.cart_margin_left);
                }
            };
            setOnErrorViewClickListener(this);
            this.isForBuyNowCheckout = section.cartData.isBuyNowCart;
            // The drawer lock is requested only when the frame asks for it and the cart is not
            // buy-now.
            if(section.androidCheckoutDrawerLock && !isForBuyNowCheckout){
                mSection.onFragmentInteraction(UriHelper.Navigation.buildDrawerCartLockUri(), -1);
            }
            handleMenuIconsVisibility(isForBuyNowCheckout);
            // The previous frame is kept because the purchase event's currency, total and products
            // are read from the frame bound before the confirmation frame.
            CheckoutFrameV1Model oldCheckoutFrame;
            oldCheckoutFrame = checkoutFrameV1Model;
            this.checkoutFrameV1Model = section;
            boolean isForBuyNowCheckout = this.isForBuyNowCheckout;
            if(isForBuyNowCheckout){
                this.buyNowCartId = checkoutFrameV1Model.cartData.cartId;
            }
            // A frame that carries an order confirmation ends the bind here. Purchase events are
            // posted and navigation goes to the confirmation screen, and no content is rendered.
            if(checkoutFrameV1Model.orderConfirmation != null){
                notifyOrderSuccessEvent(checkoutFrameV1Model.orderConfirmation.order.getIncrementId(), oldCheckoutFrame.cartData.currencyCode, oldCheckoutFrame.cartData.total, oldCheckoutFrame.cartData.products, DortatiaPreferences.getInstance().getCustomerExternalId(), checkoutFrameV1Model.orderConfirmation.order.getFreeShippingUntil(), this.isForBuyNowCheckout);
                goToOrderConfirmationScreen(checkoutFrameV1Model.orderConfirmation);
                return;
            } else if(section.cartData.cartCount <= 0){
                if(isForBuyNowCheckout){
                    if(checkoutFrameV1Model.getSectionContext() instanceof CloseBuyNowDialogListener){
                        ((CloseBuyNowDialogListener) checkoutFrameV1Model.getSectionContext()).closeBuyNowDialog();
                    }
                    return;
                } else{
                    Uri cartUri = UriHelper.Navigation.buildCartUri();
                    Uri navigationUri = AnalyticsHelper.logHandledUserActionNoPosition(mSection.getNavigationUri(), checkoutFrameV1Model.getPageName(), AnalyticsHelper.DLRAction.AUTO, cartUri, null, null);
                    checkoutFrameV1Model.onFragmentInteraction(navigationUri, SectionsHelper.NO_POSITION);
                    return;
                }
            }
            // The inventory-update modal is posted 100 ms later on a Handler bound to the current
            // thread's looper. The error dialog is only considered when no such modal is present.
            if(checkoutFrameV1Model.esdUpdateModal != null){
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    showEsdModal(checkoutFrameV1Model.esdUpdateModal);
                                } catch(HandledException e) {
                                } catch(Throwable e) {
                                    ErrorHelper.log(e);
                                }
                            }
                        }, 100);
            } else if(shouldShowErrorDialog()){
                showErrorDialog();
            }
            // Re-enables the button that onClick or submitOrder disabled before the request.
            submitButton.setEnabled(true);
            shouldLogPageViewForDataUpdates = true;
            // Paddings and inject backing sections are set up before setData, so the placeholder
            // models already have their backing sections when the list receives them.
            prepareCheckoutContentInjects(this.checkoutFrameV1Model);
            prepareCheckoutItemsInjects(this.checkoutFrameV1Model);
            bindBanner(section.banner);
            // The main list always renders checkoutContent; checkout items appear only through the
            // checkout_items inject.
            sectionsRecyclerView.setData(checkoutFrameV1Model.checkoutContent, mSection, false);
            updateSubmitButtonState();
            showContent();
        } catch(HandledException e) {
        } catch(Throwable e) {
            // Any unexpected failure while binding is logged and replaced by the error view,
            // itself guarded against a second failure.
            ErrorHelper.log(e);
            try {
                showError();
            } catch(HandledException e1) {
            } catch(Throwable e1) {
                ErrorHelper.log(e1);
            }
        }
	}

    /**
     * Posts two bus events in separate try blocks, so a failure posting the purchase event still
     * lets the cart count reset run. The count is reset to zero only when isBuyNow is false.
     */
    private void notifyOrderSuccessEvent(String orderId, String currencyCode, float value, List<CheckoutFrameV1Model.Product> products, String customerExternalId, DateTime freeShippingUntil, Boolean isBuyNow) {
        try {
            EventBusProvider.getInstance().post(new PurchaseSuccessEvent(orderId, currencyCode, value, products, customerExternalId, freeShippingUntil));
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
        try {
            if (!isBuyNow)
                EventBusProvider.getInstance().post(new CartCountEvent(0));
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    private void checkMainContentFlag(Uri uri){
        // Only the parameter's presence matters; an empty value still sets the flag.
        if(uri.getQueryParameter("display_main_content") != null){
            showMainContentOnNextLoad = true;
        }
    }

    @Override
    public void showContent(){
        super.showContent();
        if(showMainContentOnNextLoad){
            // The flag is cleared only after it is delivered to a section context; without one it
            // waits for a later showContent.
            if(mSection != null){
                mSection.showMainContent();
                showMainContentOnNextLoad = false;
            }
        }
    }

    private boolean shouldShowErrorDialog() {
        // All three must hold: the model has a dialog URI, the back stack is visible, and this
        // model has not shown the dialog yet.
        return ! TextUtils.isEmpty(checkoutFrameV1Model.errorDialogUri)
                && mSection.isBackstackVisible()
                         && ! checkoutFrameV1Model.hasShownErrorDialog;
    }

    private void showErrorDialog() {
        Uri floatingDialogUri = Uri.parse(checkoutFrameV1Model.errorDialogUri);
        // The dialog is opened by dispatching its URI through the proxy. Marking the model
        // afterwards stops later cart drawer events from reopening it for the same model.
        mSection.onFragmentInteraction(floatingDialogUri,SectionsHelper.NO_POSITION);
        checkoutFrameV1Model.hasShownErrorDialog = true;
    }

    private void showEsdModal(CheckoutFrameV1Model.EsdUpdateModal esdUpdateModal){
        // The modal is shown only when the server supplies a proceed button. It is attached to the
        // main activity's fragment manager and receives the buy-now cart id.
        if(esdUpdateModal.proceedButton != null) {
            Uri inventoryUpdateModalUri = UriHelper.Navigation.buildInventoryUpdateModalUri();
            Uri navigationUri = AnalyticsHelper.logHandledUserActionNoPosition(mSection, AnalyticsHelper.DLRAction.AUTO, inventoryUpdateModalUri, null, null);
            EsdDialogFragment.newInstance(esdUpdateModal, mSection, buyNowCartId, navigationUri).show(ActivityHelper.I.getMainActivity().getMainFragmentManager(), EsdDialogFragment.TAG);
        }
    }

    private void bindBanner(HeaderModel banner){
        if (banner != null){
            // Old banner views are removed before inflating, so repeated binds do not stack
            // banners; a null banner hides the container.
            bannerContainer.removeAllViews();
            View bannerView = LayoutInflater.from(getContext())
                    .inflate(banner.getLayoutId(), bannerContainer, false);
            banner.bindView(bannerView, mSection);
            bannerContainer.addView(bannerView);
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

	private void updateSubmitButtonState(){
		CheckoutFrameV1Model.CheckoutSubmitButton submitButton = getCheckoutButton();
		// Styles the docked button from the currently selected button variant in the model.
		bindSubmitButton(submitButton.titleSpan, submitButton.backgroundColor, checkoutFrameV1Model.hideDockedSubmitButton);
	}

	private void bindSubmitButton(String titleSpan, String backgroundColor, boolean hideDockedSubmitButton){
		submitButton.setEnabled(true);
		submitButton.setBackgroundColor(ColorHelper.parseColor(backgroundColor));
		submitButton.setHtmlFromString(titleSpan);
		// This hides only the docked button. Buttons created for the checkout_button_top and
		// checkout_button_bottom injects still appear in the list.
		if(hideDockedSubmitButton){
			submitButton.setVisibility(GONE);
		} else {
			submitButton.setVisibility(VISIBLE);
		}
	}

	/**
	 * Padding given to padding-aware sections that are not descriptlets.
	 */
	private final static Padding DEFAULT_PADDING_V2 = new Padding(24, 0, 24, 0);
	private final static Padding DEFAULT_PADDING_V1 = new Padding(16, 0, 16, 0);
	private void prepareCheckoutContentInjects(CheckoutFrameV1Model checkoutFrameV1Model){
		List<FullWidthModel> checkoutContent = checkoutFrameV1Model.checkoutContent;
		// Template for descriptlets in the main content; the items list below uses 24, 4, 24, 4
		// instead.
		Padding templatePadding = new Padding(24, 10, 24, 10);
		adjustPaddings(checkoutContent, templatePadding);
		prepareInjects(checkoutContent);
	}

	private void prepareCheckoutItemsInjects(CheckoutFrameV1Model checkoutFrameV1Model){
		List<FullWidthModel> checkoutItems = checkoutFrameV1Model.injects.checkoutItems;
		Padding templatePadding = new Padding(24, 4, 24, 4);
		adjustPaddings(checkoutItems, templatePadding);
		prepareInjects(checkoutItems);
	}

	private void adjustPaddings(@NonNull List<FullWidthModel> injects, @NonNull Padding templatePadding){
		// Only DescriptletV1Model entries receive the template; other padding-aware entries get
		// DEFAULT_PADDING_V2, and entries without padding support are left unchanged. One template
		// instance is shared by every descriptlet in the list.
		for(FullWidthModel injectBase : injects){
			if(injectBase instanceof SectionPaddingSupporting){
				if(injectBase instanceof DescriptletV1Model){
					((SectionPaddingSupporting) injectBase).setPadding(templatePadding);
				} else{
					((SectionPaddingSupporting) injectBase).setPadding(DEFAULT_PADDING_V2);
				}
			}
		}
	}

	private void prepareInjects(@NonNull List<FullWidthModel> injects){
		// The whole list is first initialized with the proxy context, then each inject placeholder
		// is resolved to a backing model by its key.
		new FullWidthSectionsContainer(injects).initSection(mSection);
		FullWidthModel backingSection;
		for(FullWidthModel injectBase : injects) {
			if(injectBase instanceof InjectV1Model) {
				InjectV1Model inject = (InjectV1Model) injectBase;
				backingSection = getBackingSectionForKey(inject.key);
				// A backing section that is a LayoutModel is prepared recursively, so injects
				// nested inside it are resolved and initialized too.
				if(backingSection instanceof LayoutModel) {
					prepareInjects(Collections.singletonList(backingSection));
				}
				// An unrecognized key leaves the inject with a null backing section.
				inject.setBackingSection(backingSection);
			}
		}
	}

    /**
     * Fetches the specified API path with the given request method and body.
     */
    private void fetchAndLoad(String path, String requestMethod, String refreshBody, Uri navigationUri){
        // The progress state stays until success or failure replaces it.
        showProgress();
        // The body string is parsed into a generic object so Retrofit can serialize it again as
        // JSON; the string must therefore be valid JSON.
        Object body = GsonManager.getGson().fromJson(refreshBody, Object.class);
        // valueOf throws for names outside the enum, and the caller's catch logs it and shows the
        // error view. Enum names other than POST, PATCH and DELETE reach the default branch.
        // DELETE sends no body.
        switch(UriHelper.Navigation.HttpMethod.valueOf(requestMethod)){
            case POST:
                DortatiaClient.getService().setCheckoutFramePost(path, body, this);
                break;
            case PATCH:
                DortatiaClient.getService().setCheckoutFramePatch(path, body, this);
                break;
            case DELETE:
                DortatiaClient.getService().setCheckoutFrameDelete(path, this);
                break;
            default:
                ErrorHelper.log(new ErrorHelper.ReportMessage("unrecognized requestMethod: " + requestMethod).fillInStackTrace());
                showError();
        }
    }

    @Override
	public void success(CheckoutFrameResponse response, Response retrofitResponse){
        try {
            // Responses arriving after the fragment is detached are dropped.
            if(!mSection.isFragmentAdded()){//Exit early if we don't need to continue.
                return;
            }
            submitButton.setEnabled(true);
            CheckoutFrameV1Model checkoutFrame = response.getCheckoutFrame();
            // The returned frame goes through onDataUpdate, which initializes it and binds it
            // again.
            onDataUpdate(checkoutFrame, null);
        } catch(HandledException e) {
        } catch(Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
	public void failure(RetrofitError error){
        try {
            if(!mSection.isFragmentAdded()){//Exit early if we don't need to continue.
                return;
            }
            submitButton.setEnabled(true);
            showError();
            // Re-arms page-view logging after a failed submit, so the next loaded frame is logged.
            shouldLogPageViewForDataUpdates = true;
        } catch(HandledException e) {
        } catch(Throwable e) {
            ErrorHelper.log(e);
        }
    }

	private FullWidthModel getBackingSectionForKey(@NonNull String injectKey){
		// Maps server inject keys to local models. Both button keys yield submit buttons titled
		// from the current variant. The separators are 1, 20 or 30 dp tall, and only the 1 dp one
		// is inset. checkout_items wraps the model's item list.
		switch(injectKey){
			case CHECKOUT_BUTTON_TOP:
				return getInjectedCheckoutButton(CHECKOUT_BUTTON_TOP);
			case "checkout_separator":
                return new ConfigurableSeparatorV1Model(DisplayUtil.convertDpToPx(1), tileSurfaceColor, backgroundColor, sharedInsetPixel);
            case "inter_group_separator":
                return new ConfigurableSeparatorV1Model(DisplayUtil.convertDpToPx(20), tileSurfaceColor, backgroundColor, 0);
			case "checkout_items":
				return new FullWidthSectionsContainer(checkoutFrameV1Model.injects.checkoutItems);
			case "post_checkout_items_separator":
                return new ConfigurableSeparatorV1Model(DisplayUtil.convertDpToPx(30), tileSurfaceColor, backgroundColor, 0);
            case CHECKOUT_BUTTON_BOTTOM:
                return getInjectedCheckoutButton(CHECKOUT_BUTTON_BOTTOM);
		}
		// Unknown keys are logged and yield null.
		ErrorHelper.log("Received unrecognized inject key: " + injectKey);
		return null;
	}

	private CheckoutSubmitButtonModel getInjectedCheckoutButton(String align){
		return new CheckoutSubmitButtonModel(getCheckoutButton().titleSpan, align);
	}

	@Override
	public void onDataUpdate(CheckoutFrameV1Model update, Uri navigationUri){
		// Logs the new frame's page name and tags against the current proxy's navigation URI.
		if(shouldLogPageViewForDataUpdates){
			SectionModel.SectionAnalyticsContainer analytics = update.analytics;
			AnalyticsHelper.logPageView(mSection.getNavigationUri(), analytics.pageName, analytics.tags);
		}
        // The update is initialized with the current model's parent context, not the proxy, before
        // bindSection wraps it in a new proxy.
        update.initSection(checkoutFrameV1Model.getParentSectionContext());
		bindSection(update);
	}

	@Override
	public void onResume(){
        try {
            sectionsRecyclerView.onResume();
            // Registration here is paired with unregistration in onPause, so CartDrawerEvent is
            // delivered only while resumed.
            EventBusProvider.getInstance().register(this);
        } catch(HandledException e) {
        } catch(Throwable e) {
            ErrorHelper.log(e);
        }
	}

	@Override
	public void onPause(){
        try {
            sectionsRecyclerView.onPause();
            EventBusProvider.getInstance().unregister(this);
        } catch(HandledException e) {
        } catch(Throwable e) {
            ErrorHelper.log(e);
        }
	}

	@Override
	public boolean onBackPressed(){
		// Back presses are never consumed by this view.
		return false;
	}

	@Override
	public void onClick(@NonNull View view){
        try {
            switch(view.getId()){
                case R.id.checkout_submit_button:
                    // Disabling first blocks a double submit until bindSection, success or failure
                    // enables the button again.
                    submitButton.setEnabled(false);
                    showProgress();
                    Map<String, Object> builtAnalyticTags = addBuyNowAnalyticTags(null);
                    logSubmitOrderAnalytics(builtAnalyticTags);
                    // Cleared so the frame returned for this order request is not logged as a page
                    // view.
                    shouldLogPageViewForDataUpdates = false;
                    startCheckout();
                    break;
                case R.id.error_view:
                    showProgress();
                    // Retry dispatches the current navigation URI again, with a tap referrer
                    // swapped into its analytics parameter, so the page reloads through the
                    // section context.
                    Uri navigationUri = mSection.getNavigationUri();
                    Uri analyticsReferrerUri = UriHelper.AnalyticsNew.buildErrorReferrerUriForAnalytics(AnalyticsHelper.ActionZip.TAP, AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT), UriHelper.AnalyticsNew.findAnalyticsTargetUri(navigationUri));
                    AnalyticsHelper.INSTANCE.logZip(analyticsReferrerUri);
                    Uri analyticsUri = UriHelper.replaceAnalyticsUriParam(navigationUri, analyticsReferrerUri);
                    mSection.onFragmentInteraction(analyticsUri, SectionsHelper.NO_POSITION);
                    break;
                default:
                    super.onClick(view);
                    break;
            }
        } catch(HandledException e) {
        } catch(Throwable e) {
            ErrorHelper.log(e);
            showError();
        }
	}

	private void submitOrder(String staticType){
		// Submission raised by an interaction URI. Unlike the button tap it adds a staticType tag
		// and leaves page-view logging enabled.
		submitButton.setEnabled(false);
		showProgress();
        Map<String, Object> tagExtras = new HashMap<>();
        tagExtras.put("staticType", staticType);
        final Map<String, Object> builtAnalyticTags = addBuyNowAnalyticTags(tagExtras);
        logSubmitOrderAnalytics(builtAnalyticTags);
        startCheckout();
	}

	private void goToOrderConfirmationScreen(CheckoutFrameV1Model.OrderConfirmation orderConfirmation){
        try {
            Uri navigationUri;
            // A server-provided confirmation frame URI is preferred and logged as an automatic
            // action with buy-now tags. Without one, a local order-success URI is built from the
            // order fields and gets a click referrer.
            if(!TextUtils.isEmpty(checkoutFrameV1Model.orderConfirmation.orderConfirmationFrameV1Uri)){
                Uri checkoutUri = mSection.getNavigationUri();
                Uri orderConfirmationUri = Uri.parse(checkoutFrameV1Model.orderConfirmation.orderConfirmationFrameV1Uri);
                String pageName = mSection.getPageName();
                navigationUri = AnalyticsHelper.logHandledUserActionNoPosition(checkoutUri, pageName, AnalyticsHelper.DLRAction.AUTO, orderConfirmationUri, addBuyNowAnalyticTags(null), null);
            } else{
                Uri orderSuccessUri = UriHelper.Navigation.buildOrderSuccessUri(
                        orderConfirmation.order.getIncrementId(),
                        orderConfirmation.order.getFreeShippingUntilTextSpan(),
                        orderConfirmation.promo,
                        orderConfirmation.order.getIneligibleItems(),
                        orderConfirmation.order.getShippingWindowInfoSpan(),
                        orderConfirmation.order.getShippingWindowInfoUri(),
                        orderConfirmation.order.getExtraCreditInfoSpan(),
                        orderConfirmation.order.getExtraCreditInfoUri());
                navigationUri = AnalyticsHelper.appendReferrerInformation(mSection, AnalyticsHelper.DLRAction.CLICK, orderSuccessUri);
            }
            mSection.onFragmentInteraction(navigationUri, SectionsHelper.NO_POSITION);
        } catch(HandledException e) {
        } catch(Throwable e) {
            ErrorHelper.log(e);
        }
	}

	private void logSubmitOrderAnalytics(@Nullable Map<String, Object> tagExtras){
        // Failures are only logged, so an analytics problem does not stop the checkout started
        // right after.
        try {
            Uri analyticsUri = Uri.parse(getCheckoutButton().analyticsUri);
            AnalyticsHelper.INSTANCE.logUserAction(checkoutFrameV1Model.getNavigationUri(), checkoutFrameV1Model.getPageName(), AnalyticsHelper.DLRAction.CLICK, analyticsUri.toString(), tagExtras, null, null, null);
        } catch(HandledException e) {
        } catch(Throwable e) {
            ErrorHelper.log(e);
        }
	}


	/**
	 * JSON body for Braintree orders; Gson uses the private field names as keys, so renaming a
	 * field changes the request. The referral code is set only when a non-empty token exists.
	 */
	private static class PostOrderRequest{
		private ProcessorProperties processorProperties;
		private String usebuttonReferralCode;

		public static PostOrderRequest createForBraintreePayment(String deviceData){
			PostOrderRequest postOrderRequest = new PostOrderRequest();
			postOrderRequest.processorProperties = new ProcessorProperties(deviceData);
			String usebuttonReferralCode = ButtonMerchantHelper.getButtonMerchantAttributionToken();
			if(!TextUtils.isEmpty(usebuttonReferralCode)){
				postOrderRequest.usebuttonReferralCode = usebuttonReferralCode;
			}
			return postOrderRequest;
		}


		private static class ProcessorProperties{
			private final String deviceData;

			public ProcessorProperties(String deviceData){
				this.deviceData = deviceData;
			}
		}
	}

	/**
	 * Body for non-Braintree orders when an attribution token exists; its field name becomes the
	 * JSON key.
	 */
	static class ButtonMerchantPostBody{
		private final String usebuttonReferralCode;

		public ButtonMerchantPostBody(String usebuttonReferralCode){
			this.usebuttonReferralCode = usebuttonReferralCode;
		}
	}

	private void startCheckout(){
		// Braintree buttons first collect device data asynchronously; any other button posts at
		// once. In both cases the order goes out as a request-and-update URI through the proxy
		// context, with buyNowCartId as the cart id.
		if(getCheckoutButton() instanceof CheckoutFrameV1Model.CheckoutSubmitBraintreeButton){
			checkoutWithBraintree((CheckoutFrameV1Model.CheckoutSubmitBraintreeButton) getCheckoutButton());
		} else{
			String usebuttonReferralCode = ButtonMerchantHelper.getButtonMerchantAttributionToken();
			if(!TextUtils.isEmpty(usebuttonReferralCode)){
				// An attribution token, when present, is sent as the body; otherwise no body is
				// given.
				mSection.onFragmentInteraction(UriHelper.Navigation.buildRequestAndUpdate(
                        "/orders",
                        UriHelper.Navigation.HttpMethod.POST,
						GsonManager.getGson().toJson(new ButtonMerchantPostBody(usebuttonReferralCode)),
						null,
                        buyNowCartId), SectionsHelper.NO_POSITION);
			} else{
				mSection.onFragmentInteraction(UriHelper.Navigation.buildRequestAndUpdate(
                        "/orders",
                        UriHelper.Navigation.HttpMethod.POST,
						null,
						null,
                        buyNowCartId), SectionsHelper.NO_POSITION);
			}
		}
	}

	private void checkoutWithBraintree(CheckoutFrameV1Model.CheckoutSubmitBraintreeButton checkoutSubmitBraintreeButton){
        try {
            BraintreeFragment braintreeFragment = BraintreeFragment.newInstance(ActivityHelper.I.getMainActivity(), checkoutSubmitBraintreeButton.tokenizationKey);
            // The order is posted only from onResponse, once device data has been collected for
            // the tokenization key.
            DataCollector.collectDeviceData(braintreeFragment, new BraintreeResponseListener<String>() {
                @Override
                public void onResponse(@NonNull String deviceData) {
                    try {
                        mSection.onFragmentInteraction(UriHelper.Navigation.buildRequestAndUpdate(
                                "/orders",
                                UriHelper.Navigation.HttpMethod.POST,
                                GsonManager.getGson().toJson(PostOrderRequest.createForBraintreePayment(deviceData)),
                                null,
                                CheckoutFrameV1View.this.buyNowCartId), SectionsHelper.NO_POSITION);
                    } catch(HandledException e) {
                    } catch(Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            });
        } catch(HandledException e) {
        } catch(Throwable e) {
            ErrorHelper.log(e);
        }
	}

    private Map<String, Object> addBuyNowAnalyticTags(@Nullable Map<String, Object> tagExtras){
        // Regular carts get tagExtras back unchanged, possibly null. Buy-now carts get a map,
        // created if needed, with pageViewId, isBuyNow=1 and buyNowCartId added. Example:
        // submitOrder on a buy-now cart logs staticType plus those three keys.
        if(isForBuyNowCheckout){
            if(tagExtras == null){
                tagExtras = new HashMap<>();
            }
            tagExtras.put("pageViewId", this.checkoutFrameV1Model.getPageViewId());
            tagExtras.put("isBuyNow", "1");
            tagExtras.put("buyNowCartId", this.buyNowCartId);
        }
        return tagExtras;
    }

    private String buildPathWithCartIdQueryParam(String inputPath, String cartId){
        return inputPath + "?cart_id=" + cartId;
    }

    private void handleMenuIconsVisibility(boolean isForBuyNowCheckout){
        // Menu icons are shown only during buy-now checkout, and only when the hosting context
        // supports switching them.
        if(getContext() instanceof OptionsMenuIconsSwitch){
            ((OptionsMenuIconsSwitch) getContext()).setIconsVisible(isForBuyNowCheckout);
        }
    }

    public CheckoutFrameV1Model.CheckoutSubmitButton getCheckoutButton() {
        // Returns whichever variant the model's button container currently selects; it needs a
        // bound model.
        return checkoutFrameV1Model.submitButton.getCurrentSubmitButton();
    }

    @Subscribe
    public void handleCartDrawerOpenEvent(CartDrawerEvent cartDrawerEvent) {
        try {
            // Checks the dialog conditions again, since isBackstackVisible may have been false
            // when the frame was bound.
            if (shouldShowErrorDialog()) {
                showErrorDialog();
            }
        } catch(HandledException e) {
        } catch(Throwable e) {
            ErrorHelper.log(e);
        }
    }
}
