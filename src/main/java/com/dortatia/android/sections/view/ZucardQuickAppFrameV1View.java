/*
 * Runs a credit card quick-apply flow on one ViewAnimator: an offer, an application form, terms,
 * and then the screen that the apply response fills. bindSection fills every screen from the bound
 * model and wires the shared click, check, touch and web page listeners, each of which dispatches
 * on the view id. Form fields are handled by input watchers that mask typed digits into fixed
 * templates, write the formatted text back to the model, and report to one validation listener
 * that restyles the Next button. Submitting the terms first calls the Motu credit service, then
 * sends its payload to the apply call. The model's currentScreen and motuResponsePayload let a
 * later bind restore the displayed screen and repeat a pending apply call.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dortatia.android.R;
import com.dortatia.android.fragment.BooleanPromptDialogFragment;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.DortatiaClientMotu;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.MotuResponse;
import com.dortatia.android.network.dto.ZuCardQuickAppResponse;
import com.dortatia.android.network.gson.LogOnErrorCallback;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ZucardQuickAppFrameV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.ZuButton;
import com.dortatia.android.view.ZuCardQuickAppInputEditText;
import com.dortatia.android.view.ZuFixedAspectRatioImageView;
import com.dortatia.android.view.ZuWebView;

import java.util.GregorianCalendar;

import org.apache.commons.lang3.StringUtils;
import org.sufficientlysecure.htmltextview.Html;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Credit card quick-apply frame with offer, application form, terms and result screens on one
 * ViewAnimator. Submitting goes first to the Motu credit service; its payload is then sent to the
 * DortatiaClient apply call.
 */
public class ZucardQuickAppFrameV1View extends AbstractSectionView<ZucardQuickAppFrameV1Model> implements CompoundButton.OnCheckedChangeListener, ZuWebView.PageListener, View.OnTouchListener {
    private static final String TAG = ZucardQuickAppFrameV1View.class.getSimpleName();
    private CheckBox iAgreeCheckbox;
    /**
     * Child 0 is the offer, 1 the application form and 2 the terms, as onBackPressed reads them.
     * showNextChild and showPrevChild copy the displayed index into the model's currentScreen, and
     * bindSection restores it from there.
     */
    private ViewAnimator viewAnimator;
    /**
     * Cleared after the first apply response.
     */
    private boolean isFirstResponse = true;
    /**
     * When checked, the phone watcher accepts an empty number. It is handed to that watcher in
     * bindSection, and its changes come back through onCheckedChanged.
     */
    private Switch deafSwitch;
    /**
     * The last successful apply response, kept so that the manage-card click in onClick can read
     * its button URI. It stays null until the first success.
     */
    ZuCardQuickAppResponse zuCardQuickAppResponse;
    /**
     * The bound model supplies every text, URL and button style. It also carries the flow state
     * that outlives this view: currentScreen, motuResponsePayload and each form field's formatted
     * value.
     */
    private ZucardQuickAppFrameV1Model zucardQuickAppFrameV1;
    /**
     * All four watchers stay null until bindSection creates them. The validation listener does
     * nothing while any of them is null.
     */
    private ZuCardInputWatcher dobTextWatcher = null;
    private ZuCardInputWatcher incomeWatcher = null;
    private PhoneNumberWatcher phoneWatcher = null;
    private ZuCardInputWatcher socialWatcher = null;

    /**
     * Recomputed by the validation listener from all four watchers. The application Next click is
     * ignored while this is false, because that button keeps its click listener even when styled
     * as disabled.
     */
    boolean isFormValid = false;
    /**
     * Maximum movement, in MotionEvent pixels, allowed on each axis between a touch down and up on
     * the terms web view for it to count as a tap. For example, down at (100, 100) and up at (150,
     * 320) moves 220 on Y, so it is not a tap.
     */
    private int CLICK_ACTION_THRESHOLD = 200;
    /**
     * Position of the last ACTION_DOWN on the terms web view. It is reset to zero after each
     * ACTION_UP.
     */
    private float startX, startY;

    /**
     * Interface for validated data. For example, the Phone Field
     */
    public interface ValidatedData {
        /**
         * In the input watchers this returns the EditText's text with everything but digits and
         * dots removed.
         */
        String getText();

        /**
         * Reports the result of the last validateData call. It is not recomputed on each call.
         */
        boolean isValid();
    }

    /**
     * Interface for executing validation change
     */
    public interface ValidationChangeListener {
        /**
         * Called by each watcher after every text change, and by the deaf switch handler, to
         * recompute whether the whole form is valid.
         */
        void onValidationChanged();
    }

