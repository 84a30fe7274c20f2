/*
 * Shows a cart notice with a title, a subtitle, a coloured band and a toggle button for a product
 * reminder. bindView fills the texts and band, then draws the button from the model's Notify
 * state. A click flips that state first, redraws the button, passes the change to
 * SectionsHelper.setReminder with this view as the NotifyListener, and logs an analytics event.
 * onNotifyError redraws the button, and the start and end callbacks do nothing. Every path after
 * bindView reads cartNotifyV1Model, so bindView must come before clicks and callbacks.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.CartNotifyV1Model;
import com.dortatia.android.sections.util.Notify;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.NotifyButton;
import com.dortatia.android.view.ZuButton;

import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CartNotifyV1View extends ConstraintLayout implements View.OnClickListener, NotifyButton.NotifyListener  {

    private static final String NOTIFY_UNSET_BUTTON_COLOR = "#dae1ee";
    private static final String NOTIFY_SET_BUTTON_COLOR = "#586da4";
    private CartNotifyV1Model cartNotifyV1Model;
    private HtmlTextView titleTextView;
    private HtmlTextView subtitleTextView;
    private ZuButton buttonTextView;
    CartGroupBand cartGroupBand;
    /**
     * This value is sent under the "uiElement" key in the click analytics extras.
     */
    public static final String TAG_NOTIFY_KEY_VALUE = "notify_button";

    public CartNotifyV1View(Context context) {
        super(context);
    }

    public CartNotifyV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartNotifyV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A HandledException is dropped without logging and any other Throwable goes to
        // ErrorHelper.log. onClick and onNotifyError use the same handling.
        try {
            titleTextView = findViewById(R.id.title_text_view);
            subtitleTextView = findViewById(R.id.subtitle_text_view);
            buttonTextView = findViewById(R.id.button_text_view);
            buttonTextView.setOnClickListener(this);
            cartGroupBand = findViewById(R.id.band_container);
        } catch (HandledException e) {
            // handled exceptions are squelched silently
        } catch (Throwable unhandled) {
            ErrorHelper.log(unhandled);
        }
    }

    /**
     * Each text is hidden, not left showing old content, when its span is null or empty, which
     * matters when the view is bound again to another model.
     */
    public void bindView(CartNotifyV1Model cartNotifyV1Model) {
        this.cartNotifyV1Model = cartNotifyV1Model;
        if (!TextUtils.isEmpty(cartNotifyV1Model.titleSpan)) {
            titleTextView.setHtmlFromString(cartNotifyV1Model.titleSpan);
            titleTextView.setVisibility(VISIBLE);
        } else {
            titleTextView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(cartNotifyV1Model.subtitleSpan)) {
            subtitleTextView.setHtmlFromString(cartNotifyV1Model.subtitleSpan);
            subtitleTextView.setVisibility(VISIBLE);
        } else {
            subtitleTextView.setVisibility(GONE);
        }
        // setButtonState runs last so the button matches the Notify state the model holds at bind
        // time.
        cartGroupBand.setBandColor(cartNotifyV1Model.bandColor);
        setButtonState();
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.button_text_view) {
                Notify notify = cartNotifyV1Model.notify;
                // The toggle is applied locally before setReminder, so the button redraws at once.
                // For example, a reminder that was off becomes set, the button shows
                // selectedButtonSpan with the check icon, and registerPath is the URI logged
                // below.
                notify.setReminder(!notify.isReminderSet());
                setButtonState();
                SectionsHelper.setReminder(getContext(), cartNotifyV1Model.notify, this, cartNotifyV1Model);
                Map<String, Object> extras = new HashMap<>();
                extras.put("uiElement", TAG_NOTIFY_KEY_VALUE);
                // isReminderSet is read after the toggle, so the logged URI is registerPath when
                // the click turned the reminder on and deregisterPath when it turned it off.
                AnalyticsHelper.logHandledUserActionNoPosition(cartNotifyV1Model.getSectionContext(),
                        AnalyticsHelper.DLRAction.CLICK,
                        Uri.parse((cartNotifyV1Model.notify.isReminderSet()) ? cartNotifyV1Model.notify.registerPath : cartNotifyV1Model.notify.deregisterPath),
                        extras,
                        null,
                        null,
                        null,
                        cartNotifyV1Model.notify.productId);
            }
        } catch (HandledException e) {
            // handled exceptions are squelched silently
        } catch (Throwable unhandled) {
            ErrorHelper.log(unhandled);
        }
    }

    /**
     * The set state uses PRIMARY style with the check drawable at the start. The unset state uses
     * SECONDARY and clears the compound drawables, so toggling back also removes the icon.
     */
    private void setButtonState() {
        if (cartNotifyV1Model.notify.isReminderSet()) {
            buttonTextView.setHtmlFromString(cartNotifyV1Model.selectedButtonSpan);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.check);
            buttonTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            buttonTextView.setStyle(ZuButton.ButtonStyle.PRIMARY);
        } else {
            buttonTextView.setHtmlFromString(cartNotifyV1Model.unselectedButtonSpan);
            buttonTextView.setStyle(ZuButton.ButtonStyle.SECONDARY);
            buttonTextView.setCompoundDrawables(null, null,   null,   null);
        }
    }

    @Override
    public void onNotifyStart() {

    }

    @Override
    public void onNotifyEnd() {

    }


    /**
     * Nothing here changes isReminderSet, so the redraw shows whatever state Notify holds when the
     * error arrives.
     */
    @Override
    public void onNotifyError() {
        try {
            setButtonState();
        } catch (HandledException e) {
            // handled exceptions are squelched silently
        } catch (Throwable unhandled) {
            ErrorHelper.log(unhandled);
        }
    }
}
