/*
 * Binds a payment-method row made of an HTML title, an optional account description and an
 * optional logo loaded from a URL. onFinishInflate caches the three child views, so bindData must
 * come after inflation. The description's left margin depends on the logo. It is 12 dp when a logo
 * is shown and 0 when there is none, so the text moves flush left if there is no image.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.model.panel.fullwidth.PaymentMethodV1Model;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ImageLoaderHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PaymentMethodV1View extends ConstraintLayout {
    private HtmlTextView titleView;
    private HtmlTextView accountDescriptionView;
    private AppCompatImageView paymentMethodImgView;
    private PaymentMethodV1Model paymentMethodV1Model;
    /**
     * The gap between logo and description, in dp. It is converted to pixels each time the
     * description is bound.
     */
    private final int LEFT_MARGIN_DP = 12;

    public PaymentMethodV1View(Context context) {
        super(context);
    }

    public PaymentMethodV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentMethodV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.section_payment_method_v1_title_view);
        accountDescriptionView = findViewById(R.id.section_payment_method_v1_account_description_view);
        paymentMethodImgView = findViewById(R.id.section_payment_method_v1_payment_method_image_view);
    }

    public void bindData(PaymentMethodV1Model paymentMethodV1Model) {
        this.paymentMethodV1Model = paymentMethodV1Model;

        // This runs on every bind, unlike OrderSummaryV1View, which first tries the panel's custom
        // margins.
        BindHelper.undoParentLeftPadding(this, this.paymentMethodV1Model);
        titleView.setHtmlFromString(this.paymentMethodV1Model.titleSpan);

        if (!TextUtils.isEmpty(this.paymentMethodV1Model.accountDescriptionSpan)) {
            accountDescriptionView.setVisibility(View.VISIBLE);
            accountDescriptionView.setHtmlFromString(this.paymentMethodV1Model.accountDescriptionSpan);
            // This margin is provisional. The image branch below resets it to 0 when there is no
            // logo, so the final margin is 12 dp only when both a description and a logo are
            // present.
            setAccountDescriptionMargin(accountDescriptionView, DisplayUtil.convertDpToPx(LEFT_MARGIN_DP));
        } else {
            accountDescriptionView.setVisibility(View.GONE);
        }

        // Show the payment method logo image
        if (!TextUtils.isEmpty(paymentMethodV1Model.imageUrl)) {
            paymentMethodImgView.setVisibility(VISIBLE);
            ImageLoaderHelper.loadImageFromUrl(paymentMethodImgView, paymentMethodV1Model.imageUrl);
        } else {
            // The margin is reset even when the description was set to GONE just above.
            setAccountDescriptionMargin(accountDescriptionView, 0);
            paymentMethodImgView.setVisibility(View.GONE);
        }
    }

    private void setAccountDescriptionMargin(View v, int left) {
        // The cast requires the view's layout params to be ConstraintLayout.LayoutParams, so the
        // view must sit directly in a ConstraintLayout. Other params would throw
        // ClassCastException. The top, right and bottom margins are also set to 0 here.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        params.setMargins(left, 0, 0, 0);
        // Setting the params again requests a new layout pass, which is what makes the changed
        // margin take effect.
        v.setLayoutParams(params);
    }
}
