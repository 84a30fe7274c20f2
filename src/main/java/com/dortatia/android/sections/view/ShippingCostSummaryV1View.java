/*
 * Shows a shipping cost summary with an HTML title and disclaimer, and can be tapped to report an
 * interaction. onFinishInflate finds the two text views once; bindView then takes a model, sets
 * the visibility of each part and whether the view is clickable; onClick reads the same stored
 * model. bindView therefore must run only after inflation has finished.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.model.panel.fullwidth.ShippingCostSummaryV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ShippingCostSummaryV1View extends LinearLayout implements View.OnClickListener {
    public ShippingCostSummaryV1View(Context context) {
        super(context);
    }

    public ShippingCostSummaryV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShippingCostSummaryV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private HtmlTextView titleTextView;
    private HtmlTextView disclaimerTextView;
    private ShippingCostSummaryV1Model shippingCostSummaryV1Model;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If either lookup throws inside SafetyHelper.tryCatch, the fields stay null and the later
        // calls in bindView dereference them.
        SafetyHelper.tryCatch(() -> {
            titleTextView = findViewById(R.id.shipping_cost_summary_title_span);
            disclaimerTextView = findViewById(R.id.shipping_cost_summary_disclaimer_span);
        });
    }

    /**
     * The whole view is shown if at least one span has text. For example, an empty title and a
     * disclaimer of "x" leave the view visible with only the disclaimer shown; both empty leave it
     * GONE.
     */
    public void bindView(ShippingCostSummaryV1Model shippingCostSummaryV1Model) {
        this.shippingCostSummaryV1Model = shippingCostSummaryV1Model;

        // Hide this view by default. We'll show it only if we see text below.
        setVisibility(GONE);

        if (!TextUtils.isEmpty(shippingCostSummaryV1Model.titleSpan)) {
            setVisibility(VISIBLE);
            titleTextView.setHtmlFromString(shippingCostSummaryV1Model.titleSpan);
            titleTextView.setVisibility(VISIBLE);
        } else {
            titleTextView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(shippingCostSummaryV1Model.disclaimerSpan)) {
            setVisibility(VISIBLE);
            disclaimerTextView.setHtmlFromString(shippingCostSummaryV1Model.disclaimerSpan);
            disclaimerTextView.setVisibility(VISIBLE);
        } else {
            disclaimerTextView.setVisibility(GONE);
        }

        // The click listener is attached only for a non-empty protocolUri and removed otherwise,
        // so rebinding a recycled view with a model that has no link also clears the earlier click
        // handling.
        if (!TextUtils.isEmpty(shippingCostSummaryV1Model.protocolUri)) {
            setClickable(true);
            setOnClickListener(this);
        } else {
            setClickable(false);
            setOnClickListener(null);
        }

    }

    @Override
    public void onClick(View v) {
        SafetyHelper.tryCatch(() -> {
            if (shippingCostSummaryV1Model != null) {
                final String protocolUri = shippingCostSummaryV1Model.protocolUri;

                // Only null is checked here; an empty protocolUri never reaches this point because
                // bindView detaches the listener in that case.
                if (protocolUri != null) {
                    final Uri uri = Uri.parse(protocolUri);
                    // The parsed link goes with the model's section context to the analytics
                    // helper; this view does no navigation of its own.
                    AnalyticsHelper.performInteractionNoPosition(shippingCostSummaryV1Model.getSectionContext(), AnalyticsHelper.DLRAction.CLICK, uri, null, null);
                }
            }
        });
    }
}
