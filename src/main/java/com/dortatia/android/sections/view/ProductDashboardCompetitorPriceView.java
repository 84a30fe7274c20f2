/*
 * Renders a best-price-promise card: a title, a subtitle, a background color shared by the
 * container and the logo, and a chevron. The card is hidden when the price info has no promise.
 * setData stores the promise, and onClick reads it later. A tap on the container fires an
 * analytics interaction with the promise's URI, but only when that URI is non-empty.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.ZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ProductDashboardCompetitorPriceView extends LinearLayoutInclude implements View.OnClickListener {

    private static final String TAG = ProductDashboardCompetitorPriceView.class.getSimpleName();

    HtmlTextView bestPriceTitle;
    HtmlTextView bestPriceSubTitle;
    ViewGroup bestPriceContainer;
    HtmlTextView chevronTextView;
    ZuImageView bestPriceLogo;
    /**
     * Kept so onClick reads the promise from the latest setData; it stays null until the first
     * bind that has a promise.
     */
    ProductDetailFrameV1Model.PriceInfo.BestPricePromise bestPricePromise;

    public ProductDashboardCompetitorPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDashboardCompetitorPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            bestPriceTitle = findViewById(R.id.best_price_title);
            bestPriceSubTitle = findViewById(R.id.best_price_subtitle);
            bestPriceContainer = findViewById(R.id.best_price_container);
            chevronTextView = findViewById(R.id.chevron_view);
            bestPriceLogo = findViewById(R.id.best_price_logo);
        } catch (HandledException e) { // DO NOTHING!

            // Do NOT log HandledException, they have already been logged
        } catch (Throwable err) {
            ErrorHelper.log(err);
        }
    }

    /**
     * Expects non-null priceInfo and children already found; there is no catch here, so failures
     * reach the caller.
     */
    public void setData(ProductDetailFrameV1Model.PriceInfo priceInfo, SectionsHelper.SectionContext sectionContext) {

        // Hide this section when it has no data to render
        if (priceInfo.bestPricePromise == null) {
            // Hides both the view and the container, so a recycled view with an earlier promise
            // shows nothing.
            this.setVisibility(View.GONE);
            bestPriceContainer.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        bestPriceContainer.setVisibility(VISIBLE);

        bestPricePromise = priceInfo.bestPricePromise;

        setSectionContext(sectionContext);

        // The title and the subtitle are each hidden when empty, and each shown again when text is
        // present.
        if (!TextUtils.isEmpty(bestPricePromise.titleSpan)) {
            bestPriceTitle.setHtmlFromString(bestPricePromise.titleSpan);
            bestPriceTitle.setVisibility(View.VISIBLE);
        }
        else {
            bestPriceTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bestPricePromise.subtitleSpan)) {
            bestPriceSubTitle.setHtmlFromString(bestPricePromise.subtitleSpan);
            bestPriceSubTitle.setVisibility(View.VISIBLE);
        }
        else {
            bestPriceSubTitle.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bestPricePromise.backgroundColor)){
            // Color.parseColor throws IllegalArgumentException for a string it can't parse, and
            // that would leave setData midway. The logo gets the same color, so it matches the
            // container.
            bestPriceContainer.setBackgroundColor(Color.parseColor(bestPricePromise.backgroundColor));
            bestPriceLogo.setBackgroundColor(Color.parseColor(bestPricePromise.backgroundColor));
        }
        else{
            // Without a color, both fall back to the almost_white resource.
            bestPriceContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.almost_white));
            bestPriceLogo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.almost_white));

        }

        // The listener is cleared when there is no URI, so a listener from an earlier bind doesn't
        // linger.
        if(!TextUtils.isEmpty(bestPricePromise.protocolUri)){
            bestPriceContainer.setOnClickListener(this);
        }
        else{
            bestPriceContainer.setOnClickListener(null);
        }

        chevronTextView.setHtmlFromString(getResources().getString(R.string.cart_right_arrow));

        BindHelper.setLeftRightMargin(this.bestPriceContainer, sectionContext);
        BindHelper.undoParentLeftPadding(this, sectionContext);
    }

    @Override
    public void onClick(View v) {
        try {
            // Both the id and the URI are checked again at click time, against the stored promise.
            if(v.getId()== R.id.best_price_container) {
                if(!TextUtils.isEmpty(bestPricePromise.protocolUri)) {
                    // Uses the section context held by the base class, set above through
                    // setSectionContext.
                    AnalyticsHelper.performInteractionNoPosition(mSectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(bestPricePromise.protocolUri), null, null);
                }
            }
        } catch (HandledException e) { // DO NOTHING!

            // Do NOT log HandledException, they have already been logged
        } catch (Throwable err) {
            ErrorHelper.log(err);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.section_product_dashboard_impl_competitor_price;
    }



}
