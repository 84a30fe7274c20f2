/*
 * Shows a small corner control that, depending on the CornerAction given to setData, is either a
 * notify button or a smart-cart add-to-basket image, and hides itself when neither applies. For
 * the cart case a click either fetches product requirements first or goes straight to an
 * AddToBasketCoordinator. The coordinator's listener callbacks swap the image with a progress bar,
 * show an added-to-basket dialog unless suppressed, hand a cart URI to the section and mark the
 * item added. The CornerAction object is shared state: loaded requirements and the isAdded flag
 * are written back onto it, so later clicks and later setData calls see them. setData must run
 * after construction and before any click, since the listeners read mCornerAction and
 * mSectionContext.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.fragment.AddedToBasketDialogFragment;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ProductRequirementsResponse;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.util.CornerAction;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AddToBasketCoordinator;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.NotifyButton;

import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Children come from the inflated corner_action_view layout; at most one of the image and the
 * notify button is visible at a time, with the progress bar standing in for whichever one is busy.
 */
public class CornerActionView extends RelativeLayout {

    /**
     * Drawable shown while the item is not yet in the basket, read from the first styleable
     * attribute and defaulting to smartcart_add_to.
     */
    @DrawableRes
    private int addToCartImage;
    /**
     * Drawable shown once isAdded is true, read from the second styleable attribute and defaulting
     * to smartcart_added.
     */
    @DrawableRes
    private int addedCartImage;
    /**
     * When true the image is forced to FIT_CENTER; otherwise the layout's own scale type stays.
     */
    private boolean useDefaultScaleType;

    /**
     * Starts false, but every setData overload sets it, and a null argument there becomes true, so
     * the dialog appears only when a caller passes false explicitly.
     */
    private boolean suppressAddedToBasketModal = false;
    private CornerAction mCornerAction;
    private ImageView mImageView;
    private NotifyButton mNotifyButton;
    private ProgressBar mProgressBar;
    private SectionsHelper.SectionContext mSectionContext;
    /**
     * Extra analytics tags merged over the section's own tags on each smart-cart click; may be
     * null.
     */
    private Map<String, Object> analyticsTags;


