/*
 * Shows an order-total panel of up to three HTML text lines over a background colour taken from
 * the model. onFinishInflate looks up the title, subtitle and body views, and bindData writes into
 * them. Inflation must therefore finish before bindData is called. Both steps run inside
 * SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.model.panel.fullwidth.OrderTotalV1Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.ViewHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class OrderTotalV1View extends ConstraintLayout {

    /**
     * These fields are package-private and stay null until onFinishInflate has run.
     */
    HtmlTextView titleView, subTitleView, bodyView;

    public OrderTotalV1View(Context context) {
        super(context);
    }

    public OrderTotalV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderTotalV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch(() -> {
            titleView = findViewById(R.id.order_total_title);
            subTitleView = findViewById(R.id.order_total_sub_title);
            bodyView = findViewById(R.id.order_total_body);
        });
    }

    public void bindData(@NonNull OrderTotalV1Model orderTotalV1Model) {
        SafetyHelper.tryCatch(() -> {
            // Each span is handled on its own, so any mix of present and absent lines can occur.
            ViewHelper.setHtmlTextOrHide(titleView, orderTotalV1Model.titleSpan);
            ViewHelper.setHtmlTextOrHide(subTitleView, orderTotalV1Model.subTitleSpan);
            ViewHelper.setHtmlTextOrHide(bodyView, orderTotalV1Model.bodySpan);


            // TextUtils.isEmpty is true for both null and "", so a model with no colour gets a
            // transparent background. A reused view therefore does not keep the colour from its
            // previous bind.
            if (!TextUtils.isEmpty(orderTotalV1Model.backgroundColor)) {
                setBackgroundColor(ColorHelper.parseColor(orderTotalV1Model.backgroundColor));
            } else {
                setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }
}
