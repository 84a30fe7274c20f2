/*
 * Shows one HTML message from a product's price info, or hides itself. A null sizeMessageSpan
 * hides the whole view. An empty one keeps the view visible but hides the text. Text gravity
 * depends on the device and its orientation, and margins come from the section context.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ProductDashboardCompetitorMessageView extends LinearLayoutInclude {

    private static final String TAG = ProductDashboardCompetitorMessageView.class.getSimpleName();

    HtmlTextView bestPriceMessage;

    public ProductDashboardCompetitorMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDashboardCompetitorMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            bestPriceMessage = findViewById(R.id.best_price_message);
        } catch (HandledException e) { // DO NOTHING!

            // Do NOT log HandledException, they have already been logged
        } catch (Throwable err) {
            ErrorHelper.log(err);
        }
    }

    /**
     * Expects a non-null priceInfo, and onFinishInflate must have found the text view.
     */
    public void setData(ProductDetailFrameV1Model.PriceInfo priceInfo, SectionsHelper.SectionContext sectionContext) {

        // Hide this section when it has no data to render
        if (priceInfo.sizeMessageSpan  == null) {
            // The null check covers only null; an empty string falls through and is handled by the
            // isEmpty branch below.
            this.setVisibility(View.GONE);
            bestPriceMessage.setVisibility(GONE);
            return;
        }
       this.setVisibility(VISIBLE);
        setSectionContext(sectionContext);

        // Visibility is set both ways, so a rebind on a reused view clears any earlier state.
        if (!TextUtils.isEmpty(priceInfo.sizeMessageSpan)) {
            bestPriceMessage.setHtmlFromString(priceInfo.sizeMessageSpan);
            bestPriceMessage.setVisibility(View.VISIBLE);
        }
        else {
            bestPriceMessage.setVisibility(View.GONE);
        }

        // Left-align on portrait tablets
        if (DeviceHelper.INSTANCE.isTablet() && DeviceHelper.INSTANCE.isPortrait()) {
            bestPriceMessage.setGravity(Gravity.LEFT);
        }
        else {
            bestPriceMessage.setGravity(Gravity.CENTER);
        }

        BindHelper.setLeftRightMargin(this.bestPriceMessage, sectionContext);
        // Margins are set on the inner text view, then the parent's left padding is undone for
        // this whole view.
        BindHelper.undoParentLeftPadding(this, sectionContext);
    }
    @Override
    public int getLayoutId() {
        return R.layout.section_product_dashboard_impl_competitor_message;
    }

}
