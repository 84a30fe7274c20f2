/*
 * Shows up to three HTML text lines and a styled button from an upsell model, hiding each element
 * whose text is empty. The button's click listener is attached once, in onFinishInflate. bindView
 * stores the model that onClick later reads. onClick forwards the button's protocol URI to the
 * model's section context with no position.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.BogoUpsellV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class BogoUpsellV1View extends ConstraintLayout implements View.OnClickListener {
    private HtmlTextView remainingTextView;
    private HtmlTextView eventTextView;
    private HtmlTextView promoTextView;
    private ZuButton button;
    private BogoUpsellV1Model bogoUpsellV1Model;

    public BogoUpsellV1View(Context context) {
        super(context);
    }

    public BogoUpsellV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BogoUpsellV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // If a lookup fails, a HandledException ends silently and anything else is logged; the
        // fields set so far are kept.
        try {
            remainingTextView = this.findViewById(R.id.remaining_span);
            eventTextView = this.findViewById(R.id.event_span);
            promoTextView = this.findViewById(R.id.promo_span);
            button = this.findViewById(R.id.button);

            // Set once rather than on each bind; clicks always act on the model from the most
            // recent bindView.
            button.setOnClickListener(this);
        } catch (HandledException he) {
            return;
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void bindView(BogoUpsellV1Model model) {
        this.bogoUpsellV1Model = model;
        // Each span follows the same rule: non-empty text is set and shown, otherwise the view is
        // GONE so it leaves no gap.
        if(!TextUtils.isEmpty(model.remainingSpan)) {
            remainingTextView.setHtmlFromString(model.remainingSpan);
            remainingTextView.setVisibility(View.VISIBLE);
        } else {
            remainingTextView.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(model.eventSpan)) {
            eventTextView.setHtmlFromString(model.eventSpan);
            eventTextView.setVisibility(View.VISIBLE);
        } else {
            eventTextView.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(model.promoSpan)) {
            promoTextView.setHtmlFromString(model.promoSpan);
            promoTextView.setVisibility(View.VISIBLE);
        } else {
            promoTextView.setVisibility(GONE);
        }
        // A null button model or empty button text hides the button, so it cannot be clicked with
        // nothing to act on.
        if(model.button != null && !TextUtils.isEmpty(model.button.textSpan)) {
            // Styles the button from the model at the regular height before its text is set.
            button.setStyle(model.button, ZuButton.ButtonHeight.REGULAR);
            button.setHtmlFromString(model.button.textSpan);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the button is handled, and only when it carries a URI. The button is visible
            // only when model.button is non-null, and any exception is caught and logged below.
            if (v.getId() == R.id.button && !TextUtils.isEmpty(bogoUpsellV1Model.button.protocolUri)) {
                // NO_POSITION is passed, so the interaction carries no container position.
                bogoUpsellV1Model.getSectionContext().onFragmentInteraction(Uri.parse(bogoUpsellV1Model.button.protocolUri), SectionsHelper.NO_POSITION);
            }
        } catch (HandledException he) {
            return;
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }
}
