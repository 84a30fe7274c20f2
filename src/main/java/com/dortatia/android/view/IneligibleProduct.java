/*
 * A LinearLayout row for one ineligible order item: an optional image, HTML title and HTML
 * description, each hidden when its text is empty. Child views are found once inflation finishes.
 * setData fills them and enables tapping only when the item has a protocol URI. A tap logs an
 * analytics tap event and then hands that URI to the main activity.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.PaymentResponse;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.UriHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 *
 * View representing an ineligible product
 */
public class IneligibleProduct extends LinearLayout implements View.OnClickListener {

    /**
     * The item from the last setData. onClick reads its URI, and the listener is only attached
     * when that URI is non-empty.
     */
    PaymentResponse.Order.IneligibleItems.IneligibleItem mIneligibleItem;

    RectangleZuImageView mProductImage;
    HtmlTextView mProductTitle;
    HtmlTextView mProductDescription;


    public IneligibleProduct(Context context) {
        super(context);
    }

    public IneligibleProduct(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IneligibleProduct(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try{
            // The lookups need inflation to be finished. If a child has an unexpected type, the
            // cast throws, the error is logged, and the later fields stay null.
            mProductImage = (RectangleZuImageView)findViewById(R.id.product_image);
            mProductTitle = (HtmlTextView)findViewById(R.id.product_title);
            mProductDescription = (HtmlTextView)findViewById(R.id.product_description);
        }catch(HandledException e){
            //AOK
        }catch(Throwable t){
            ErrorHelper.log(t);
        }

    }

    public void setData(final PaymentResponse.Order.IneligibleItems.IneligibleItem ineligibleItem) {
        mIneligibleItem = ineligibleItem;

        // Stays empty when there is no image URL, and in that case no load is started.
        String imageUrl = "";
        if(!TextUtils.isEmpty(ineligibleItem.imageUrl)){
            mProductImage.setVisibility(VISIBLE);
            // ImageType.CART_ITEM rewrites the raw URL before it is loaded.
            imageUrl = ImageType.CART_ITEM.buildUrl(ineligibleItem.imageUrl);
            ImageLoaderHelper.loadImageFromUrl(mProductImage, imageUrl);
        }else {
            mProductImage.setVisibility(GONE);
        }

        // TextUtils.isEmpty treats null and an empty string alike, so a missing title hides the
        // view.
        if(!TextUtils.isEmpty(ineligibleItem.titleSpan)){
            mProductTitle.setHtmlFromString(ineligibleItem.titleSpan);
            mProductTitle.setVisibility(VISIBLE);
        }else{
            mProductTitle.setVisibility(GONE);
        }

        // Same rule as the title: empty or null description text removes the view from layout.
        if(!TextUtils.isEmpty(ineligibleItem.descriptionSpan)) {
            mProductDescription.setHtmlFromString(ineligibleItem.descriptionSpan);
            mProductDescription.setVisibility(VISIBLE);
        }else{
            mProductDescription.setVisibility(GONE);
        }

        // Without a URI the listener is cleared, so a row reused from an item that had a URI no
        // longer runs onClick.
        if(!TextUtils.isEmpty(ineligibleItem.protocolUri)) {
            setOnClickListener(this);
        }else{
            setOnClickListener(null);
        }
    }


    @Override
    public void onClick(View view) {
        try{
            // Analytics is logged first, with its target derived from the same URI, and navigation
            // comes after. An exception in either step is logged, and nothing after it runs.
            AnalyticsHelper.INSTANCE.logZip(
                            UriHelper.AnalyticsNew.buildOrderConfirmationReferrerUriForAnalytics(
                                    AnalyticsHelper.ActionZip.TAP,
                                    AnalyticsHelper.ActionObject.build(
                                            AnalyticsHelper.ActionRegion.DEFAULT,
                                            AnalyticsHelper.ActionUI.TILE
                                    ),
                                    UriHelper.AnalyticsNew.findAnalyticsTargetUri(
                                            Uri.parse(mIneligibleItem.protocolUri))
                            )
                    );

            // Navigation is left to the main activity, which receives the parsed URI.
            ActivityHelper.I.getMainActivity().onFragmentInteraction(Uri.parse(mIneligibleItem.protocolUri));
        }catch(HandledException e){
            //AOK
        }catch(Throwable t){
            ErrorHelper.log(t);
        }
    }
}
