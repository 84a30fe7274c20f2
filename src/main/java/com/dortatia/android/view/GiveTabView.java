/*
 * Holds the gift-card "give" form. It builds amount buttons from a GiveTab model, shows the
 * delivery date, recipient, sender and note fields, checks them, and adds the gift-card product to
 * the cart with custom options. setData wraps the section context in a proxy that catches the
 * other-amount and delivery-date URIs, so this view can refresh itself when the bottom sheet or
 * date picker reports back. While the view is attached, a login success event from the bus retries
 * the add-to-basket. mSelectedAmountIndex is shared by the click, proxy and setup paths, and views
 * must be bound in onFinishInflate before setData runs.
 */
package com.dortatia.android.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.fragment.listener.CartDataListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.GiftCardFrameV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ButtonStyleHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.RetrofitError;

public class GiveTabView extends AppStatusView implements CartDataListener, TextView.OnEditorActionListener
{

    private static final String DATE_PICKER_TAG = "date_picker_fragment";
    private static final String BOTTOM_SHEET_TAG = "give_other_amount_bottom_sheet";
    /**
     * Formats the send date for the cart's custom options; init sets it to UTC, so the zone part
     * always prints as +0000 whatever the device zone.
     */
    private DateFormat mCustomOptionDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
    /**
     * Default-locale date style, used only for the text on the delivery date button.
     */
    private DateFormat mDeliveryDateFormat = java.text.DateFormat.getDateInstance();
    SectionsHelper.SectionContext mSectionContext;
    GiftCardFrameV1Model.GiveTab mGiveTab;
    /**
     * -1 means nothing is selected, 0 to amounts.size()-1 point at fixed amount buttons, and
     * amounts.size() points at the trailing other-amount button; the value is also the child index
     * in mSelectAmountContainer.
     */
    int mSelectedAmountIndex = -1;
    HtmlTextView mSelectAmountText;
    LinearLayout mSelectAmountContainer;
    HtmlTextView mDeliveryDateLabel;
    Button mDeliveryDateButton;
    HtmlTextView mRecipientLabel;
    EditText mRecipientName;
    EditText mRecipientEmail;
    HtmlTextView mSenderLabel;
    EditText mSenderName;
    HtmlTextView mNoteLabel;
    EditText mNoteText;
    HtmlTextView mActionButton;
    /**
     * Passed to addToCart so that any cart failure is logged and the view switches to its error
     * state.
     */
    ErrorDelegate errorDelegate = new ThisErrorDelegate();

    public GiveTabView(Context context)
    {
        super(context);
        init();
    }