    /**
     * Handles Error - General error handler
     */
    private ErrorDelegate errorDelegate = new ErrorDelegate() {
        // Retrofit failures reach the UI only while the model says its fragment is added. Network
        // errors still show the error view but are not logged, while every other kind is logged
        // first.
        @Override
        public void handleError(RetrofitError error) {
            try {
                if (zucardQuickAppFrameV1.isFragmentAdded()) {
                    if (!error.isNetworkError()) {
                        ErrorHelper.log(error);
                    }
                    showError();
                }
            } catch (HandledException handledException) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void handleError(Throwable error) {
            // Any other failure shows the generic error view.
            try {
                showError();
            } catch (HandledException handledException) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void handleError(BaseResponse.Error error) {
            // A server error with a non-blank message shows that message. A null error or a blank
            // message falls back to the generic error view.
            try {
                if (error != null && StringUtils.isNotBlank(error.getMessage())) {
                    showError(error.getMessage());
                } else {
                    showError();
                }
            } catch (HandledException handledException) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * ZuCallback for handling Zucard Quick App Response
     */
    private ZuCallback<ZuCardQuickAppResponse> zuCardQuickAppResponseZuCallback =
            new ZuCallback<ZuCardQuickAppResponse>(errorDelegate) {
                // Handles a successful apply call. It stores the response for later clicks, picks
                // success or failure analytics paths, fills the result header, texts and buttons,
                // advances the animator on the first response only, clears the stored Motu
                // payload, and replaces the progress view with content.
                @Override
                public void success(final ZuCardQuickAppResponse zuCardQuickAppResponse, Response response) {
                    try {
                        // Stored before anything else, so the manage-card click can read the
                        // response even if filling a later view throws.
                        ZucardQuickAppFrameV1View.this.zuCardQuickAppResponse = zuCardQuickAppResponse;
                        Uri targetUri, viewUri;
                        // Both outcomes fill the same result views from the response; only the
                        // analytics target and view paths differ.
                        if (zuCardQuickAppResponse.response.cardAwarded()) {
                            targetUri = UriHelper.AnalyticsNew.buildTargetUriForAnalytics("zucard/quickapp/apply/success");
                            viewUri = UriHelper.Navigation.buildNavigationUriFromAnalyticsViewUriPath("zucard/quickapp/apply/success");
                        } else {
                            targetUri = UriHelper.AnalyticsNew.buildTargetUriForAnalytics("zucard/quickapp/apply/failure");
                            viewUri = UriHelper.Navigation.buildNavigationUriFromAnalyticsViewUriPath("zucard/quickapp/apply/failure");
                        }
                        // The referrer is the terms screen with an AUTO action, since this step
                        // follows a server response rather than a tap.
                        Uri referrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                                "zucard/quickapp/terms",
                                AnalyticsHelper.ActionZip.AUTO,
                                AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                                targetUri);
                        AnalyticsHelper.INSTANCE.logZip(referrerUri);
                        // The navigation view URI carries the referrer, so the view log below
                        // links back to the terms step.
                        viewUri = UriHelper.Navigation.appendAnalyticsUri(viewUri.buildUpon(), referrerUri).build();
                        ((HtmlTextView) findViewById(R.id.zucard_result__terms_header_title)).setHtmlFromString(zuCardQuickAppResponse.response.header.titleSpan);
                        ((HtmlTextView) findViewById(R.id.zucard_result__terms_header_sub_title)).setHtmlFromString(zuCardQuickAppResponse.response.header.subtitleSpan);
                        // An empty title leaves whatever text the result title view already has.
                        if (!TextUtils.isEmpty(zuCardQuickAppResponse.response.titleSpan)) {
                            ((HtmlTextView) findViewById(R.id.zucard_result__1)).setHtmlFromString(zuCardQuickAppResponse.response.titleSpan);
                        }
                        // The divider is hidden with GONE, so it takes no space when the response
                        // turns it off.
                        findViewById(R.id.zucard_result__divider).setVisibility(
                                zuCardQuickAppResponse.response.shouldShowHorizontalLine() ? VISIBLE : GONE);
                        ((HtmlTextView) findViewById(R.id.zucard_result__2)).setHtmlFromString(zuCardQuickAppResponse.response.detailSpan);
                        HtmlTextView manageCardButton = ((HtmlTextView) findViewById(R.id.zucard_result__3));
                        manageCardButton.setHtmlFromString(zuCardQuickAppResponse.response.manageCardButton.textSpan);
                        manageCardButton.setBackgroundColor(zuCardQuickAppResponse.response.manageCardButton.getBackgroundColor());
                        // Taps reach onClick under the zucard_result__3 case, which opens this
                        // button's protocol URI.
                        manageCardButton.setOnClickListener(ZucardQuickAppFrameV1View.this);
                        //Keep Shopping Button
                        ZuButton zuButton = (ZuButton) findViewById(R.id.zucard_result__keep_shopping);
                        zuButton.setHtmlFromString(zuCardQuickAppResponse.response.keepShoppingButton.textSpan);
                        zuButton.setBackgroundColor(zuCardQuickAppResponse.response.keepShoppingButton.getBackgroundColor());
                        // Taps reach onClick, which dismisses the frame.
                        zuButton.setOnClickListener(ZucardQuickAppFrameV1View.this);

                        // A repeated response on the same instance only refreshes the result views
                        // and does not step past the result screen.
                        if (isFirstResponse) {
                            // Move to next screen
                            showNextChild();
                        }
                        isFirstResponse = false;
                        // The payload is cleared once the apply call has answered, so a later
                        // bindSection does not send the same application again.
                        zucardQuickAppFrameV1.motuResponsePayload = null;

                        // Replaces the progress shown by the terms submit or by the resumed call
                        // in bindSection.
                        showContent();
                        AnalyticsHelper.INSTANCE.logZipView(
                                UriHelper.AnalyticsNew.buildAnalyticsViewUri(viewUri)
                        );
                    } catch (HandledException e) {
                        // no-op
                    } catch (Throwable t) {
                        // Any failure while filling the result is logged and shown as the error
                        // view. HandledException is swallowed without either.
                        ErrorHelper.log(t);
                        showError();
                    }
                }

            };
    /**
     * Motu Response Callback
     */
    private ZuCallback<MotuResponse> motuResponseCallback = new ZuCallback<MotuResponse>(errorDelegate) {
        // Handles a successful Motu credit call by chaining the apply call with its payload.
        // Failures of either call go to the shared errorDelegate.
        @Override
        public void success(MotuResponse motuResponse, Response response) {
            try {
                // The payload goes on the model before the apply call starts. If the view is
                // rebound before the apply response arrives, bindSection finds it there and sends
                // the call again.
                zucardQuickAppFrameV1.motuResponsePayload = motuResponse.payload;
                DortatiaClient.getService().zuCardQuickAppApply(zucardQuickAppFrameV1.motuResponsePayload,
                        zuCardQuickAppResponseZuCallback);
            } catch (HandledException e) {
                // no-op
            } catch (Throwable t) {
                ErrorHelper.log(t);
                showError();
            }
        }
    };

    public ZucardQuickAppFrameV1View(Context context) {
        super(context);
    }

    public ZucardQuickAppFrameV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Fills every screen from the model and attaches all listeners. Each watcher's constructor
     * reformats its saved field value, the form's validity is computed once all four exist, the
     * terms page starts loading, and either a pending apply call is resent under progress or
     * content is shown. If anything throws, the error is logged and the frame dismisses itself
     * through the model.
     */
    @Override
    public void bindSection(final ZucardQuickAppFrameV1Model zucardQuickAppFrameV1) {
        try {
            this.zucardQuickAppFrameV1 = zucardQuickAppFrameV1;

            // The animator is looked up first because the restored screen index is applied to it
            // straight away, and the navigation helpers use this field later.
            viewAnimator = (ViewAnimator) findViewById(R.id.zucard_view_animator);

            // Set animation child
            viewAnimator.setDisplayedChild(zucardQuickAppFrameV1.currentScreen);

            // Offer Background Image
            ZuFixedAspectRatioImageView offerBackgroundImage = (ZuFixedAspectRatioImageView) findViewById(R.id.zucard_offer_background);
            // The offer image uses the model's tablet background URL.
            ImageLoaderHelper.loadImageFromUrl(offerBackgroundImage,
                    zucardQuickAppFrameV1.offer.backgroundImageUrlTablet);
            // If the model's color string cannot be parsed, the background falls back to the
            // smart_white resource color.
            findViewById(R.id.zucard_offer_background_layout).setBackgroundColor(ColorHelper.parseColor(zucardQuickAppFrameV1.offer.backgroundColor, getResources().getColor(R.color.smart_white), true));

            // Offer Title
            HtmlTextView headerButton = (HtmlTextView) findViewById(R.id.zucard_offer_title);
            headerButton.setHtmlFromString(zucardQuickAppFrameV1.offer.headerButton.textSpan);
            headerButton.setBackgroundColor(zucardQuickAppFrameV1.offer.headerButton.getBackgroundColor());
            // Taps reach onClick under zucard_offer_title, which opens the header button's
            // protocol URI.
            headerButton.setOnClickListener(this);
            // Card Image
            ImageView cardImage = (ImageView) findViewById(R.id.zucard_card_image);
            ImageLoaderHelper.loadImageFromUrl(cardImage,
                    zucardQuickAppFrameV1.offer.cardImageUrl);

            // No Thanks Button
            HtmlTextView noThanksButton = (HtmlTextView) findViewById(R.id.zucard_no_thanks_button);
            noThanksButton.setHtmlFromString(zucardQuickAppFrameV1.offer.declineButton.textSpan);
            // Taps reach onClick, which sends the decline call and dismisses the frame.
            noThanksButton.setOnClickListener(this);

            // Accept Offer Button
            ZuButton acceptOfferButton = (ZuButton) findViewById(R.id.zucard_accept_offer_button);
            acceptOfferButton.setHtmlFromString(zucardQuickAppFrameV1.offer.acceptButton.textSpan);
            acceptOfferButton.setBackgroundColor(zucardQuickAppFrameV1.offer.acceptButton.getBackgroundColor());
            // Taps reach onClick, which advances from the offer to the application form.
            acceptOfferButton.setOnClickListener(this);

            // Offer details
            final HtmlTextView offerDetails = (HtmlTextView) findViewById(R.id.zucard_offer_details);
            offerDetails.setHtmlFromString(zucardQuickAppFrameV1.offer.descriptionButton.textSpan);
            offerDetails.setBackgroundColor(zucardQuickAppFrameV1.offer.descriptionButton.getBackgroundColor());
            // Taps reach onClick, which opens the description button's protocol URI.
            offerDetails.setOnClickListener(this);

            // Offer PillBox
            Rect flagPadding = new Rect();
            // The flag is padded by 8dp above and below and 32dp at the sides, converted to pixels
            // for this display.
            flagPadding.top = DisplayUtil.convertDpToPx(8);
            flagPadding.bottom = DisplayUtil.convertDpToPx(8);
            flagPadding.left = DisplayUtil.convertDpToPx(32);
            flagPadding.right = DisplayUtil.convertDpToPx(32);
            SnipeLayout flag = (SnipeLayout) findViewById(R.id.zucard_flag);
            flag.setFlag(zucardQuickAppFrameV1.offer.flag, zucardQuickAppFrameV1, false, flagPadding);

            // Application Header Title
            ((HtmlTextView) findViewById(R.id.zu_card_quick_app__app_header_title)).setHtmlFromString(zucardQuickAppFrameV1.application.header.titleSpan);

            // Application Header Sub Title
            ((HtmlTextView) findViewById(R.id.zu_card_quick_app__app_header_sub_title)).setHtmlFromString(zucardQuickAppFrameV1.application.header.subtitleSpan);

            // Application Title
            ((HtmlTextView) findViewById(R.id.zu_card_quick_app__app_title)).setHtmlFromString(zucardQuickAppFrameV1.application.titleSpan);

            // Isn't Me Button
            ZuButton isntMeButton = ((ZuButton) findViewById(R.id.zu_card_quick_app__app_isnt_me));
            isntMeButton.setHtmlFromString(zucardQuickAppFrameV1.application.isNotMeButton.textSpan);
            isntMeButton.setBackgroundColor(zucardQuickAppFrameV1.application.isNotMeButton.getBackgroundColor());
            // Taps open the not-me confirmation dialog in onClick.
            isntMeButton.setOnClickListener(this);

            // Deaf Switch
            deafSwitch = (Switch) findViewById(R.id.zu_card_quick_app__app_deaf);
            // Toggling the switch revalidates the phone field and then the whole form in
            // onCheckedChanged.
            deafSwitch.setOnCheckedChangeListener(this);

            // DOB Textwatcher and other fields
            TextInputLayout textInputLayout = (TextInputLayout) findViewById(R.id.zu_card_quick_app__app_dob_layout);
            // Each watcher's constructor calls init, which sets the field text. That triggers
            // afterTextChanged and the validation listener, which does nothing until the last of
            // the four watchers below has been assigned.
            dobTextWatcher = new DobTextWatcher(textInputLayout, validationChangeListener, zucardQuickAppFrameV1.application.dobField);

            // Income
            textInputLayout = (TextInputLayout) findViewById(R.id.zu_card_quick_app__app_income_layout);
            // Income uses the right-to-left watcher, so digits fill the template from its end.
            incomeWatcher = new AnnualIncomeWatcher(textInputLayout, validationChangeListener, zucardQuickAppFrameV1.application.incomeField);

            // Phone
            textInputLayout = (TextInputLayout) findViewById(R.id.zu_card_quick_app__app_phone_layout);
            // The switch is passed in because the phone watcher's validity depends on its state.
            phoneWatcher = new PhoneNumberWatcher(textInputLayout, validationChangeListener, deafSwitch, zucardQuickAppFrameV1.application.phoneNumberField);

            // Social
            textInputLayout = (TextInputLayout) findViewById(R.id.zu_card_quick_app__app_social_layout);
            socialWatcher = new SocialSecurityWatcher(textInputLayout, validationChangeListener, zucardQuickAppFrameV1.application.socialSecurityField);

            // Phone Details
            ((HtmlTextView) findViewById(R.id.zu_card_quick_app__app_phone_details)).setHtmlFromString(zucardQuickAppFrameV1.application.detailsSpan);

            // Next Button
            updateButton(zucardQuickAppFrameV1.application.continueButtonDisabled, R.id.zu_card_quick_app__app_next);
            // Saved field values may already make the form valid, so validity is computed once
            // every watcher exists and the Next button is styled to match.
            validationChangeListener.onValidationChanged();
            // When the Next button takes focus, the soft keyboard is hidden.
            findViewById(R.id.zu_card_quick_app__app_next).setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        try {
                            // Hide soft keyboard
                            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                        } catch (HandledException e) {
                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                    }
                }
            });

            // Header Title
            ((HtmlTextView) findViewById(R.id.zu_card_quick_app__terms_header_title)).setHtmlFromString(zucardQuickAppFrameV1.terms.header.titleSpan);

            // Header Sub Title
            ((HtmlTextView) findViewById(R.id.zu_card_quick_app__terms_header_sub_title)).setHtmlFromString(zucardQuickAppFrameV1.terms.header.subtitleSpan);

            // Terms Title
            ((HtmlTextView) findViewById(R.id.zu_card_quick_app__terms_title)).setHtmlFromString(zucardQuickAppFrameV1.terms.titleSpan);

            // Show form terms
            ZuWebView webViewId = (ZuWebView) findViewById(R.id.zu_card_quick_app__terms_web_view);
            // The terms page starts loading here. onPageFinishedLoading then marks it loaded, and
            // the application Next click reloads it if it has not finished.
            webViewId.loadUrl(zucardQuickAppFrameV1.terms.termsUrl);
            webViewId.setPageListener(this);
            // Touches on the web view go to onTouch, which turns a tap into opening the terms URL.
            webViewId.setOnTouchListener(this);

            // preScreen
            ((HtmlTextView) findViewById(R.id.zu_card_quick_app__prescreen)).setHtmlFromString(zucardQuickAppFrameV1.terms.prescreenSpan);

            // Prescreen opt out
            ((HtmlTextView) findViewById(R.id.zu_card_quick_app__prescreen_opt_out)).setHtmlFromString(zucardQuickAppFrameV1.terms.prescreenOptoutSpan);

            // Disclosure Span
            ((HtmlTextView) findViewById(R.id.zu_card_quick_app__disclosure)).setHtmlFromString(zucardQuickAppFrameV1.terms.disclosureSpan);

            // Check box I agree
            iAgreeCheckbox = ((CheckBox) findViewById(R.id.zu_card_quick_app__terms_i_agree));
            // Checking or unchecking swaps the terms Next button between its enabled and disabled
            // model styles.
            iAgreeCheckbox.setOnCheckedChangeListener(this);

            // I have read and understand text
            HtmlTextView iHaveReadView = ((HtmlTextView) findViewById(R.id.zu_card_quick_app__terms_i_have_read));
            iHaveReadView.setHtmlFromString(zucardQuickAppFrameV1.terms.acceptButton.textSpan);
            iHaveReadView.setBackgroundColor(zucardQuickAppFrameV1.terms.acceptButton.getBackgroundColor());
            // Taps reach onClick under zu_card_quick_app__terms_i_have_read, which opens the
            // accept button's protocol URI.
            iHaveReadView.setOnClickListener(this);

            // Signature text
            ((HtmlTextView) findViewById(R.id.zu_card_quick_app__terms_electronic_signature)).setHtmlFromString(zucardQuickAppFrameV1.terms.acceptExplanation);

            // Terms your security span
            ((HtmlTextView) findViewById(R.id.zu_card_quick_app__terms_your_security_is_important)).setHtmlFromString(zucardQuickAppFrameV1.terms.securitySpan);

            // Accept Offer Button
            updateButton(zucardQuickAppFrameV1.terms.acceptOfferButtonDisabled, R.id.zu_card_quick_app__terms_next);

            // Verifying your application screen
            ((HtmlTextView) findViewById(R.id.zucard_quick__verifying_header_title)).setHtmlFromString(zucardQuickAppFrameV1.verifying.header.titleSpan);

            // Verifying your application sub header title
            ((HtmlTextView) findViewById(R.id.zucard_quick__verifying_header_sub_title)).setHtmlFromString(zucardQuickAppFrameV1.verifying.header.subtitleSpan);

            // Verifying your application Loading image
            ImageView loadingImage = (ImageView) findViewById(R.id.zucard_loading_image);
            // The verifying screen's image is the same view that showProgress makes visible and
            // showContent and showError hide.
            ImageLoaderHelper.loadImageFromUrl(loadingImage, zucardQuickAppFrameV1.verifying.gifUrl);

            // Title span
            ((HtmlTextView) findViewById(R.id.zucard_app_status_loading_text)).setHtmlFromString(zucardQuickAppFrameV1.verifying.titleSpan);

            // A saved payload means the Motu step already succeeded but no apply response has
            // arrived yet, so only the apply call is repeated.
            if (!TextUtils.isEmpty(zucardQuickAppFrameV1.motuResponsePayload)) {
                // Progress stays up until the apply callback shows content or the errorDelegate
                // shows an error.
                showProgress();
                DortatiaClient.getService().zuCardQuickAppApply(zucardQuickAppFrameV1.motuResponsePayload, zuCardQuickAppResponseZuCallback);
            }

            // Tapping the error view returns to content without retrying any request.
            setOnErrorViewClickListener(thisErrorOnclickListener);

            // Content is shown here only when no apply call was resent. Otherwise the progress
            // started above stays up.
            if (TextUtils.isEmpty(zucardQuickAppFrameV1.motuResponsePayload)) {
                showContent();
            }
            // The early return skips the dismissal below, which runs only after an exception.
            return;
        } catch (HandledException handledException) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        // Binding failed, dismiss the frame
        try {
            // A frame that failed to bind is removed rather than left partly filled.
            zucardQuickAppFrameV1.dismissMe();
        } catch (HandledException handledException1) {
        } catch (Throwable t1) {
            ErrorHelper.log(t1);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Copies a model button's HTML text and background onto the ZuButton with the given id and
     * routes its clicks to onClick. Swapping between a model's enabled and disabled button objects
     * only changes the styling, so the click handlers check validity themselves.
     */
    private void updateButton(ZucardQuickAppFrameV1Model.ZuCardButton zuButton, @IdRes int viewId) {
        ZuButton acceptOfferButton = ((ZuButton) findViewById(viewId));
        acceptOfferButton.setHtmlFromString(zuButton.textSpan);
        acceptOfferButton.setBackgroundColor(zuButton.getBackgroundColor());
        acceptOfferButton.setOnClickListener(this);
    }

    /**
     * Marks the frame as dismissed and returns false, so the up press is not consumed.
     */
    @Override
    public boolean onUpPressed() {
        zucardQuickAppFrameV1.wasDismissed = true;
        return false;
    }

    /**
     * Steps back from the application or terms screen to the previous one. On any other
     * screen the frame is marked as dismissed and the back press is not consumed.
     *
     * @return True if the back press was consumed
     */
    @Override
    public boolean onBackPressed() {
        // The application form and the terms step back one screen. The offer and every screen
        // after the terms fall to the default case.
        switch (viewAnimator.getDisplayedChild()) {
            case 1:
                handleBackPress("zucard/quickapp/application",
                        "zucard/quickapp/offer");
                return true;
            case 2:
                handleBackPress("zucard/quickapp/terms",
                        "zucard/quickapp/application");
                return true;
            default:
                zucardQuickAppFrameV1.wasDismissed = true;
                return false;
        }
    }

    /**
     * Logs a back tap from currentScreen to backScreen, steps the animator back one child and logs
     * the resulting view. If a progress or error view is showing instead of content, the frame is
     * also dismissed and a toast is shown before stepping back.
     */
    private void handleBackPress(String currentScreen, String backScreen) {
        Uri targetUri = UriHelper.AnalyticsNew.buildTargetUriForAnalytics(backScreen);
        Uri referrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                currentScreen,
                AnalyticsHelper.ActionZip.TAP,
                AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.CHROME, AnalyticsHelper.ActionUI.BACK),
                targetUri);
        AnalyticsHelper.INSTANCE.logZip(referrerUri);
        Uri viewUri = UriHelper.Navigation.buildNavigationUriFromAnalyticsViewUriPath(backScreen);
        viewUri = UriHelper.Navigation.appendAnalyticsUri(viewUri.buildUpon(), referrerUri).build();
        // Reaching this point while progress or an error is displayed dismisses the frame. The
        // animator still steps back and the view is still logged afterwards.
        if (!isContentDisplayed()) {
            zucardQuickAppFrameV1.dismissMe();
            Toast.makeText(getContext(),
                    getResources().getString(R.string.toast_zucard_quick_apply_email_updates_reception),
                    Toast.LENGTH_LONG).show();
        }
        showPrevChild();
        AnalyticsHelper.INSTANCE.logZipView(
                UriHelper.AnalyticsNew.buildAnalyticsViewUri(viewUri)
        );
    }

