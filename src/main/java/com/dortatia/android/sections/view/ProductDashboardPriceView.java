/*
 * Shows a product price, an optional sub-price and an optional info line, each as HTML. When a
 * price-info URI is given, the whole view becomes tappable: a tap logs a tap event and then
 * navigates to the URI. Gravity set on this layout is pushed down to all three text views, so they
 * align together.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ProductDashboardPriceView extends LinearLayoutInclude implements View.OnClickListener {
    /**
     * The three text views are bound in onFinishInflate and must exist before setData or
     * setGravity runs.
     */
    HtmlTextView price;
    HtmlTextView subPrice;
    HtmlTextView info;
    String priceInfoUri;

    @Override
    public int getLayoutId() {
        return R.layout.section_product_dashboard_impl_price;
    }

    public ProductDashboardPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDashboardPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch(() -> {
            price = findViewById(R.id.dashboard_price);
            subPrice = findViewById(R.id.dashboard_sub_price);
            info = findViewById(R.id.dashboard_product_info);
        });
    }

    /**
     * Each call resets the visibility of the sub-price and info views, so the view can be rebound
     * with different data.
     */
    public void setData(@Nullable String priceText, @Nullable String subPriceText, @Nullable String infoText, @Nullable String priceInfoUri, SectionsHelper.SectionContext context) {
        setSectionContext(context);

        // The main price is always set, even when it is null or empty; only the sub-price and info
        // lines are hidden when empty.
        price.setHtmlFromString(priceText);

        if(!TextUtils.isEmpty(subPriceText)) {
            subPrice.setHtmlFromString(subPriceText);
            subPrice.setVisibility(VISIBLE);
        }
        else {
            // Clearing the text as well as hiding the view keeps no earlier text in it after a
            // rebind.
            subPrice.setVisibility(GONE);
            subPrice.setHtmlFromString("");
        }

        if(!TextUtils.isEmpty(infoText)) {
            info.setHtmlFromString(infoText);
            info.setVisibility(VISIBLE);
        }
        else {
            info.setVisibility(GONE);
            info.setHtmlFromString("");
        }

        this.priceInfoUri = priceInfoUri;
        // The listener is attached only when a URI is present and is not removed on a later call.
        // onClick therefore checks priceInfoUri again before acting.
        if(!TextUtils.isEmpty(priceInfoUri)) {
            this.setOnClickListener(this);
        }
    }

    /**
     * Custom Gravity Helpers
     */
    public void setGravityLeft() {
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void setGravityRight() {
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);

        price.setGravity(gravity);
        subPrice.setGravity(gravity);
        info.setGravity(gravity);
    }

    @Override
    public void onClick(View view) {
        SafetyHelper.tryCatch(() -> {
            switch(view.getId()) {
                // A tap is acted on only when the clicked view has the dashboard_price_view id.
                case R.id.dashboard_price_view:
                        if(!TextUtils.isEmpty(priceInfoUri)) {
                        // Legacy URIs are converted first, so both the analytics target and the
                        // navigation use the current URI form.
                        Uri uri = UriHelper.Navigation.convertLegacyUri(Uri.parse(priceInfoUri));
                        Uri targetUri = UriHelper.AnalyticsNew.findAnalyticsTargetUri(uri);

                        // The analytics URI is rooted at the current page's analytics target. It
                        // carries a TAP action on a BUTTON object and points at the tapped URI's
                        // target.
                        Uri analyticsUri = UriHelper.AnalyticsNew.appendBaseParams(
                                UriHelper.AnalyticsNew.findAnalyticsTargetUri(mSectionContext.getNavigationUri()).buildUpon(),
                                AnalyticsHelper.ActionZip.TAP,
                                AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionUI.BUTTON),
                                targetUri
                        ).build();
                        AnalyticsHelper.INSTANCE.logZip(analyticsUri);

                        // The logged analytics URI travels with the navigation URI as its
                        // "analytics" query parameter.
                        uri = uri.buildUpon().appendQueryParameter("analytics", analyticsUri.toString()).build();
                        mSectionContext.onFragmentInteraction(uri, SectionsHelper.NO_POSITION);
                    }
                    break;
            }
        });
    }
}