    public GiveTabView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public void init()
    {
        try
        {
            // Inflating with attachToRoot true adds the layout's children to this view, and the
            // findViewById calls in onFinishInflate depend on them being there.
            LayoutInflater.from(getContext()).inflate(R.layout.gift_card_give_tab, this, true);
            mCustomOptionDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        catch (HandledException e)
        {
            //handled
        }
        catch (Throwable t)
        {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        try
        {
            // The view stays in progress state until setup ends with showContent.
            showProgress();
            mSelectAmountText = (HtmlTextView) findViewById(R.id.select_amount_text);
            mSelectAmountContainer = (LinearLayout) findViewById(R.id.select_amount_container);
            mDeliveryDateLabel = (HtmlTextView) findViewById(R.id.delivery_date_label);
            mDeliveryDateButton = (Button) findViewById(R.id.delivery_date_button);
            mRecipientLabel = (HtmlTextView) findViewById(R.id.recipient_label);
            mRecipientName = (EditText) findViewById(R.id.recipient_name);
            mRecipientEmail = (EditText) findViewById(R.id.recipient_email);
            mSenderLabel = (HtmlTextView) findViewById(R.id.sender_label);
            mSenderName = (EditText) findViewById(R.id.sender_name);
            mNoteLabel = (HtmlTextView) findViewById(R.id.note_label);
            mNoteText = (EditText) findViewById(R.id.note_text);
            mActionButton = (HtmlTextView) findViewById(R.id.action_button);
            // Clicks on the action, delivery and amount buttons all go to onClick; the IME actions
            // of the sender name and note fields go to onEditorAction.
            mActionButton.setOnClickListener(this);
            mSenderName.setOnEditorActionListener(this);
            mNoteText.setOnEditorActionListener(this);
        }
        catch (HandledException e)
        {
            //handled
        }
        catch (Throwable t)
        {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        try
        {
            // Registering only while attached lets handleLoginSuccessEvent get events; the
            // matching unregister in onDetachedFromWindow stops delivery to a detached view.
            EventBusProvider.getInstance().register(this);
        }
        catch (HandledException e)
        {
            //handled
        }
        catch (Throwable t)
        {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        try
        {
            EventBusProvider.getInstance().unregister(this);
        }
        catch (HandledException e)
        {
            //handled
        }
        catch (Throwable t)
        {
            ErrorHelper.log(t);
        }
    }

    /**
     * Event handling entry point for login completion for AddToCart
     *
     */
    @Subscribe
    public void handleLoginSuccessEvent(LoginSuccessEvent event)
    {
        try
        {
            // promptSignIn builds its login URI with the GIFT_CARD origin, so only a sign-in
            // started from this form resumes the add-to-basket; logins from other origins are
            // ignored.
            if (event.getOrigin() == LoginSuccessEvent.UserLoginOrigin.GIFT_CARD)
                addToBasket();
        }
        catch (HandledException e)
        {
            //handled
        }
        catch (Throwable t)
        {
            ErrorHelper.log(t);
        }
    }

    /**
     * Stores the model, wraps the context and then rebuilds every field through setup, so the
     * views must already be bound.
     */
    public void setData(GiftCardFrameV1Model.GiveTab model, final SectionsHelper.SectionContext sectionContext)
    {
        mGiveTab = model;
        // The proxy handles two gift-card URIs itself and sends everything else on to the wrapped
        // context.
        mSectionContext = new SectionsHelper.SectionContextProxy(sectionContext)
        {
            @Override
            public void onFragmentInteraction(Uri name, int direction)
            {
                try
                {
                    switch (UriHelper.Navigation.fragmentUriMatcher.match(name))
                    {
                        case UriHelper.MatcherCodes.CODE_GIFT_CARD_OTHER_AMOUNT_ENTERED:
                            // The other-amount button is the child at amounts.size() because
                            // setUpAmounts appends it after every fixed amount.
                            Button button = (Button) mSelectAmountContainer.getChildAt(mGiveTab.amounts.size());
                            GiftCardFrameV1Model.GiveTab.Amount selectedAmount = mGiveTab.otherAmount.amount;
                            // A value of 0 shows the amount's own text; otherwise the symbol and
                            // value are joined, e.g. symbol "£" with value 25 gives "£25".
                            button.setText(selectedAmount.value == 0 ? selectedAmount.text : mGiveTab.otherAmount.currencySymbol + mGiveTab.otherAmount.amount.value);
                            mGiveTab.otherAmount.amount.setSelected(true);
                            setAmountButtonStyle(button, mGiveTab.otherAmount.amount);
                            // Only a fixed amount is deselected here; if the other amount was
                            // already selected, it simply stays selected and is restyled above.
                            if (mSelectedAmountIndex > -1 && mSelectedAmountIndex < mGiveTab.amounts.size())
                            {
                                GiftCardFrameV1Model.GiveTab.Amount deselectAmount = mGiveTab.amounts.get(mSelectedAmountIndex);
                                deselectAmount.setSelected(false);
                                Button deselectButton = (Button) mSelectAmountContainer.getChildAt(mSelectedAmountIndex);
                                setAmountButtonStyle(deselectButton, deselectAmount);
                            }
                            mSelectedAmountIndex = mGiveTab.amounts.size();
                            break;
                        case UriHelper.MatcherCodes.CODE_GIFT_CARD_DELIVERY_DATE_SET:
                            setDeliveryDate();
                            break;
                        default:
                            // Any other URI goes to the wrapped context with NO_POSITION, and the
                            // given direction is not passed on.
                            sectionContext.onFragmentInteraction(name, SectionsHelper.NO_POSITION);
                            break;
                    }
                }
                catch (HandledException e)
                {
                    //handled
                }
                catch (Throwable t)
                {
                    ErrorHelper.log(t);
                }
            }
        };
        setup();
    }

    /**
     * Fills every field from the model; clearForm also calls it, so "clearing" puts back the
     * model's values, and the user's typing is lost.
     */
    private void setup()
    {
        // Runs before the null check, so with a null model the amount area is still emptied and
        // hidden.
        setUpAmounts();
        if (mGiveTab != null)
        {
            if (mGiveTab.delivery != null)
            {
                // With no dateSpan the label is hidden; the date button depends on datePlaceholder
                // alone.
                if (TextUtils.isEmpty(mGiveTab.delivery.dateSpan))
                {
                    mDeliveryDateLabel.setText("");
                    mDeliveryDateLabel.setVisibility(View.GONE);
                }
                else
                {
                    mDeliveryDateLabel.setHtmlFromString(mGiveTab.delivery.dateSpan);
                    mDeliveryDateLabel.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(mGiveTab.delivery.datePlaceholder))
                {
                    mDeliveryDateButton.setText("");
                    mDeliveryDateButton.setVisibility(View.GONE);
                    // Without a placeholder the button also loses its click listener, so the date
                    // picker cannot be opened.
                    mDeliveryDateButton.setOnClickListener(null);
                }
                else
                {
                    mDeliveryDateButton.setText(mGiveTab.delivery.datePlaceholder);
                    mDeliveryDateButton.setVisibility(View.VISIBLE);
                    mDeliveryDateButton.setOnClickListener(this);
                    // Shows the chosen date, or the placeholder again when no date is set.
                    setDeliveryDate();
                }
            }
            if (mGiveTab.recipient != null)
            {
                mRecipientName.setVisibility(View.VISIBLE);
                mRecipientEmail.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mGiveTab.recipient.titleSpan))
                {
                    mRecipientLabel.setText("");
                    mRecipientLabel.setVisibility(View.GONE);
                }
                else
                {
                    mRecipientLabel.setHtmlFromString(mGiveTab.recipient.titleSpan);
                    mRecipientLabel.setVisibility(View.VISIBLE);
                }
                // The hint changes only when a placeholder is given; otherwise the layout's hint,
                // or one set by an earlier setup, remains.
                if (!TextUtils.isEmpty(mGiveTab.recipient.namePlaceholder))
                {
                    mRecipientName.setHint(mGiveTab.recipient.namePlaceholder);
                }
                if (TextUtils.isEmpty(mGiveTab.recipient.name))
                {
                    mRecipientName.setText("");
                }
                else
                {
                    mRecipientName.setText(mGiveTab.recipient.name);
                }
                if (!TextUtils.isEmpty(mGiveTab.recipient.emailPlaceholder))
                {
                    mRecipientEmail.setHint(mGiveTab.recipient.emailPlaceholder);
                }
                if (TextUtils.isEmpty(mGiveTab.recipient.email))
                {
                    mRecipientEmail.setText("");
                }
                else
                {
                    mRecipientEmail.setText(mGiveTab.recipient.email);
                }
            }
            else
            {
                // With no recipient section, validateForm also skips the recipient name and email
                // checks.
                mRecipientLabel.setVisibility(View.GONE);
                mRecipientName.setVisibility(View.GONE);
                mRecipientEmail.setVisibility(View.GONE);
            }
            if (mGiveTab.sender != null)
            {
                mSenderName.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mGiveTab.sender.titleSpan))
                {
                    mSenderLabel.setText("");
                    mSenderLabel.setVisibility(View.GONE);
                }
                else
                {
                    mSenderLabel.setHtmlFromString(mGiveTab.sender.titleSpan);
                    mSenderLabel.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(mGiveTab.sender.namePlaceholder))
                {
                    mSenderName.setHint(mGiveTab.sender.namePlaceholder);
                }
                if (TextUtils.isEmpty(mGiveTab.sender.name))
                {
                    mSenderName.setText("");
                }
                else
                {
                    mSenderName.setText(mGiveTab.sender.name);
                }
            }
            else
            {
                mSenderLabel.setVisibility(View.GONE);
                mSenderName.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(mGiveTab.noteSpan))
            {
                mNoteLabel.setText("");
                mNoteLabel.setVisibility(View.GONE);
            }
            else
            {
                mNoteLabel.setHtmlFromString(mGiveTab.noteSpan);
                mNoteLabel.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(mGiveTab.noteValue))
            {
                mNoteText.setText("");
            }
            else
            {
                mNoteText.setText(mGiveTab.noteValue);
            }

            if (TextUtils.isEmpty(mGiveTab.buttonSpan))
            {
                mActionButton.setText("");
                mActionButton.setVisibility(View.GONE);
            }
            else
            {
                mActionButton.setHtmlFromString(mGiveTab.buttonSpan);
                mActionButton.setVisibility(View.VISIBLE);
                ButtonStyleHelper.setButtonColor(mActionButton, mGiveTab.buttonColor);
            }

            GiftCardFrameV1Model.GiveTab.OtherAmount other = mGiveTab.otherAmount;

            // The flag is cleared before the sheet opens, so later setup calls, such as clearForm
            // after a cart add, do not open it again.
            if (other.shouldOpen)
            {
                other.shouldOpen = false;
                invokeBottomSheet();
            }
        }
        // Ends the progress state even when the model is null.
        showContent();
    }

