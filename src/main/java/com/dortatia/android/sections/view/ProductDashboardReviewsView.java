/*
 * Shows a product's review summary (stars, average text and count text) from a product frame
 * model. The view hides itself when the summary is missing. It also hides when any required
 * summary field is absent, and then logs an error report with the product id. A valid summary
 * tints the filled stars, makes the view tappable and sends a Bazaarvoice page-view event. A tap
 * performs a click interaction with the summary's protocol URI.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bazaarvoice.bvandroidsdk.BVEventValues;
import com.bazaarvoice.bvandroidsdk.BVPageViewEvent;
import com.bazaarvoice.bvandroidsdk.BVPixel;
import com.dortatia.android.R;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;

import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ProductDashboardReviewsView extends ConstraintLayout implements View.OnClickListener {
    /**
     * The format takes the product id as its single integer. Locale.US keeps the digits in ASCII
     * whatever the device locale.
     */
    private final static String MODEL_ERROR_LOG = "reviews_summary invalid with the following ID: %d";

    MaterialRatingBar reviewRatingBar;

    HtmlTextView reviewAverageSpan;
    HtmlTextView reviewCountSpan;
    private ProductDetailFrameV1Model frameModel;

    public ProductDashboardReviewsView(Context context) {
        super(context);
    }

    public ProductDashboardReviewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDashboardReviewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            reviewRatingBar = findViewById(R.id.reviews_summary_stars);
            reviewAverageSpan = findViewById(R.id.reviews_summary_average);
            reviewCountSpan = findViewById(R.id.reviews_summary_count);
        } catch (HandledException ignore) {
        } catch (Throwable t) { ErrorHelper.log(t); }
    }

    /**
     * Every outcome sets visibility explicitly, so rebinding to a product without a valid summary
     * hides the view again.
     */
    public void setData(@NonNull ProductDetailFrameV1Model frameModel) {
        try {
            this.frameModel = frameModel;
            if(frameModel.reviewsSummary != null) {
                if(isReviewsSummaryValid(frameModel.reviewsSummary)) {
                    // The 0.1 step lets a fractional average such as 4.3 fill 4.3 stars instead of
                    // snapping to a coarser step.
                    reviewRatingBar.setStepSize(0.1f);
                    // Layer 2 of the rating bar's layered drawable is the filled-star progress
                    // layer, so only filled stars take starColor.
                    LayerDrawable stars = (LayerDrawable) reviewRatingBar.getProgressDrawable();
                    stars.getDrawable(2).setColorFilter(ColorHelper.parseColor(this.frameModel.reviewsSummary.starColor), PorterDuff.Mode.SRC_ATOP);
                    reviewAverageSpan.setHtmlFromString(this.frameModel.reviewsSummary.averageRatingSpan);
                    // averageRating is a boxed value; isReviewsSummaryValid has already ruled out
                    // null, so unboxing here cannot fail.
                    reviewRatingBar.setRating(this.frameModel.reviewsSummary.averageRating);
                    reviewCountSpan.setHtmlFromString(this.frameModel.reviewsSummary.totalReviewsSpan);
                    this.setOnClickListener(this);
                    this.setVisibility(VISIBLE);
                    // A page-view event is sent on every setData call that has a valid summary,
                    // not once per product.
                    sendBVAnalytics(frameModel.product.id);
                }
                else {
                    this.setVisibility(GONE);
                    // fillInStackTrace records where the invalid summary was found, so the report
                    // points at this bind.
                    ErrorHelper.log(new ErrorHelper.ReportMessage(
                            String.format(Locale.US, MODEL_ERROR_LOG, this.frameModel.product.id)).fillInStackTrace());
                }
            }
            else {
                this.setVisibility(GONE);
            }
        } catch (HandledException ignore) {
        } catch (Throwable t) { ErrorHelper.log(t); }
    }

    private void sendBVAnalytics(int productId) {
        BVPageViewEvent bvPageViewEvent = new BVPageViewEvent(String.valueOf(productId), BVEventValues.BVProductType.CONVERSATIONS_REVIEWS, null);
        BVPixel.getInstance().track(bvPageViewEvent);
    }

    /**
     * All five fields must be present. protocolUri is required because onClick navigates with it,
     * even though it is never displayed.
     */
    private boolean isReviewsSummaryValid(@NonNull ProductDetailFrameV1Model.ReviewsSummary reviewsSummary) {
        return (reviewsSummary.averageRating != null) && !TextUtils.isEmpty(reviewsSummary.averageRatingSpan) &&
            !TextUtils.isEmpty(reviewsSummary.protocolUri) && !TextUtils.isEmpty(reviewsSummary.starColor) &&
            !TextUtils.isEmpty(reviewsSummary.totalReviewsSpan);
    }

    @Override
    public void onClick(View view) {
        SafetyHelper.tryCatch(() -> AnalyticsHelper.performInteraction(
            frameModel, AnalyticsHelper.DLRAction.CLICK, frameModel.reviewsSummary.protocolUri));
    }
}