    /**
     * Only the terms web view is handled. Returning true consumes every one of its events, so the
     * page itself does not receive them, while a short press and release opens the terms URL as a
     * fragment interaction. Touches on any other view return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            switch (v.getId()) {
                case R.id.zu_card_quick_app__terms_web_view:
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            startY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            float endX = event.getX();
                            float endY = event.getY();
                            // A press that moved no more than the threshold on either axis counts
                            // as a tap.
                            if (isAClick(startX, endX, startY, endY)) {
                                // Open the terms in a Chrome tab
                                zucardQuickAppFrameV1.onFragmentInteraction(UriHelper.Navigation.buildWebChrometabUri(zucardQuickAppFrameV1.terms.termsUrl), SectionsHelper.NO_POSITION);
                            }
                            // Start coordinates are reset so that a stray ACTION_UP without a
                            // matching down is measured from zero.
                            startX = 0.0f;
                            startY = 0.0f;
                            break;
                    }
                    return true;
            }
        } catch (HandledException handledException) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        return false;
    }

    /**
     * Returns true when both axis movements are within CLICK_ACTION_THRESHOLD, inclusive. For
     * example, a move from (10, 10) to (210, 60) differs by exactly 200 on X and 50 on Y, so it
     * still counts as a click.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        if (differenceX > CLICK_ACTION_THRESHOLD
                || differenceY > CLICK_ACTION_THRESHOLD) {
            return false;
        }
        return true;
    }

    /**
     * Dispatches every click routed here by view id. Each navigation case logs an analytics
     * referrer (the current screen, a tap action and a target) and appends it to the outgoing URI,
     * or builds a view URI for the screen shown next. Exceptions are logged, and HandledException
     * is swallowed silently.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Opens the terms URL through the model as a web tab URI that carries the terms
                // referrer.
                case R.id.zu_card_quick_app__terms_web_view_parent:
                    Uri webUri = UriHelper.Navigation.buildWebChrometabUri(zucardQuickAppFrameV1.terms.termsUrl);
                    Uri targetUri = UriHelper.AnalyticsNew.findAnalyticsTargetUri(
                            webUri
                    );

                    Uri referrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                            "zucard/quickapp/terms",
                            AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                            targetUri);
                    AnalyticsHelper.INSTANCE.logZip(referrerUri);
                    webUri = UriHelper.Navigation.appendAnalyticsUri(webUri, referrerUri);
                    zucardQuickAppFrameV1.onFragmentInteraction(webUri, SectionsHelper.NO_POSITION);
                    break;
                // Asks for confirmation using the model's not-me dialog texts. Only a positive
                // decision dismisses the frame, and the dialog is shown on the main activity's
                // fragment manager.
                case R.id.zu_card_quick_app__app_isnt_me:
                    BooleanPromptDialogFragment.OnDecisionListener onDecisionListener =
                            new BooleanPromptDialogFragment.OnDecisionListener() {
                                @Override
                                public void onDecision(boolean decision) {
                                    if (decision) {
                                        try {
                                            zucardQuickAppFrameV1.dismissMe();
                                        } catch (HandledException handledException) {
                                        } catch (Throwable t) {
                                            ErrorHelper.log(t);
                                        }
                                    }
                                }
                            };
                    ZucardQuickAppFrameV1Model.ApplicationScreen.BooleanPromptDialog notMeDialog = zucardQuickAppFrameV1.application.notMeDialog;
                    BooleanPromptDialogFragment booleanPromptDialogFragment =
                            BooleanPromptDialogFragment.newInstance(onDecisionListener,
                                    notMeDialog.titleSpan,
                                    notMeDialog.messageSpan,
                                    notMeDialog.closeButtonTitle,
                                    notMeDialog.cancelButtonTitle);
                    booleanPromptDialogFragment.show(ActivityHelper.I.getMainActivity().getMainFragmentManager(),
                            "Are you sure dialog");
                    break;
                // Opens the accept button's protocol URI with a referrer from the terms screen.
                case R.id.zu_card_quick_app__terms_i_have_read:
                    Uri protocolUri = zucardQuickAppFrameV1.terms.acceptButton.getProtocolUri();
                    targetUri = UriHelper.AnalyticsNew.findAnalyticsTargetUri(
                            protocolUri
                    );

                    referrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                            "zucard/quickapp/terms",
                            AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                            targetUri);
                    AnalyticsHelper.INSTANCE.logZip(referrerUri);
                    protocolUri = UriHelper.Navigation.appendAnalyticsUri(protocolUri, referrerUri);
                    zucardQuickAppFrameV1.onFragmentInteraction(protocolUri, SectionsHelper.NO_POSITION);
                    break;
                // Submits the application, but only with the agreement box checked. The Motu call
                // runs under the progress view, and its success callback chains the apply call.
                case R.id.zu_card_quick_app__terms_next:
                    if (!iAgreeCheckbox.isChecked()) {
                        return;
                    }
                    targetUri = UriHelper.AnalyticsNew.buildTargetUriForAnalytics("zucard/quickapp/submit");
                    referrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                            "zucard/quickapp/terms",
                            AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                            targetUri);
                    AnalyticsHelper.INSTANCE.logZip(referrerUri);

                    showProgress();
                    // Make a creditCall
                    DortatiaClientMotu.getService().creditApplicationAcceptOffer(
                            zucardQuickAppFrameV1.motuAuthToken,
                            zucardQuickAppFrameV1.finderNumber,
                            zucardQuickAppFrameV1.joinDate,
                            zucardQuickAppFrameV1.customerFirstName,
                            zucardQuickAppFrameV1.customerLastName,
                            (dobTextWatcher.getText().substring(4, 8) + dobTextWatcher.getText().substring(0, 4)),
                            zucardQuickAppFrameV1.customerAddress.street,
                            zucardQuickAppFrameV1.customerAddress.city,
                            zucardQuickAppFrameV1.customerAddress.state,
                            zucardQuickAppFrameV1.customerAddress.zip,
                            (TextUtils.isEmpty(phoneWatcher.getText()) ? zucardQuickAppFrameV1.application.defaultPhoneNumber : phoneWatcher.getText()),
                            (incomeWatcher.getText() + "00+"), socialWatcher.getText(),
                            zucardQuickAppFrameV1.customerEmail,
                            zucardQuickAppFrameV1.originalProdCode,
                            zucardQuickAppFrameV1.annualSpendAmount,
                            zucardQuickAppFrameV1.purchaseAmount,
                            motuResponseCallback);
                    break;
                // Advances from the offer to the application form and logs that view with the
                // offer as its referrer.
                case R.id.zucard_accept_offer_button:
                    targetUri = UriHelper.AnalyticsNew.buildTargetUriForAnalytics("zucard/quickapp/application");
                    referrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                            "zucard/quickapp/offer",
                            AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                            targetUri);
                    AnalyticsHelper.INSTANCE.logZip(referrerUri);
                    Uri viewUri = UriHelper.Navigation.buildNavigationUriFromAnalyticsViewUriPath(
                            "zucard/quickapp/application");
                    viewUri = UriHelper.Navigation.appendAnalyticsUri(viewUri.buildUpon(), referrerUri).build();
                    showNextChild();
                    AnalyticsHelper.INSTANCE.logZipView(
                            UriHelper.AnalyticsNew.buildAnalyticsViewUri(viewUri)
                    );
                    break;
                // Advances to the terms only when every field is valid.
                case R.id.zu_card_quick_app__app_next:
                    if (!isFormValid) {
                        return;
                    }
                    // If the terms page has not loaded, it is loaded again and progress stays up
                    // until onPageFinishedLoading() or onReceivedError() replaces it.
                    if (!isWebPageFinishedLoading) {
                        showProgress();
                        ((ZuWebView) findViewById(R.id.zu_card_quick_app__terms_web_view)).loadUrl(zucardQuickAppFrameV1.terms.termsUrl);
                    }
                    // The screen advances even while the terms page is reloading. The progress
                    // from the reload covers it until the page finishes or fails.
                    targetUri = UriHelper.AnalyticsNew.buildTargetUriForAnalytics("zucard/quickapp/terms");
                    referrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                            "zucard/quickapp/application",
                            AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                            targetUri);
                    AnalyticsHelper.INSTANCE.logZip(referrerUri);

                    viewUri = UriHelper.Navigation.buildNavigationUriFromAnalyticsViewUriPath(
                            "zucard/quickapp/terms");
                    viewUri = UriHelper.Navigation.appendAnalyticsUri(viewUri.buildUpon(), referrerUri).build();
                    showNextChild();
                    AnalyticsHelper.INSTANCE.logZipView(
                            UriHelper.AnalyticsNew.buildAnalyticsViewUri(viewUri)
                    );
                    break;
                // Opens the offer description button's protocol URI with an offer referrer.
                case R.id.zucard_offer_details:
                    protocolUri = zucardQuickAppFrameV1.offer.descriptionButton.getProtocolUri();
                    targetUri = UriHelper.AnalyticsNew.findAnalyticsTargetUri(
                            protocolUri
                    );

                    referrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                            "zucard/quickapp/offer",
                            AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                            targetUri);
                    AnalyticsHelper.INSTANCE.logZip(referrerUri);
                    protocolUri = UriHelper.Navigation.appendAnalyticsUri(protocolUri, referrerUri);
                    zucardQuickAppFrameV1.onFragmentInteraction(protocolUri, SectionsHelper.NO_POSITION);
                    break;
                // Opens the offer header button's protocol URI with an offer referrer.
                case R.id.zucard_offer_title:
                    protocolUri = zucardQuickAppFrameV1.offer.headerButton.getProtocolUri();
                    targetUri = UriHelper.AnalyticsNew.findAnalyticsTargetUri(
                            protocolUri
                    );

                    referrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                            "zucard/quickapp/offer",
                            AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                            targetUri);
                    AnalyticsHelper.INSTANCE.logZip(referrerUri);
                    protocolUri = UriHelper.Navigation.appendAnalyticsUri(protocolUri, referrerUri);
                    zucardQuickAppFrameV1.onFragmentInteraction(protocolUri, SectionsHelper.NO_POSITION);
                    break;
                // The decline call runs in the background with a callback that only logs errors,
                // and the frame is dismissed without waiting for it.
                case R.id.zucard_no_thanks_button:
                    DortatiaClient.getService().zuCardQuickAppDecline(new LogOnErrorCallback());
                    targetUri = UriHelper.AnalyticsNew.buildTargetUriForAnalytics("zucard/quickapp/decline");
                    referrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                            "zucard/quickapp/offer",
                            AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT, AnalyticsHelper.ActionUI.BUTTON),
                            targetUri);
                    AnalyticsHelper.INSTANCE.logZip(referrerUri);
                    zucardQuickAppFrameV1.dismissMe();
                    break;
                // Dismisses the frame from the result screen.
                case R.id.zucard_result__keep_shopping:
                    zucardQuickAppFrameV1.dismissMe();
                    break;
                // Reads the stored apply response, which is set before this button gets its click
                // listener.
                case R.id.zucard_result__3:
                    protocolUri = zuCardQuickAppResponse.response.manageCardButton.getProtocolUri();
                    targetUri = UriHelper.AnalyticsNew.findAnalyticsTargetUri(
                            protocolUri
                    );

                    referrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                            "zucard/quickapp/terms",
                            AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                            targetUri);
                    AnalyticsHelper.INSTANCE.logZip(referrerUri);
                    protocolUri = UriHelper.Navigation.appendAnalyticsUri(protocolUri, referrerUri);
                    // For a dortatia URI the frame is dismissed before navigating.
                    if (UriHelper.AnalyticsNew.isDortatiaUri(protocolUri)) {
                        zucardQuickAppFrameV1.dismissMe();
                    }
                    zucardQuickAppFrameV1.onFragmentInteraction(protocolUri, SectionsHelper.NO_POSITION);
                    break;
                default:
                    break;
            }
        } catch (HandledException handledException) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Set when the terms page finishes loading and cleared when it fails. The application Next
     * click reloads the page while this is false.
     */
    boolean isWebPageFinishedLoading = false;
    /**
     * The deaf switch revalidates the phone field first and only then the form, so the form check
     * reads the phone field's updated validity. The agreement box only swaps the terms Next
     * button's style.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            switch (buttonView.getId()) {
                case R.id.zu_card_quick_app__app_deaf:
                    // Validates the phone field as not typing, so an incomplete or required error
                    // appears as soon as the switch changes.
                    phoneWatcher.onValidationChanged();
                    validationChangeListener.onValidationChanged();
                    break;
                case R.id.zu_card_quick_app__terms_i_agree:
                    updateButton(isChecked ? zucardQuickAppFrameV1.terms.acceptOfferButtonEnabled
                            : zucardQuickAppFrameV1.terms.acceptOfferButtonDisabled, R.id.zu_card_quick_app__terms_next);
                    break;
            }
        } catch (HandledException handledException) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onPageFinishedLoading(WebView view, String url) {
        try {
            // Marks the terms as loaded and replaces any progress view with content. This includes
            // the progress started by the application Next click.
            isWebPageFinishedLoading = true;
            showContent();
        } catch (HandledException handledException) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            // Clears the loaded flag, so the next application Next click reloads the terms.
            isWebPageFinishedLoading = false;
            showError();
        } catch (HandledException handledException) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private ThisErrorOnclickListener thisErrorOnclickListener = new ThisErrorOnclickListener();

    /**
     * Click handler for the error view. It restores content and sends no request again.
     */
    private class ThisErrorOnclickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                showContent();
            } catch (HandledException handledException) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

    }

    /**
     * Copies the currently displayed index into the model before advancing, so the model matches
     * the animator. For example, with child 1 displayed, currentScreen becomes 1, the animator
     * shows child 2, and currentScreen becomes 2.
     */
    private void showNextChild() {
        zucardQuickAppFrameV1.currentScreen = viewAnimator.getDisplayedChild();
        viewAnimator.showNext();
        zucardQuickAppFrameV1.currentScreen++;
    }

    /**
     * Same pattern as showNextChild, but stepping back. For example, with child 2 displayed,
     * currentScreen ends at 1.
     */
    private void showPrevChild() {
        zucardQuickAppFrameV1.currentScreen = viewAnimator.getDisplayedChild();
        viewAnimator.showPrevious();
        zucardQuickAppFrameV1.currentScreen--;
    }

    /**
     * The verifying image is made visible together with the base progress view.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        findViewById(R.id.zucard_loading_image).setVisibility(VISIBLE);
    }

    /**
     * The verifying image is hidden whenever content returns.
     */
    @Override
    public void showContent() {
        super.showContent();
        findViewById(R.id.zucard_loading_image).setVisibility(INVISIBLE);
    }

    /**
     * The verifying image is hidden under the error view as well.
     */
    @Override
    public void showError() {
        super.showError();
        findViewById(R.id.zucard_loading_image).setVisibility(INVISIBLE);
    }

    /**
     * Returns the layout shown while loading
     */
    @Override
    @LayoutRes
    protected int getLoadingScreenLayoutResId() {
        // The base view inflates this layout while progress is shown.
        return R.layout.app_status_loading_zucard_app;
    }


    /**************************
     * Behavioral Observers
     **************************/


    private ValidationChangeListener validationChangeListener = new ZuCardQuickAppValidationChangeListener();

    /**
     * Recomputes the form's validity from all four watchers and swaps the application Next button
     * between the model's enabled and disabled styles.
     */
    public class ZuCardQuickAppValidationChangeListener implements ValidationChangeListener {

        /**
         * Handle Next Button enable disable
         */
        @Override
        public void onValidationChanged() {
            // The watchers' own init calls fire this listener before bindSection has created all
            // four. Until then the form is left untouched, and bindSection calls it once more
            // after the last watcher exists.
            if ((dobTextWatcher != null) && (phoneWatcher != null) && (incomeWatcher != null) && (socialWatcher != null)) {
                // The phone watcher already accounts for the deaf switch in its own validity.
                isFormValid = dobTextWatcher.isValid() && phoneWatcher.isValid()
                        && incomeWatcher.isValid() && socialWatcher.isValid();
                // The button is restyled on every call, even when validity has not changed.
                if (isFormValid) {
                    updateButton(zucardQuickAppFrameV1.application.continueButtonEnabled,
                            R.id.zu_card_quick_app__app_next);
                } else {
                    updateButton(zucardQuickAppFrameV1.application.continueButtonDisabled,
                            R.id.zu_card_quick_app__app_next);
                }
            }
        }
    }


    /**
     * Base Input Text Watcher to customize edittext fields entry
     */
    private abstract class ZuCardInputWatcher implements TextWatcher, OnFocusChangeListener, ZuCardQuickAppInputEditText.OnSelectionChangedListener, ValidatedData {
        /**
         * Shared masking logic for the form fields. The field shows a fixed template in which
         * placeholder letters are replaced by typed digits from the left, the cursor is pinned
         * after the last digit, and the formatted text is mirrored into the model field.
         */
        protected ValidationChangeListener changeListener;
        protected TextInputLayout textInputLayout;
        protected EditText editText;
        /**
         * The formatted text that updateInputText last wrote. onTextChanged ignores any text equal
         * to this, and init seeds it from the model.
         */
        protected String current = "";
        /**
         * The cursor position that onSelectionChanged forces. It counts the typed digits plus the
         * separators shown before them.
         */
        protected int currentSelection = 0;
        /**
         * Its value receives every formatted text, so a later bind restores the field through
         * init.
         */
        protected ZucardQuickAppFrameV1Model.ZuCardFormField formField;

        /**
         * Registers this watcher on the layout's EditText for text, focus and selection events.
         * That EditText must be a ZuCardQuickAppInputEditText because of the cast below. No text
         * is set here: subclasses call init() after assigning their own fields.
         */
        public ZuCardInputWatcher(TextInputLayout textInputLayout, ValidationChangeListener changeListener, ZucardQuickAppFrameV1Model.ZuCardFormField formField) {
            this.textInputLayout = textInputLayout;
            this.editText = textInputLayout.getEditText();
            this.editText.addTextChangedListener(this);
            this.editText.setOnFocusChangeListener(this);
            this.changeListener = changeListener;
            ((ZuCardQuickAppInputEditText) this.editText).setListener(this);
            this.formField = formField;
            // The hint is the model field's title, rendered from HTML.
            textInputLayout.setHint(Html.fromHtml(formField.titleSpan));
        }

        /**
         * Clean the data by removing things like parentheses and dash
         */
        public String clean(String str) {
            // Removes every character that is not a digit or a dot. This strips both the
            // separators and the template's placeholder letters. For example, "(555)12X-XXXX"
            // cleans to "55512" and "07/0D/YYYY" cleans to "070".
            return str.replaceAll("[^\\d.]", "").trim();
        }

        /**
         * Abstract functions that provide the specific information that implementation needs
         */
        protected abstract String getFormat();

        /**
         * Each entry is a digit count at or after which one separator is shown before the cursor.
         */
        protected abstract int[] getSeparatorCharPositions();

        /**
         * Receives exactly the template's raw length in characters and inserts the separators.
         */
        protected abstract String applyFormat(String str);

        /**
         * Receives the cursor offset and greys out the template parts that are not yet typed.
         */
        protected abstract Spannable applySpannableFormatting(String str, int currentSelection);

        /**
         * Counts the separator positions that do not exceed the number of entered digits. For
         * example, DOB positions {2, 4} with 3 digits give 1, and phone positions {0, 3, 6} with 0
         * digits give 1 for the opening parenthesis.
         */
        protected int getNumSeparatorCharsWithinEnteredText(int numEnteredChars) {
            int numChars = 0;
            for (int separatorCharPosition : getSeparatorCharPositions()) {
                if (numEnteredChars >= separatorCharPosition) {
                    numChars++;
                }
            }
            return numChars;
        }

        /**
         * Update what is displayed in the input field
         */
        protected void updateInputText(CharSequence editable) {
            // This is true for any edit that changes the text. Together with the unchanged-digits
            // test below, it singles out deleting a separator or placeholder.
            boolean userDeletedSeparatorChar = !editable.toString().equals(current);
            final String currentClean = clean(current);
            final String editableClean = clean(editable.toString());
            // The cursor offset is the digit count plus the separators shown before it. For
            // example, 3 DOB digits give 3 + 1 = 4, which is just after the third digit in
            // "07/0D/YYYY".
            int numEnteredChars = editableClean.length();
            int numSeparatorCharsWithinEnteredText = getNumSeparatorCharsWithinEnteredText(numEnteredChars);
            int stringLength = numEnteredChars + numSeparatorCharsWithinEnteredText;
            String textToUseGoingForward = editableClean;

            // If the text changed but the digits did not, a non-digit was deleted, so the digit
            // before it is dropped and the cursor moves back two. For example, backspacing the
            // slash in "07/DD/YYYY" yields "0M/DD/YYYY" with the cursor at 1.
            if (userDeletedSeparatorChar && editableClean.equals(currentClean) && stringLength > 1) {
                stringLength -= 2;
                textToUseGoingForward = editableClean.substring(0, editableClean.length() - 1);
            }
            // The cursor never passes the previous display's length. On the first call from init
            // with an empty value, current is "", so the cursor starts at 0.
            if (stringLength >= current.length()) {
                stringLength = current.length();
            }

            // Digits beyond the template's length are cut from the end. For example, an eleventh
            // phone digit is dropped.
            if (textToUseGoingForward.length() > getFormat().length()) {
                textToUseGoingForward = textToUseGoingForward.substring(0, getFormat().length());
            }

            int textToUseGoingForwardLength = textToUseGoingForward.length();
            // The unfilled part of the raw template is appended. For example, DOB digits "07"
            // become "07DDYYYY" before formatting.
            String textToAppendToFront = textToUseGoingForward + getFormat().substring(textToUseGoingForwardLength);
            String textToDisplay = applyFormat(textToAppendToFront);
            Spannable spannableStringBuilder = applySpannableFormatting(textToDisplay, stringLength);
            // current is updated before setText. The onTextChanged that setText triggers then sees
            // equal text and returns without reformatting again.
            current = textToDisplay;
            formField.value = textToDisplay;
            currentSelection = stringLength;
            editText.setText(spannableStringBuilder);
            // The cursor is placed just after the last typed digit and its separators.
            editText.setSelection(currentSelection);
        }

        /**
         * Runs for the watcher's own setText as well as user edits. It validates in typing mode,
         * which suppresses incomplete-field errors, and then recomputes the whole form.
         */
        @Override
        public void afterTextChanged(Editable s) {
            try {
                validateData(true);
                changeListener.onValidationChanged();
            } catch (HandledException handledException) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int i2) {
        }

        /**
         * Only text that differs from the last formatted output is reformatted. This stops the
         * recursion caused by setText inside updateInputText.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (!s.toString().equals(current)) {
                    updateInputText(s);
                }
            } catch (HandledException handledException) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        /**
         * Losing focus validates in non-typing mode, which shows required and incomplete errors.
         * Gaining focus reapplies the current text, which puts the cursor back after the typed
         * digits.
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            try {
                if (!hasFocus) {
                    validateData(false);
                } else {
                    updateInputText(getCurrent());
                }
            } catch (HandledException handledException) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        /**
         * Any cursor move or selection is snapped back to currentSelection, so the user cannot
         * place the cursor inside the template.
         */
        @Override
        public void onSelectionChanged(TextInputEditText inputEditText, int selStart, int selEnd) {
            if (editText.getText() != null) {
                if (selStart != getCurrentSelection() || selEnd != getCurrentSelection()) {
                    editText.setSelection(getCurrentSelection(), getCurrentSelection());
                }
            }
        }

        /**
         * Initialize the displayed text from the form field value
         */
        protected void init() {
            // A null model value is treated as empty. current is set to the same text, so
            // updateInputText does not treat it as a deletion.
            String text = formField.value;
            if (text == null) {
                text = "";
            }
            current = text;
            updateInputText(current);
        }

        /**
         * Validate the member fields
         */
        protected abstract void validateData(boolean isTyping);

        public String getCurrent() {
            return current;
        }

        public String getCurrentClean() {
            return clean(current);
        }

        public int getCurrentSelection() {
            return currentSelection;
        }

        @Override
        public String getText() {
            // The digits currently shown in the EditText. Placeholders and separators are removed,
            // so an untouched field returns an empty string.
            return clean(editText.getText().toString());
        }

        @Override
        public abstract boolean isValid();

    }

    /**************************
     * Social
     **************************/
    private class SocialSecurityWatcher extends ZuCardInputWatcher {
        /**
         * Separate span objects are used because one span object can be attached to a Spannable at
         * only one range.
         */
        private final ForegroundColorSpan inactiveSpanEntered = new ForegroundColorSpan(Color.LTGRAY);
        private final ForegroundColorSpan inactiveSpanDash1 = new ForegroundColorSpan(Color.LTGRAY);
        private final ForegroundColorSpan inactiveSpanDash2 = new ForegroundColorSpan(Color.LTGRAY);
        /**
         * Nine placeholders. clean() removes them, so only typed digits count toward length.
         */
        private final String RAW_FORMAT = "XXXXXXXXX";
        /**
         * One dash counts once 3 digits are typed and another once 5 are. For example, 4 digits
         * give 1 separator and the cursor at 5 in "123-4X-XXXX".
         */
        private final int[] SEPARATOR_CHAR_POSITIONS = {3, 5};
        /**
         * Written only by validateData and read through isValid.
         */
        private boolean isValid = false;

        public SocialSecurityWatcher(TextInputLayout textInputLayout, ValidationChangeListener changeListener, ZucardQuickAppFrameV1Model.ZuCardFormField field) {
            super(textInputLayout, changeListener, field);
            init();
        }

        /**
         * Only exactly nine digits are valid. While typing, a shorter entry is invalid but shows
         * no error. On blur, an empty field gets the required error and a partial one gets the
         * incomplete error. An error already shown stays until the field becomes valid.
         */
        @Override
        protected void validateData(boolean isTyping) {
            isValid = false;
            String validateField = getCurrentClean();
            // Typing mode keeps an empty field out of the required branch, so no error appears
            // while the user is still editing.
            if (isTyping || !TextUtils.isEmpty(validateField)) {
                if (validateField.length() != RAW_FORMAT.length()) {
                    if (!isTyping) {
                        textInputLayout.setError(getResources().getString(R.string.zucard_quick_apply_validation_error_incomplete_field));
                    }
                    return;
                }
            } else {
                textInputLayout.setError(getResources().getString(R.string.zucard_quick_apply_validation_error_required_field));
                return;
            }

            isValid = true;
            textInputLayout.setError(null);
        }

        @Override
        protected String applyFormat(String str) {
            String TEMPLATE = "%s-%s-%s";
            // Splits the nine characters 3-2-4. For example, "123456789" becomes "123-45-6789",
            // and "12XXXXXXX" becomes "12X-XX-XXXX".
            return String.format(TEMPLATE, str.substring(0, 3), str.substring(3, 5), str.substring(5, 9));
        }

        @Override
        protected Spannable applySpannableFormatting(String textToDisplay, int stringLength) {
            Spannable spannableStringBuilder = new SpannableString(textToDisplay);
            // Greys out everything from the cursor to the end, plus both dashes at indexes 3 and
            // 6.
            spannableStringBuilder.setSpan(inactiveSpanEntered, stringLength, textToDisplay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(inactiveSpanDash1, 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(inactiveSpanDash2, 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        }

        @Override
        public boolean isValid() {
            return isValid;
        }

        @Override
        protected int[] getSeparatorCharPositions() {
            return SEPARATOR_CHAR_POSITIONS;
        }

        @Override
        protected String getFormat() {
            return RAW_FORMAT;
        }

    }


    /**************************
     * Phone
     **************************/
    private class PhoneNumberWatcher extends ZuCardInputWatcher implements ValidationChangeListener {
        private boolean isValid = false;
        private final ForegroundColorSpan inactiveSpanEntered = new ForegroundColorSpan(Color.LTGRAY);
        private final ForegroundColorSpan inactiveSpanDash = new ForegroundColorSpan(Color.LTGRAY);
        private final ForegroundColorSpan inactiveSpanOpenParen = new ForegroundColorSpan(Color.LTGRAY);
        private final ForegroundColorSpan inactiveSpanCloseParen = new ForegroundColorSpan(Color.LTGRAY);
        /**
         * Ten placeholders for a ten-digit number.
         */
        private String RAW_FORMAT = "XXXXXXXXXX";
        /**
         * The opening parenthesis counts from zero digits, the closing one after 3 and the dash
         * after 6. For example, 4 digits give 2 separators and the cursor at 6 in "(555)1XX-XXXX".
         */
        private final int[] SEPARATOR_CHAR_POSITIONS = {0, 3, 6};
        /**
         * Assigned before init() in the constructor, because validateData reads it during init.
         */
        private Switch deafSwitch;

        public PhoneNumberWatcher(TextInputLayout textInputLayout, ValidationChangeListener changeListener, Switch deafSwitch, ZucardQuickAppFrameV1Model.ZuCardFormField field) {
            super(textInputLayout, changeListener, field);
            this.deafSwitch = deafSwitch;
            init();
        }

        /**
         * Follows the social security rules with ten digits, except that with the deaf switch on
         * an empty field is valid. For example, with the switch on, an empty field is valid but 5
         * digits are still incomplete. With it off, an empty field on blur gets the required
         * error.
         */
        @Override
        protected void validateData(boolean isTyping) {
            isValid = false;
            String validateField = getCurrentClean();
            if ((deafSwitch.isChecked() || isTyping || !TextUtils.isEmpty(validateField))) {
                // An empty number is allowed when the deaf switch is on
                if ((validateField.length() != RAW_FORMAT.length()) &&
                        (!deafSwitch.isChecked() || !TextUtils.isEmpty(validateField))) {
                    if (!isTyping) {
                        textInputLayout.setError(getResources().getString(R.string.zucard_quick_apply_validation_error_incomplete_field));
                    }
                    return;
                }
            } else {
                textInputLayout.setError(getResources().getString(R.string.zucard_quick_apply_validation_error_required_field));
                return;
            }

            isValid = true;
            textInputLayout.setError(null);

        }

        @Override
        protected String applyFormat(String str) {
            // Formats ten characters as a 3-3-4 split. For example, "5551234567" becomes
            // "(555)123-4567".
            return String.format("(%s)%s-%s", str.substring(0, 3), str.substring(3, 6), str.substring(6, 10));
        }

        @Override
        protected Spannable applySpannableFormatting(String textToDisplay, int stringLength) {
            Spannable spannableStringBuilder = new SpannableString(textToDisplay);
            // Greys out the untyped tail and the three separators at indexes 0, 4 and 8.
            spannableStringBuilder.setSpan(inactiveSpanEntered, stringLength, textToDisplay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(inactiveSpanOpenParen, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(inactiveSpanCloseParen, 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(inactiveSpanDash, 8, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        }

        @Override
        public boolean isValid() {
            return isValid;
        }

        /**
         * Called by the deaf switch handler. It validates in non-typing mode, so errors update as
         * soon as the switch changes.
         */
        @Override
        public void onValidationChanged() {
            validateData(false);
        }

        @Override
        protected int[] getSeparatorCharPositions() {
            return SEPARATOR_CHAR_POSITIONS;
        }

        @Override
        protected String getFormat() {
            return RAW_FORMAT;
        }
    }


    /**************************
     * DOB
     **************************/
    private class DobTextWatcher extends ZuCardInputWatcher {
        private final ForegroundColorSpan inactiveSpanEntered = new ForegroundColorSpan(Color.LTGRAY);
        private final ForegroundColorSpan inactiveSpanSlash1 = new ForegroundColorSpan(Color.LTGRAY);
        private final ForegroundColorSpan inactiveSpanSlash2 = new ForegroundColorSpan(Color.LTGRAY);
        /**
         * Eight placeholder letters for month, day and year, all removed by clean().
         */
        private final String RAW_FORMAT = "MMDDYYYY";
        /**
         * A slash counts once 2 digits are typed and another once 4 are.
         */
        private final int[] SEPARATOR_CHAR_POSITIONS = {2, 4};
        private boolean isValid = false;

        public DobTextWatcher(TextInputLayout textInputLayout, ValidationChangeListener changeListener, ZucardQuickAppFrameV1Model.ZuCardFormField field) {
            super(textInputLayout, changeListener, field);
            init();
        }

        /**
         * Checks the date as it grows: the month from 2 digits, the day from 4, and from 8 digits
         * the year within 1900–2050 and the day against that month's real length. For example,
         * 02/30/2021 fails because February 2021 has 28 days, while 02/29/2020 passes. A partial
         * date is invalid, and on blur it shows the invalid date error.
         */
        @Override
        protected void validateData(boolean isTyping) {
            isValid = false;
            String validateField = getCurrentClean();
            if (isTyping || !TextUtils.isEmpty(validateField)) {
                // The month is checked as soon as two digits exist, so an entry such as 13 is
                // flagged while still typing.
                if (validateField.length() >= 2) {
                    // Month Validation 2 digits
                    int mm = Integer.parseInt(validateField.substring(0, 2));
                    if (mm > 12 || mm < 1) {
                        textInputLayout.setError(getResources().getString(R.string.zucard_quick_apply_validation_error_invalid_month));
                        return;
                    }
                }
                if (validateField.length() >= 4) {
                    // Day Validation 2 digits
                    int dd = Integer.parseInt(validateField.substring(2, 4));
                    if (dd > 31 || dd < 1) {
                        textInputLayout.setError(getResources().getString(R.string.zucard_quick_apply_validation_error_invalid_day));
                        return;
                    }
                }
                if (validateField.length() == RAW_FORMAT.length()) {
                    // Year Validation
                    int yyyy = Integer.parseInt(validateField.substring(4, 8));
                    if (yyyy < 1900 || yyyy > 2050) {
                        textInputLayout.setError(getResources().getString(R.string.zucard_quick_apply_validation_error_invalid_year));
                        return;
                    }
                }

                // MMDDYYYY Format complete input
                if (validateField.length() == RAW_FORMAT.length()) {
                    int month = Integer.parseInt(validateField.substring(0, 2));
                    int day = Integer.parseInt(validateField.substring(2, 4));
                    int year = Integer.parseInt(validateField.substring(4, 8));
                    // GregorianCalendar months are zero-based, hence month - 1. Day 1 is used only
                    // to ask for the month's number of days.
                    GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month -1, 1 );
                    if (day > gregorianCalendar.getActualMaximum(GregorianCalendar.DATE)) {
                        textInputLayout.setError(getResources().getString(R.string.zucard_quick_apply_validation_error_invalid_day));
                        return;
                    }
                }

                // Reached only with no bad part found so far. Typing mode still suppresses the
                // error for an unfinished date.
                if (validateField.length() < RAW_FORMAT.length()) {
                    if (!isTyping) {
                        textInputLayout.setError(getResources().getString(R.string.zucard_quick_apply_validation_error_invalid_date));
                    }
                    return;
                }
            } else {
                textInputLayout.setError(getResources().getString(R.string.zucard_quick_apply_validation_error_required_field));
                return;
            }

            isValid = true;
            textInputLayout.setError(null);
        }

        @Override
        protected String applyFormat(String str) {
            // Formats as 2/2/4. For example, "07041985" becomes "07/04/1985".
            return String.format("%s/%s/%s", str.substring(0, 2), str.substring(2, 4), str.substring(4, 8));
        }

        @Override
        protected Spannable applySpannableFormatting(String textToDisplay, int stringLength) {
            Spannable spannableStringBuilder = new SpannableString(textToDisplay);
            spannableStringBuilder.setSpan(inactiveSpanEntered, stringLength, textToDisplay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Greys out the untyped tail and the slashes at indexes 2 and 5.
            spannableStringBuilder.setSpan(inactiveSpanSlash1, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(inactiveSpanSlash2, 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        }

        @Override
        public boolean isValid() {
            return isValid;
        }

        @Override
        protected int[] getSeparatorCharPositions() {
            return SEPARATOR_CHAR_POSITIONS;
        }

        @Override
        protected String getFormat() {
            return RAW_FORMAT;
        }

    }


    /**************************
     * Annual Income
     **************************/
    private class AnnualIncomeWatcher extends ZuCardRight2LeftInputWatcher {
        /**
         * Greys out the leading placeholders, whose extent shrinks as digits are added.
         */
        private final ForegroundColorSpan inactiveSpanEntered = new ForegroundColorSpan(Color.LTGRAY);
        private final ForegroundColorSpan inactiveSpanComma = new ForegroundColorSpan(Color.LTGRAY);
        private boolean isValid = false;
        /**
         * A leading space plus five placeholders, six characters in all. Digits fill from the
         * right and clean() removes both the space and the letters.
         */
        private final String RAW_FORMAT = " XXXXX";
        /**
         * The comma counts once 3 digits are typed. The right-to-left watcher uses this count only
         * for the grey span's length.
         */
        private final int[] SEPARATOR_CHAR_POSITIONS = {3};

        public AnnualIncomeWatcher(TextInputLayout textInputLayout, ValidationChangeListener changeListener,
                                   ZucardQuickAppFrameV1Model.ZuCardFormField field) {
            super(textInputLayout, changeListener, field);
            init();
        }

        /**
         * Accepts one to six digits. An empty field is invalid, and shows the required error only
         * on blur.
         */
        @Override
        protected void validateData(boolean isTyping) {
            isValid = false;
            String validateField = getCurrentClean();
            if (isTyping || !TextUtils.isEmpty(validateField)) {
                if (!(validateField.length() >= 1 && validateField.length() <= 6)) {
                    if (!isTyping) {
                        textInputLayout.setError(getResources().getString(R.string.error_zucard_quick_apply_invalid_amount));
                    }
                    return;
                }
            } else {
                textInputLayout.setError(getResources().getString(R.string.zucard_quick_apply_validation_error_required_field));
                return;
            }

            isValid = true;
            textInputLayout.setError(null);
        }

        @Override
        protected String applyFormat(String str) {
            // Puts a comma after the first three of six characters. For example, " XXX45" becomes
            // " XX,X45" and "123456" becomes "123,456".
            return String.format("%s,%s", str.substring(0, 3), str.substring(3, 6));
        }

        @Override
        protected Spannable applySpannableFormatting(String textToDisplay, int stringLength) {
            Spannable spannableStringBuilder = new SpannableString(textToDisplay);
            // Greys out from the start up to the first typed digit. For example, with 2 digits,
            // indexes 0–4 of " XX,X45" are grey, and with 3 digits, indexes 0–2 of " XX,345" are
            // grey.
            spannableStringBuilder.setSpan(inactiveSpanEntered, 0, getTemplateLength() - stringLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(inactiveSpanComma, 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        }

        @Override
        public boolean isValid() {
            return isValid;
        }

        @Override
        protected int[] getSeparatorCharPositions() {
            return SEPARATOR_CHAR_POSITIONS;
        }

        @Override
        protected String getFormat() {
            return RAW_FORMAT;
        }

        @Override
        protected int getTemplateLength() {
            // Length of the displayed text, six template characters plus the comma. It fixes the
            // cursor at the end and bounds the grey span.
            return 7;
        }

    }

    /**
     * Variant of the input watcher that fills digits from the right. Placeholders are padded in
     * front and the cursor stays at the end of the display.
     */
    private abstract class ZuCardRight2LeftInputWatcher extends ZuCardInputWatcher {

        public ZuCardRight2LeftInputWatcher(TextInputLayout textInputLayout, ValidationChangeListener changeListener, ZucardQuickAppFrameV1Model.ZuCardFormField field) {
            super(textInputLayout, changeListener, field);
            // Set before the subclass calls init(), so the very first setSelection places the
            // cursor at the end.
            this.currentSelection = getTemplateLength();
        }

        /**
         * Unlike the base version, this does not compare against current and has no
         * separator-deletion case. The displayed text is rebuilt from the digits alone, so a
         * backspace at the end removes the last digit.
         */
        @Override
        protected void updateInputText(CharSequence editable) {
            final String editableClean = clean(editable.toString());
            int numEnteredChars = editableClean.length();
            int numSeparatorCharsWithinEnteredText = getNumSeparatorCharsWithinEnteredText(numEnteredChars);
            int stringLength = numEnteredChars + numSeparatorCharsWithinEnteredText;
            String textToUseGoingForward = editableClean;

            // Only the first six digits are kept, so a seventh typed at the end is dropped.
            if (textToUseGoingForward.length() > getFormat().length()) {
                textToUseGoingForward = textToUseGoingForward.substring(0, getFormat().length());
                numEnteredChars = textToUseGoingForward.length();
                stringLength = numEnteredChars + numSeparatorCharsWithinEnteredText;
            }

            // The number of leading placeholders is the template length minus the digits. For
            // example, 2 digits take " XXX", giving " XXX45".
            String format = getFormat().substring(0, getFormat().length() - textToUseGoingForward.length());
            textToUseGoingForward = format + textToUseGoingForward;

            String textToDisplay = applyFormat(textToUseGoingForward);
            Spannable spannableStringBuilder = applySpannableFormatting(textToDisplay, stringLength);
            current = textToDisplay;
            formField.value = textToDisplay;

            editText.setText(spannableStringBuilder);
            // The cursor stays at currentSelection, which here is always the template length, so
            // it sits after the last character.
            editText.setSelection(currentSelection);
        }

        /**
         * Length of the fully formatted display, separators included.
         */
        protected abstract int getTemplateLength();
    }
}