    /**
     * Shows the amount row only when both selectAmountSpan and amounts are non-empty. With three
     * amounts, for example, the buttons get tags 0, 1 and 2, and the other-amount button gets 3.
     */
    private void setUpAmounts()
    {
        mSelectAmountText.setText("");
        mSelectAmountText.setVisibility(View.GONE);
        mSelectAmountContainer.removeAllViews();
        if (mGiveTab != null && !TextUtils.isEmpty(mGiveTab.selectAmountSpan))
        {
            if (mGiveTab.amounts != null && mGiveTab.amounts.size() > 0)
            {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                mSelectAmountText.setHtmlFromString(mGiveTab.selectAmountSpan);
                mSelectAmountText.setVisibility(View.VISIBLE);
                int index = 0;
                for (GiftCardFrameV1Model.GiveTab.Amount amount : mGiveTab.amounts)
                {
                    setUpAmountButton(inflater, amount, index);
                    index++;
                }
                // The other-amount button always comes last, at index amounts.size(), and onClick
                // and the proxy depend on that position.
                setUpAmountButton(inflater, mGiveTab.otherAmount.amount, index);
            }
        }
    }

    /**
     * The tag stores the index that onClick parses, and the button is appended, so its child
     * position matches the tag.
     */
    private void setUpAmountButton(LayoutInflater inflater, GiftCardFrameV1Model.GiveTab.Amount model, int index)
    {
        Button b = (Button) inflater.inflate(R.layout.give_amount_button, mSelectAmountContainer, false);
        b.setText(model.text);
        b.setTag(index);
        setAmountButtonStyle(b, model);
        b.setOnClickListener(this);
        // The index is updated only for an amount marked selected; if several are marked, the last
        // one wins.
        if (model.isSelected())
            mSelectedAmountIndex = index;
        mSelectAmountContainer.addView(b);
    }

