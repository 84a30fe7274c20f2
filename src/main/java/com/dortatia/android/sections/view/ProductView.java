/*
 * Renders one product tile in a sections list and reports taps on it. After inflation,
 * onFinishInflate looks up the child views and registers the tile as its own click listener.
 * setData then stores the product, section context, target height and position, and fills the
 * image, texts, icons, corner action and snipe from the product. onClick and onMeasure read the
 * state saved by setData, so setData must run before a tap or a sized measure pass can use it. A
 * HandledException is swallowed silently throughout, while any other Throwable is logged and
 * dropped.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.cell.ProductV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ProductGridV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.ZuImageView;

import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ProductView extends RelativeLayout implements View.OnClickListener {
    CornerActionView mCornerActionView;
    IconsView iconsViewContainer;
    SnipeLayout mSnipe;

    /**
     * Desired tile size in pixels, taken from setData; 0, the default before setData, disables the
     * height override in onMeasure.
     */
    int mHeightPx;
    /**
     * Index handed to the impression reporters on click.
     */
    int position;

    ProductV1Model mProduct;
    SectionsHelper.SectionContext mSectionContext;

    ZuImageView mImageView;
    HtmlTextView mProductName;
    HtmlTextView mProductPrice;
    HtmlTextView mProductStrikethrough;
    HtmlTextView mProductInfo;

    public ProductView(Context context) {
        super(context);
    }

    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // These lookups need the inflated layout, and every view field that setData uses
            // depends on them.
            mImageView = (ZuImageView) findViewById(R.id.product_horizontal_image);
            mProductName = (HtmlTextView) findViewById(R.id.product_name);
            mProductPrice = (HtmlTextView) findViewById(R.id.product_price);
            mProductStrikethrough  = (HtmlTextView) findViewById(R.id.product_strikethrough);
            mProductInfo = findViewById(R.id.product_info);
            mSnipe = (SnipeLayout) findViewById(R.id.snipe);
            iconsViewContainer = findViewById(R.id.icons_container);
            mCornerActionView = findViewById(R.id.corner_action_icon);

            // The tile listens to its own clicks, and onClick then filters on this view's id.
            setOnClickListener(this);
        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Each optional part is shown when its data is present and hidden otherwise, so a reused tile
     * does not keep content from a previous product.
     */
    public void setData(final ProductV1Model product, int heightPx, SectionsHelper.SectionContext sectionContext, int position) {
        try {
            mSectionContext = sectionContext;
            mHeightPx = heightPx;
            mProduct = product;
            this.position = position;

            // With no image URLs, nothing is loaded and mImageView is cleared.
            if (mProduct.imageUrls.size() > 0) {
                ImageLoaderHelper.loadImageFromUrl(mImageView, ImageType.EVENT_LIST.buildUrl(mProduct.imageUrls.get(0)));
            } else {
                mImageView.setImageDrawable(null);
            }

            // A missing name or price uses GONE, which collapses its space, while a missing
            // strikethrough or info below uses INVISIBLE, which keeps the tile's layout.
            if(TextUtils.isEmpty(mProduct.titleSpan)) {
                mProductName.setHtmlFromString("");
                mProductName.setVisibility(View.GONE);
            } else {
                mProductName.setHtmlFromString(mProduct.titleSpan);
                mProductName.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(mProduct.priceSpan)) {
                mProductPrice.setHtmlFromString("");
                mProductPrice.setVisibility(View.GONE);
            } else {
                mProductPrice.setHtmlFromString(mProduct.priceSpan);
                mProductPrice.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(mProduct.strikethroughSpan)) {
                mProductStrikethrough.setHtmlFromString("");
                mProductStrikethrough.setVisibility(View.INVISIBLE);
            } else {
                mProductStrikethrough.setHtmlFromString(mProduct.strikethroughSpan);
                mProductStrikethrough.setVisibility(View.VISIBLE);
            }

            // Info text appears only inside a standard-height product grid; under any other parent
            // it is removed with GONE, whatever infoSpan holds.
            if (isInfoSpanSupportedByCellHeight()) {
                if (TextUtils.isEmpty(mProduct.infoSpan)) {
                    mProductInfo.setHtmlFromString("");
                    mProductInfo.setVisibility(View.INVISIBLE);
                } else {
                    mProductInfo.setHtmlFromString(mProduct.infoSpan);
                    mProductInfo.setVisibility(View.VISIBLE);
                }
            } else {
                mProductInfo.setHtmlFromString("");
                mProductInfo.setVisibility(View.GONE);
            }

            if (mProduct.icons != null && mProduct.icons.size() > 0) {
                // Icon size comes from the main activity's small_icon_width_height dimension, not
                // from this view's own context.
                iconsViewContainer.bindView(mProduct.icons,
                        ActivityHelper.I.getMainActivity().getResources().getDimensionPixelSize(R.dimen.small_icon_width_height));
                iconsViewContainer.setVisibility(View.VISIBLE);
            } else {
                iconsViewContainer.setVisibility(View.GONE);
            }

            if (mProduct.cornerAction != null) {
                // The corner action gets the product's analytics tags plus containerPosition and
                // tilePosition as strings, each added only when it is not NO_POSITION. For
                // example, container 2 and tile 5 add "2" and "5".
                Map<String, Object> tags = new HashMap<>();
                try {
                    // send product tags to corner action tile as well
                    tags.putAll(mProduct.getAnalyticsTags());

                    if (mProduct.getContainerPosition() != SectionsHelper.NO_POSITION) {
                        tags.put("containerPosition", String.valueOf(mProduct.getContainerPosition()));
                    }
                    if (mProduct.getTilePosition() != SectionsHelper.NO_POSITION) {
                        tags.put("tilePosition", String.valueOf(mProduct.getTilePosition()));
                    }
                } catch (HandledException e) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
                // If building the tags fails, the error is logged and the corner action is still
                // shown with whatever tags were collected.
                mCornerActionView.setVisibility(View.VISIBLE);
                mCornerActionView.setData(mProduct.cornerAction, mSectionContext, tags);
            } else {
                mCornerActionView.setVisibility(View.GONE);
            }

            if (mProduct.snipe != null) {
                mSnipe.setVisibility(View.VISIBLE);
                mSnipe.setSnipeWithType(mProduct.snipe, SnipeLayout.SnipeType.PRODUCT_TILE);
            } else {
                mSnipe.setVisibility(View.GONE);
            }
        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public ProductV1Model getProduct() {
        return mProduct;
    }

    @Override
    public void onClick(View view) {
        try {
            // Acts only when this tile's id is product_container; a tile with any other id ignores
            // taps.
            if (view.getId() == R.id.product_container) {
                // The current and the deprecated impression reporters each receive the tile
                // position when present.
                if (mSectionContext.getImpressionReporter() != null) {
                    mSectionContext.getImpressionReporter().onClick(position);
                }
                if (mSectionContext.getDeprecatedImpressionReporter() != null) {
                    mSectionContext.getDeprecatedImpressionReporter().onClick(position);
                }
                // Click analytics fire only when the product has a protocol URI; tags start empty
                // and take the product's analytics tags only when both are non-null.
                if (!TextUtils.isEmpty(mProduct.protocolUri)) {
                    Uri navigationUri = Uri.parse(mProduct.protocolUri);
                    Map<String, Object> tags = new HashMap<>();
                    if (mProduct.analytics != null && mProduct.analytics.tags != null) {
                        tags.putAll(mProduct.analytics.tags);
                    }
                    AnalyticsHelper.performInteraction(mSectionContext, AnalyticsHelper.DLRAction.CLICK, navigationUri, tags, null,
                            mProduct.getContainerPosition(), mProduct.getTilePosition());
                }
            }
        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Force the height up to mHeightPx less horizontal padding and margins when the given size is smaller
        try {
            // Example: mHeightPx 300, paddings 8 and 8 and margins 4 and 4 give a target of 276. A
            // given size of 200 becomes an EXACTLY spec of 276, while 320 is left unchanged.
            if (mHeightPx != 0) {
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                // The cast needs MarginLayoutParams; if it fails, the error is logged and the
                // original spec is used.
                MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
                int targetHeight = mHeightPx
                        - getPaddingLeft()
                        - getPaddingRight()
                        - lp.leftMargin
                        - lp.rightMargin;
                if (targetHeight > heightSize) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY);
                }
            }
        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // Kept outside the try so the view is always measured, even when the height adjustment
        // fails.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isInfoSpanSupportedByCellHeight() {
        // Walks two levels up the section contexts. The grandparent must be exactly
        // ProductGridV1Model, because a getClass comparison rejects subclasses, and info is then
        // allowed only when isCellHeightStandard is 0.
        if (mSectionContext.getParentSectionContext() == null
                || mSectionContext.getParentSectionContext().getParentSectionContext() == null
                || mSectionContext.getParentSectionContext().getParentSectionContext().getClass() != ProductGridV1Model.class) {
            return false;
        }
        //Return true for Standard cell height.
        return ((ProductGridV1Model) mSectionContext.getParentSectionContext().getParentSectionContext())
                .isCellHeightStandard == 0;
    }
}
