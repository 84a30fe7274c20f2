/*
 * Renders a gift-card form from a RedeemCard: an optional image, HTML text and button, a hinted
 * code field, and any text entered earlier. Edits are copied into the card's ephemeralEntry, and
 * the button, Enter or Done runs submit. With no card path, the trimmed code is added to the cart
 * as a coupon, and success goes to the listener or, without one, to cart navigation. With a path,
 * the code is put into the path, and the card from the balance response replaces the current one
 * before the form redraws. The view lookups in onFinishInflate must happen before setData.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dortatia.android.R;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.dto.GiftCardBalanceResponse;
import com.dortatia.android.network.dto.RedeemCard;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ButtonStyleHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.UriHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RedeemGiftCardView extends AppStatusView implements TextWatcher, TextView.OnEditorActionListener {
    private ImageView mGiftCardImage;
    private HtmlTextView mTextSpan;
    private HtmlTextView mRedeemButton;
    private TextInputLayout mTextInputLayout;
    private TextInputEditText mCode;
    private RedeemCard mRedeemCard;
    /**
     * Null when the view is configured only through the section-context setData, in which case a
     * successful coupon leads to cart navigation instead.
     */
    private RedeemListener mListener;
    private SectionsHelper.SectionContext mSectionContext;

    /**
     * Receives the cart response after a successful coupon redemption; balance lookups never call
     * it.
     */
    public interface RedeemListener{
        void onRedemption(CartResponse cartResponse);
    }

    public RedeemGiftCardView(Context context) {
        super(context);
        init();
    }

    public RedeemGiftCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates with this view as the root and attaches the children to it, so the later
     * findViewById calls search this view.
     */
    private void init() {
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.view_redeem_gift_card, this, true);
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The child references are looked up here, once inflation of this view from XML finishes.
        // setData depends on them being set.
        try {
            mGiftCardImage = findViewById(R.id.gift_card_image);
            mTextSpan = findViewById(R.id.text_span);
            mTextInputLayout = findViewById(R.id.text_input_layout);
            mCode = findViewById(R.id.code);
            mRedeemButton = findViewById(R.id.redeem_button);
            // AppStatusView accepts this as its click listener, and onClick routes by view id.
            mRedeemButton.setOnClickListener(this);
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void setData(RedeemCard redeemCard, RedeemListener listener) {
        mRedeemCard = redeemCard;
        mListener = listener;

        setData();
    }

    /**
     * Used by the balance tab. Leaves the listener as it was; without one, a successful cart
     * redemption opens the cart through the section context.
     */
    public void setData(RedeemCard redeemCard, SectionsHelper.SectionContext context) {
        mRedeemCard = redeemCard;
        mSectionContext = context;

        setData();
    }

    /**
     * Renders the current card between showProgress and showContent. A null card leaves the views
     * untouched but still wires the listeners.
     */
    private void setData(){
        showProgress();

        if (mRedeemCard != null) {
            if (TextUtils.isEmpty(mRedeemCard.imageUrl)) {
                mGiftCardImage.setVisibility(GONE);
            } else {
                ImageLoaderHelper.loadImageFromUrl(mGiftCardImage, mRedeemCard.imageUrl);
                mGiftCardImage.setVisibility(VISIBLE);
            }

            if (TextUtils.isEmpty(mRedeemCard.textSpan)) {
                mTextSpan.setText("");
                mTextSpan.setVisibility(GONE);
            } else {
                mTextSpan.setHtmlFromString(mRedeemCard.textSpan);
                mTextSpan.setVisibility(VISIBLE);
            }

            if (TextUtils.isEmpty(mRedeemCard.buttonSpan)) {
                mRedeemButton.setText("");
                mRedeemButton.setVisibility(GONE);
            } else {
                mRedeemButton.setHtmlFromString(mRedeemCard.buttonSpan);
                mRedeemButton.setVisibility(VISIBLE);
                mRedeemButton.setOnClickListener(this);
                ButtonStyleHelper.setButtonColor(mRedeemButton, mRedeemCard.buttonColor);
            }

            if (TextUtils.isEmpty(mRedeemCard.placeholderText)) {
                mTextInputLayout.setHint("");
            } else {
                mTextInputLayout.setHint(mRedeemCard.placeholderText);
            }

            // Restores text that onTextChanged copied into the card, so a rebuilt view shows the
            // same code.
            if (!TextUtils.isEmpty(mRedeemCard.ephemeralEntry)) {
                mCode.setText(mRedeemCard.ephemeralEntry);
            }
        }

        // Removing first keeps repeated setData calls from stacking several watchers on the field.
        mCode.removeTextChangedListener(this);
        mCode.addTextChangedListener(this);
        mCode.setOnEditorActionListener(this);
        // Clicks anywhere else on this view fall through onClick to the parent's handler.
        setOnClickListener(this);

        showContent();
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.redeem_button) {
                submit();
            } else {
                super.onClick(v);
            }
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Mirrors every edit into the card. A null card throws here, and the exception is
            // logged.
            mRedeemCard.ephemeralEntry = s.toString();
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        try {
            // && binds tighter than ||, so this reads as (event present and Enter) or actionId
            // equals IME_ACTION_DONE. Returning false lets the editor run its default action as
            // well.
            if (event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
            }
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        return false;
    }

    private void submit() {
        // Emptiness is tested on the trimmed text, which is also what gets sent.
        final String text = mCode.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            // Empty or whitespace-only input shows the empty-code error and sends nothing.
            mTextInputLayout.setError(getResources().getString(R.string.redeem_gift_card_error_empty_code));
        } else {
            Callback<CartResponse> cartCallback = new Callback<CartResponse>() {
                @Override
                public void success(CartResponse cartResponse, Response response) {
                    try {
                        // On success the bottom sheet's listener takes the cart; a page's code entry
                        // (the balance tab) goes on to the cart, as the give tab does after its add.
                        if (cartResponse.isSuccess()) {
                            closeKeyboard();

                            // The bottom sheet's wrapped listener dismisses the sheet after
                            // forwarding the response.
                            if(mListener != null){
                                mListener.onRedemption(cartResponse);
                            } else {
                                showContent();
                                // Navigates through the analytics helper, using the cart URI and
                                // the section context stored by setData.
                                AnalyticsHelper.performInteractionNoPosition(mSectionContext, AnalyticsHelper.DLRAction.AUTO, UriHelper.Navigation.buildCartUri(), null, null);
                            }
                        } else {
                            // On a rejection, the response's own message goes under the field and
                            // the form comes back.
                            mTextInputLayout.setError(cartResponse.getErrorMessage());
                            showContent();
                        }
                    } catch (HandledException he) {
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    try {
                        // Logs a new Throwable carrying Retrofit's message, while the user sees
                        // only the generic error string.
                        ErrorHelper.log(new Throwable("Failure while attempting to add gift card to cart: " + error.getMessage()).fillInStackTrace());
                        showContent();
                        mTextInputLayout.setError(getResources().getString(R.string.redeem_gift_card_error_generic));
                    } catch (HandledException he) {
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            };

            // No path means a coupon redemption against the cart, and a path means a balance
            // lookup.
            if (TextUtils.isEmpty(mRedeemCard.path)) {
                DortatiaClient.getService().cartAddCoupon(text, cartCallback);
            } else {
                // determine new path with card code
                String path = mRedeemCard.path.replace(getResources().getString(R.string.gift_card_path_code), mCode.getText().toString().trim());

                // The path used is the card's path with every occurrence of the
                // gift_card_path_code string resource replaced by the trimmed code.
                DortatiaClient.getService().getGiftCardBalanceResponse(path, new Callback<GiftCardBalanceResponse>() {
                    @Override
                    public void success(GiftCardBalanceResponse redeemBalanceResponse, Response response) {
                        try {
                            // A non-null error field marks a rejected code even though the call
                            // itself succeeded.
                            if (redeemBalanceResponse.getError() != null) {
                                mTextInputLayout.setError(redeemBalanceResponse.getErrorMessage());
                            } else {
                                closeKeyboard();

                                // The response's card replaces the current one and setData redraws
                                // the form, keeping the listener and section context.
                                mRedeemCard = redeemBalanceResponse.response;
                                setData();
                            }

                            // Runs on both branches, undoing the progress state set after the
                            // request was issued.
                            showContent();
                        } catch (HandledException he) {
                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        try {
                            // Shows Retrofit's raw error message, unlike the cart failure, which
                            // shows a generic string.
                            mTextInputLayout.setError(error.getMessage());
                            showContent();
                        } catch (HandledException he) {
                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                    }
                });
            }

            // Runs right after the call is issued. Retrofit 1 delivers callbacks asynchronously,
            // so the cleared error and the progress state stay until a callback brings the content
            // back.
            mTextInputLayout.setError(null);
            showProgress();
        }
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses this view's window token, so it hides the keyboard for the window this view is in.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