    private void setDeliveryDate()
    {
        // A date of 0 means no delivery date has been chosen.
        mDeliveryDateButton.setText(mGiveTab.delivery.date == 0 ? mGiveTab.delivery.datePlaceholder : mDeliveryDateFormat.format(new Date(mGiveTab.delivery.date)));
    }

    /**
     * A selected amount gets the purple selector with white text, and an unselected one gets the
     * white selector with black text.
     */
    private void setAmountButtonStyle(Button button, GiftCardFrameV1Model.GiveTab.Amount amount)
    {
        button.setBackground(getResources().getDrawable(amount.isSelected() ? R.drawable.discovery_purple_button_selector : R.drawable.smart_white_button_selector));
        button.setTextColor(getResources().getColor(amount.isSelected() ? R.color.smart_white : R.color.rich_black));
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            switch (v.getId())
            {
                // Every amount button matches this id, and the buttons are told apart by their tag
                // index.
                case R.id.amount_button:
                    int index = Integer.parseInt(v.getTag().toString());
                    // Tapping the other-amount button only opens the bottom sheet; the selection
                    // changes later, when the proxy receives CODE_GIFT_CARD_OTHER_AMOUNT_ENTERED.
                    if (index == mGiveTab.amounts.size())
                    {
                        invokeBottomSheet();
                    }
                    else
                    {
                        // The earlier selection may be the other amount (index amounts.size()) or
                        // a fixed one, so the matching model is found before it is cleared and
                        // restyled.
                        if (mSelectedAmountIndex > -1)
                        {
                            GiftCardFrameV1Model.GiveTab.Amount deselectAmount;
                            if (mSelectedAmountIndex == mGiveTab.amounts.size())
                            {
                                deselectAmount = mGiveTab.otherAmount.amount;
                            }
                            else
                            {
                                deselectAmount = mGiveTab.amounts.get(mSelectedAmountIndex);
                            }
                            Button deselectButton = (Button) mSelectAmountContainer.getChildAt(mSelectedAmountIndex);
                            deselectAmount.setSelected(false);
                            setAmountButtonStyle(deselectButton, deselectAmount);
                        }
                        GiftCardFrameV1Model.GiveTab.Amount selectedAmount = mGiveTab.amounts.get(index);
                        Button selectedButton = (Button) mSelectAmountContainer.getChildAt(index);
                        selectedAmount.setSelected(true);
                        setAmountButtonStyle(selectedButton, selectedAmount);
                        mSelectedAmountIndex = index;
                    }
                    break;
                case R.id.delivery_date_button:
                    DatePickerFragment datePickerFragment = new DatePickerFragment();
                    // The picker gets the delivery model, which it writes into, and the proxied
                    // context; the proxy handles the delivery-date-set code by refreshing the
                    // button text.
                    datePickerFragment.setData(mGiveTab.delivery, mSectionContext);
                    datePickerFragment.show(ActivityHelper.I.getMainActivity().getSupportFragmentManager(), DATE_PICKER_TAG);
                    break;
                case R.id.action_button:
                    addToBasket();
                    break;
            }
        }
        catch (HandledException e)
        {
            //handled
        }
        catch (Throwable t)
        {
            ErrorHelper.log(t);
        }
    }

    /**
     * An invalid form stops here with its field errors shown. A signed-out user is sent to login,
     * and the GIFT_CARD login event calls this method again.
     */
    private void addToBasket()
    {
        if (validateForm())
        {
            if (!DortatiaPreferences.getInstance().isUserAuthenticated())
            {
                promptSignIn();
            }
            else
            {
                int amount = getSelectedAmount();
                HashMap<String, String> customOptions = new HashMap<>();
                // The sender email comes from the stored account, not from a form field.
                customOptions.put("giftcard_sender_email", DortatiaPreferences.getInstance().getEmail());
                customOptions.put("giftcard_sender_name", mSenderName.getText().toString());
                customOptions.put("giftcard_recipient_email", mRecipientEmail.getText().toString());
                customOptions.put("giftcard_recipient_name", mRecipientName.getText().toString());
                customOptions.put("giftcard_amount", String.valueOf(amount));
                // Formatted in UTC with mCustomOptionDateFormat; validateForm has already made
                // sure the date is not 0.
                customOptions.put("giftcard_send_date", mCustomOptionDateFormat.format(new Date(mGiveTab.delivery.date)));
                customOptions.put("giftcard_message", mNoteText.getText().toString());
                // The product's price is set to the chosen amount before it goes to the cart.
                mGiveTab.product.price = amount;
                AnalyticsHelper.logAddToBasket(mSectionContext, AnalyticsHelper.DLRAction.CLICK, UriHelper.AnalyticsNew.buildCartAddTargetUriForAnalytics(), null, String.valueOf(mGiveTab.product.activeEventId), String.valueOf(mGiveTab.product.id), String.valueOf(mGiveTab.product.id));
                // Adds a quantity of 1. Success comes back through deliverCartData on this view,
                // and failure goes through errorDelegate.
                ActivityHelper.I.getMainActivity().getRetainedFragment().addToCart(mGiveTab.product, "" + mGiveTab.product.activeEventId, "" + mGiveTab.product.id, 1, customOptions, this, errorDelegate);
            }
        }
    }

    private void promptSignIn()
    {
        AnalyticsHelper.performInteractionNoPosition(mSectionContext, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.GIFT_CARD), null, null);
    }

    /**
     * Returns the other amount's value when it is selected, else the last selected fixed amount,
     * else 0. For example, if the other amount is selected with value 40, the result is 40
     * whatever the fixed buttons show.
     */
    private int getSelectedAmount()
    {
        int value;
        if (mGiveTab.otherAmount.amount.isSelected())
        {
            value = mGiveTab.otherAmount.amount.value;
        }
        else
        {
            value = 0;
            for (GiftCardFrameV1Model.GiveTab.Amount amount : mGiveTab.amounts)
            {
                if (amount.isSelected())
                    value = amount.value;
            }
        }
        return value;
    }

    private void invokeBottomSheet()
    {
        GiveOtherAmountBottomSheet.newInstance(mSectionContext, mGiveTab.otherAmount).show(ActivityHelper.I.getMainActivity().getSupportFragmentManager(), BOTTOM_SHEET_TAG);
    }

    private boolean validateForm()
    {
        // Old errors are cleared first, so only the current problems show.
        mSelectAmountText.setError(null);
        mNoteText.setError(null);
        mRecipientName.setError(null);
        mRecipientEmail.setError(null);
        mSenderName.setError(null);
        mDeliveryDateButton.setError(null);
        // Every check runs without stopping early, so each invalid field shows its own error at
        // once.
        boolean valid = true;
        // Also fails when the other amount is selected but its value is still 0.
        if (getSelectedAmount() <= 0)
        {
            mSelectAmountText.setError(getResources().getString(R.string.give_tab_error_amount_not_selected));
            valid = false;
        }
        if (mGiveTab.delivery.date == 0)
        {
            mDeliveryDateButton.setError(getResources().getString(R.string.give_tab_error_delivery_date_not_selected));
            valid = false;
        }
        if (TextUtils.isEmpty(mNoteText.getText()))
        {
            mNoteText.setError(getResources().getString(R.string.give_tab_error_empty_note));
            valid = false;
        }
        // Hidden recipient and sender fields, for a model without them, are not checked.
        if (mGiveTab.recipient != null && TextUtils.isEmpty(mRecipientName.getText()))
        {
            mRecipientName.setError(getResources().getString(R.string.give_tab_error_empty_recipient_name));
            valid = false;
        }
        // An empty email fails this pattern too, so it needs no separate empty check.
        if (mGiveTab.recipient != null && !Patterns.EMAIL_ADDRESS.matcher(mRecipientEmail.getText().toString()).matches())
        {
            mRecipientEmail.setError(getResources().getString(R.string.give_tab_error_invalid_email_address));
            valid = false;
        }
        if (mGiveTab.sender != null && TextUtils.isEmpty(mSenderName.getText()))
        {
            mSenderName.setError(getResources().getString(R.string.give_tab_error_empty_sender_name));
            valid = false;
        }
        return valid;
    }

    @Override
    public void deliverCartData(CartResponse response)
    {
        // On a non-null response the cart URI is opened through the analytics helper and the form
        // is reset; a null response is ignored.
        if (response != null)
        {
            AnalyticsHelper.performInteractionNoPosition(mSectionContext, AnalyticsHelper.DLRAction.AUTO, UriHelper.Navigation.buildCartUri(), null, null);
            clearForm();
        }
    }

    private void clearForm()
    {
        // Rebuilds from the model rather than blanking fields, so fields whose model values are
        // set come back filled.
        setup();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        try
        {
            // NEXT, sent from the sender name field, moves focus to the note; DONE tries to add to
            // the basket. Other actions return false, so the default handling applies.
            if (actionId == EditorInfo.IME_ACTION_NEXT)
            {
                mNoteText.requestFocus();
                return true;
            }
            if (actionId == EditorInfo.IME_ACTION_DONE)
            {
                addToBasket();
                return true;
            }
        }
        catch (HandledException e)
        {
            //handled
        }
        catch (Throwable t)
        {
            ErrorHelper.log(t);
        }
        return false;
    }

    /**
     * Each of the three overloads logs the failure and puts the view in its error state.
     */
    private class ThisErrorDelegate extends ErrorDelegate
    {
        @Override
        public void handleError(RetrofitError error)
        {
            try
            {
                // The message is wrapped in a new Throwable so that ErrorHelper.log receives a
                // throwable.
                ErrorHelper.log(new Throwable(error.getMessage()));
                GiveTabView.this.showError();
            }
            catch (HandledException e)
            {
                //handled
            }
            catch (Throwable t)
            {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void handleError(Throwable error)
        {
            try
            {
                ErrorHelper.log(error);
                GiveTabView.this.showError();
            }
            catch (HandledException e)
            {
                //handled
            }
            catch (Throwable t)
            {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void handleError(BaseResponse.Error error)
        {
            try
            {
                ErrorHelper.log(new Throwable(error.getMessage()));
                GiveTabView.this.showError();
            }
            catch (HandledException e)
            {
                //handled
            }
            catch (Throwable t)
            {
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * setData must be called before show, because both onCreateDialog and onDateSet read
     * mDelivery.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
    {
        GiftCardFrameV1Model.GiveTab.Delivery mDelivery;
        SectionsHelper.SectionContext mSectionContext;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            try
            {
                // Opens on the stored delivery date, or on today when none is set.
                DateTime deliveryDate = getDeliveryDate();
                int year = deliveryDate.year().get();
                int month = deliveryDate.monthOfYear().get();
                int day = deliveryDate.dayOfMonth().get();
                // DatePickerDialog months are zero-based, Joda months start at 1
                return new DatePickerDialog(getActivity(), this, year, month - 1, day);
            }
            catch (HandledException e)
            {
                //handled
            }
            catch (Throwable t)
            {
                ErrorHelper.log(t);
            }
            // Reached only after a caught failure, in which case no dialog is returned.
            return null;
        }

        public void setData(GiftCardFrameV1Model.GiveTab.Delivery delivery, SectionsHelper.SectionContext sectionContext)
        {
            mDelivery = delivery;
            mSectionContext = sectionContext;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
            // The picker's zero-based month gets +1 for Joda, so picker month 0 becomes January
            // (1). The time of day is kept from the stored date, or from now.
            DateTime date = getDeliveryDate().withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth);
            mDelivery.date = date.getMillis();
            // This URI is the one the proxy in GiveTabView catches as
            // CODE_GIFT_CARD_DELIVERY_DATE_SET.
            AnalyticsHelper.performInteractionNoPosition(mSectionContext, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.buildGiftCardDeliveryDateSetUri(), null, null);
        }

        private DateTime getDeliveryDate()
        {
            long date = mDelivery.date;
            // 0 is the "not chosen" value, so it falls back to the current time.
            return date == 0 ? DateTime.now() : new DateTime(date);
        }
    }
}