    /**
     * Forwards a click anywhere on this view to the notify button, so the whole corner area acts
     * as the button.
     */
    private final OnClickListener notifyOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same guard as the other callbacks here: a HandledException is swallowed without
            // logging, anything else is logged and not rethrown, so the UI callback does not
            // propagate the error.
            try {
                mNotifyButton.onClick(v);
            } catch (HandledException e) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Swaps the notify button for the progress bar while the notify request runs and back when it
     * ends; on error the button redraws itself from its own state.
     */
    private final NotifyButton.NotifyListener notifyListener = new NotifyButton.NotifyListener() {
        @Override
        public void onNotifyStart() {
            try {
                mNotifyButton.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
            } catch (HandledException e) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void onNotifyEnd() {
            try {
                mNotifyButton.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            } catch (HandledException e) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void onNotifyError() {
            try {
                mNotifyButton.updateView();
            } catch (HandledException e) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * A cart click needs the product requirements: if none are cached on the CornerAction it
     * fetches them and the callback completes the add; otherwise it logs the click and adds at
     * once.
     */
    private final OnClickListener smartCartOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (mCornerAction.smartCart.requirements == null) {
                    DortatiaClient.getService().getProductRequirements(mCornerAction.smartCart.requirementsPath, productRequirementsResponseCallBack);
                } else {
                    // Requirements are present on this branch, so logSmartCartClick can read their
                    // ageVerificationModal.
                    logSmartCartClick();
                    mAddToBasketCoordinator.invokeAddToBasket(true);
                }
            } catch (HandledException e) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Reports a failed requirements fetch: only non-network errors are logged, but the user sees
     * the add-to-basket error toast either way.
     */
    ErrorDelegate productRequirementsResponseErrorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError error) {
            try {
                if (!error.isNetworkError()) {
                    ErrorHelper.log(error);
                }
                Toast.makeText(getContext(), getResources().getString(R.string.toast_error_adding_to_basket), Toast.LENGTH_LONG).show();
            } catch (HandledException e) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };
    /**
     * Declared after the error delegate because Java runs field initializers in order; placed
     * before it, the delegate passed to the constructor would still be null.
     */
    private final ZuCallback<ProductRequirementsResponse> productRequirementsResponseCallBack = new ZuCallback<ProductRequirementsResponse>(productRequirementsResponseErrorDelegate) {
        @Override
        public void success(ProductRequirementsResponse response, Response rawResponse) {
            try {
                // The response can arrive after the hosting fragment is gone, in which case the
                // result is dropped and nothing is cached.
                if (mSectionContext.isFragmentAdded()) {
                    // Caching the requirements on the shared CornerAction lets the next click skip
                    // the fetch.
                    mCornerAction.smartCart.requirements = response.getProductRequirements();
                    // Rebuilt so the coordinator holds the requirements just loaded rather than
                    // the ones seen when setData ran.
                    mAddToBasketCoordinator = new AddToBasketCoordinator.Builder(getContext(), mSectionContext, mCornerAction.smartCart.requirements, addToBasketListener)
                            .build();
                    logSmartCartClick();
                    mAddToBasketCoordinator.invokeAddToBasket(true);
                }
            } catch (HandledException e) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // The base callback handles the failure first, then this method logs and toasts the
            // same way the delegate does.
            super.failure(error);
            try {
                if (!error.isNetworkError()) {
                    ErrorHelper.log(error);
                }
                Toast.makeText(getContext(), getResources().getString(R.string.toast_error_adding_to_basket), Toast.LENGTH_LONG).show();
            } catch (HandledException e) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Built in setData for the cart case and replaced after a requirements fetch;
     * logSmartCartClick also gives it its analytics navigation URI.
     */
    private AddToBasketCoordinator mAddToBasketCoordinator;
    /**
     * Receives the progress and results of an add-to-basket run started by invokeAddToBasket.
     */
    private final AddToBasketCoordinator.AddToBasketListener addToBasketListener = new AddToBasketCoordinator.AddToBasketListener() {
        @Override
        public void addToBasketStart() {
            try {
                mImageView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
            } catch (HandledException e) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void addToBasketFinish(CartResponse.AddedToBasketModalConfig dto, Boolean newCart, String notice) {
            try {
                mImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                // Skipped unless a caller passed false to setData.
                if (!suppressAddedToBasketModal) {
                    openAddedToBasketModal(dto);
                }
                // Hands a cart navigation URI to the section context after every successful add,
                // whether or not the dialog was shown.
                mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildCartUri(LoginSuccessEvent.UserLoginOrigin.CART, true, true), SectionsHelper.NO_POSITION);
                // The cached requirements are reset after the add; the null check covers the case
                // where none are cached.
                if (mCornerAction.smartCart.requirements != null) {
                    mCornerAction.smartCart.requirements.reset();
                }
                mImageView.setImageResource(addedCartImage);
                // Stored on the CornerAction so that a later setData picks the added image.
                mCornerAction.smartCart.isAdded = true;
            } catch (HandledException e) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void addToBasketError(BaseResponse.Error error) {
            try {
                // Restores the image and shows a toast; the icon and the isAdded flag stay as they
                // were.
                mImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), getResources().getString(R.string.toast_error_adding_to_basket), Toast.LENGTH_LONG).show();
            } catch (HandledException e) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void addToBasketCancelled(Uri originatingUri) {
            // Logs the age-verification modal as an automatic page view under the grandparent
            // section's navigation URI and page name.
            AnalyticsHelper.logPageView(AnalyticsHelper.logHandledUserActionNoPosition(
                    UriHelper.Analytics.buildAgeVerificationUriForAnalytics(),
                    "ageVerificationModal",
                    AnalyticsHelper.DLRAction.AUTO,
                    mSectionContext.getParentSectionContext().getParentSectionContext().getNavigationUri(), null, null),
                    mSectionContext.getParentSectionContext().getParentSectionContext().getPageName());
        }

        @Override
        public void invalidateUiIfNecessary() {

        }

        // Treated like a finished add for the icon and the isAdded flag, but with no dialog,
        // navigation or toast.
        @Override
        public void notifyMeFinish() {
            try {
                mImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                if (mCornerAction.smartCart.requirements != null) {
                    mCornerAction.smartCart.requirements.reset();
                }
                mImageView.setImageResource(addedCartImage);
                mCornerAction.smartCart.isAdded = true;
            } catch (HandledException e) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };


    public CornerActionView(Context context) {
        super(context);
        init(null);
    }

    public CornerActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CornerActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Inflates the layout into this view and reads attributes by index within
     * R.styleable.CornerActionView; with null attrs, as from the one-argument constructor, the
     * defaults apply: the add-to and added drawables, and false for the scale flag.
     */
    private void init(@Nullable AttributeSet attrs) {
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.corner_action_view, this, true);

            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CornerActionView);
            addToCartImage = ta.getResourceId(0, R.drawable.smartcart_add_to);
            addedCartImage = ta.getResourceId(1, R.drawable.smartcart_added);
            useDefaultScaleType = ta.getBoolean(2, false);
            // Recycled right after the three reads, since the array is not used again.
            ta.recycle();
            mImageView = (ImageView) findViewById(R.id.image);
            if (useDefaultScaleType) {
                mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            mNotifyButton = (NotifyButton) findViewById(R.id.notify_button);
            mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);

        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Shortcut with no extra analytics tags and the dialog suppressed.
     */
    public void setData(@Nullable CornerAction cornerAction, @NonNull final SectionsHelper.SectionContext sectionContext) {
        setData(cornerAction, sectionContext, null, true);
    }

    public void setData(@Nullable CornerAction cornerAction, @NonNull final SectionsHelper.SectionContext sectionContext,
                        @Nullable Map<String, Object> analyticsTags) {
        // Same as the shortcut above but with caller-supplied analytics tags; the dialog stays
        // suppressed.
        setData(cornerAction, sectionContext, analyticsTags, true);
    }

    public void setData(@Nullable CornerAction cornerAction, @NonNull final SectionsHelper.SectionContext sectionContext,
                        @Nullable Map<String, Object> analyticsTags, @Nullable Boolean suppressAddedToBasketModal) {
        this.suppressAddedToBasketModal = suppressAddedToBasketModal != null ? suppressAddedToBasketModal : true;
        mCornerAction = cornerAction;
        mSectionContext = sectionContext;
        this.analyticsTags = analyticsTags;
        // Everything is hidden and the click listener cleared first, so a second call never keeps
        // the previous action's listener or visible child; with a null action, or one with neither
        // notify nor smartCart, the view simply stays GONE.
        setOnClickListener(null);
        setVisibility(View.GONE);
        mImageView.setVisibility(View.GONE);
        mNotifyButton.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        if (mCornerAction != null) {
            // Notify wins when both notify and smartCart are set.
            if (mCornerAction.notify != null) {
                mNotifyButton.setData(mCornerAction.notify, notifyListener, mSectionContext);
                mNotifyButton.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
                setOnClickListener(notifyOnClickListener);
                setVisibility(View.VISIBLE);
            } else if (mCornerAction.smartCart != null) {
                // Built now even if requirements are null; the click handler then fetches them and
                // rebuilds it.
                mAddToBasketCoordinator = new AddToBasketCoordinator.Builder(getContext(), mSectionContext, cornerAction.smartCart.requirements, addToBasketListener)
                        .build();

                // isAdded, kept on the CornerAction, picks the icon: for example, true after an
                // earlier successful add shows addedCartImage.
                if (mCornerAction.smartCart.isAdded) {
                    mImageView.setImageResource(addedCartImage);
                } else {
                    mImageView.setImageResource(addToCartImage);
                }
                mImageView.setVisibility(View.VISIBLE);
                setOnClickListener(smartCartOnClickListener);
                mNotifyButton.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Logs a cart click and stores the returned analytics URI on the coordinator as its navigation
     * context; it reads requirements without a null check, so both callers run it only once
     * requirements are cached.
     */
    private void logSmartCartClick() {
        SafetyHelper.tryCatch(() -> {
            Map<String, Object> analyticsTags = mSectionContext.getAnalyticsTags();
            if (CornerActionView.this.analyticsTags != null) {
                // Added after the section's tags, so on a shared key this view's value wins, e.g.
                // section {list: "a"} plus view {list: "b"} gives "b"; uiElement is then set last
                // and overrides both.
                analyticsTags.putAll(CornerActionView.this.analyticsTags);
            }
            analyticsTags.put("uiElement", "smartcart_button");

            Uri contextForCornerActionModalNav;
            if (mCornerAction.smartCart.requirements.ageVerificationModal != null) {
                //Log widget click and automatic age modal with respective context
                AnalyticsHelper.logHandledUserActionNoPosition(
                        mSectionContext.getNavigationUri(),
                        mSectionContext.getPageName(),
                        AnalyticsHelper.DLRAction.CLICK,
                        UriHelper.AnalyticsNew.buildCartAddTargetUriForAnalytics(),
                        analyticsTags,
                        null);

                // The URI from the automatic age-modal event, not the one from the click, becomes
                // the coordinator's context.
                contextForCornerActionModalNav = AnalyticsHelper.logHandledUserActionNoPosition(
                        mSectionContext.getNavigationUri(),
                        mSectionContext.getPageName(),
                        AnalyticsHelper.DLRAction.AUTO,
                        UriHelper.Analytics.buildAgeVerificationUriForAnalytics(),
                        analyticsTags,
                        null);
            } else {
                // Without an age modal a single click event is logged, this overload taking the
                // whole section context plus the event and style ids.
                contextForCornerActionModalNav = AnalyticsHelper.logHandledUserActionNoPosition(
                        mSectionContext,
                        AnalyticsHelper.DLRAction.CLICK,
                        UriHelper.AnalyticsNew.buildCartAddTargetUriForAnalytics(),
                        analyticsTags,
                        null,
                        mCornerAction.smartCart.eventId, mCornerAction.smartCart.styleId, null);
            }
            mAddToBasketCoordinator.setNavigationUri(contextForCornerActionModalNav);
        });
    }

    /**
     * Shows the added-to-basket dialog, first logging its automatic opening and then passing the
     * returned URI to the dialog.
     */
    public void openAddedToBasketModal(CartResponse.AddedToBasketModalConfig config) {

        Uri contextForNavigation;
        String pageForNavigation;

        //Use the age verification modal as the navigation context when one was shown
        if (mCornerAction.smartCart.requirements != null && mCornerAction.smartCart.requirements.ageVerificationModal != null) {
            contextForNavigation = UriHelper.Analytics.buildAgeVerificationUriForAnalytics();
            pageForNavigation = "ageVerificationModal";
        } else {
            // Otherwise the grandparent section context supplies both the URI and the page name.
            contextForNavigation = mSectionContext.getParentSectionContext().getParentSectionContext().getNavigationUri();
            pageForNavigation = mSectionContext.getParentSectionContext().getParentSectionContext().getPageName();
        }

        Uri addedToBasketModalUri = UriHelper.Navigation.buildAddedToBasketModalUri();
        Uri uri = AnalyticsHelper.logHandledUserActionNoPosition(
                contextForNavigation,
                pageForNavigation,
                AnalyticsHelper.DLRAction.AUTO,
                addedToBasketModalUri,
                null,
                null);

        AddedToBasketDialogFragment addedToBasketDialogFragment = AddedToBasketDialogFragment.newInstance(uri);
        // Price and variation id fall back to null when no variation is selected; otherwise the id
        // is turned into text, e.g. 42 becomes "42".
        AddedToBasketDialogFragment.AddedToBasketModel model = new AddedToBasketDialogFragment.AddedToBasketModel(
                config.getModalHeaderText(),
                config.getModalTitleSpan(),
                mCornerAction.smartCart.requirements.product.image,
                mCornerAction.smartCart.productNameSpan,
                mCornerAction.smartCart.brandNameSpan,
                mCornerAction.smartCart.requirements.selectedVariation != null ? mCornerAction.smartCart.requirements.selectedVariation.priceSpan : null,
                mCornerAction.smartCart.requirements.subPriceSpan,
                mCornerAction.smartCart.requirements.subPriceProtocolUri,
                config.getShippingCostSummary(),
                config.getShouldDisplayShippingMessage(),
                config.getShouldHideSeeBasketButton(),
                mCornerAction.smartCart.requirements.addedToBasketUpsell,
                mCornerAction.smartCart.eventId, mCornerAction.smartCart.styleId,
                mCornerAction.smartCart.requirements.selectedVariation != null ? String.valueOf(mCornerAction.smartCart.requirements.selectedVariation.id) : null,
                config.getModalAnalytics()
        );

        // The dialog gets the grandparent section context, the same one used above for navigation
        // when no age modal was shown.
        addedToBasketDialogFragment.setData(model, mSectionContext.getParentSectionContext().getParentSectionContext());
        // Shown through the main activity's fragment manager under the dialog's TAG.
        addedToBasketDialogFragment.show(ActivityHelper.I.getMainActivity().getMainFragmentManager(), AddedToBasketDialogFragment.TAG);
    }

}
