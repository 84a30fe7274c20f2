/*
 * Binds a product model to a horizontal tile (image, title, price, strikethrough price, corner
 * action, snipe and icons) and turns taps on the tile into impression and analytics reports. The
 * constructor looks up the child views once and makes this holder the container's click listener.
 * bindView must run before a click, because onClick reads the mProduct, mSectionContext and
 * position fields that bindView stores. Each entry point ignores HandledException and logs any
 * other Throwable through ErrorHelper, so a failure part way through leaves the tile partly bound
 * instead of crashing.
 */
package com.dortatia.android.view.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.cell.ProductV1Model;
import com.dortatia.android.sections.util.CornerAction;
import com.dortatia.android.sections.view.CornerActionView;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.ZuImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ProductHorizontalItemV1ViewHolder extends AbstractHorizontalItemViewHolder
        implements View.OnClickListener {
    /**
     * Resolved in bindView from the passed context; onClick reads it for the impression reporters
     * and for analytics.
     */
    private SectionsHelper.SectionContext mSectionContext;
    View rootView;
    ProductV1Model mProduct;
    LinearLayout mProductContainer;
    ZuImageView mImageView;
    HtmlTextView mProductName;
    HtmlTextView mProductPrice;
    HtmlTextView mProductStrikethrough;
    IconsView iconsViewContainer;
    SnipeLayout mSnipeLayout;
    CornerActionView mCornerActionView;
    /**
     * The position given to bindView, which is reported to the impression reporters on click;
     * analytics gets getAdapterPosition() instead.
     */
    int position;

    public ProductHorizontalItemV1ViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;

        mProductContainer = (LinearLayout) rootView.findViewById(R.id.product_container);
        mImageView = (ZuImageView) rootView.findViewById(R.id.product_horizontal_image);
        mProductName = (HtmlTextView) rootView.findViewById(R.id.product_name);
        mProductPrice = (HtmlTextView) rootView.findViewById(R.id.product_price);
        mProductStrikethrough = (HtmlTextView) rootView.findViewById(R.id.product_strikethrough);
        iconsViewContainer = (IconsView) rootView.findViewById(R.id.icons_container);
        mSnipeLayout = (SnipeLayout) rootView.findViewById(R.id.snipe);
        mCornerActionView = (CornerActionView) rootView.findViewById(R.id.corner_action_icon);

        // Only the container takes taps, and onClick acts only on this id.
        mProductContainer.setOnClickListener(this);
    }

    @Override
    protected String getContentId() {
        String ret = null;

        // Before bindView mProduct is null, so this read throws; the exception is logged and null
        // is returned.
        try {
            ret = mProduct.contentId;
        } catch (HandledException ignored) {
            //noop
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return ret;
    }

    public void bindView(ProductV1Model product, SectionsHelper.SectionContext sectionContext, int position) {
        // Passing -1 as leftMargin skips the margin step, so the layout's own margins stay in
        // place.
        bindView(product, sectionContext, -1, false, position);
    }

    public void bindView(ProductV1Model product, SectionsHelper.SectionContext sectionContext, int leftMargin,
                         boolean setAllMargins, int position) {
        try {
            mProduct = product;
            mSectionContext = getSectionContext(sectionContext);
            this.position = position;

            // Any leftMargin of 0 or more overrides the root margins: with 16 and setAllMargins
            // true the tile gets 16 left and 16 right, and with false it gets 16 left and 0 right.
            // The explicit 0 stops a recycled view from keeping an earlier right margin.
            if (leftMargin > -1) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();

                layoutParams.leftMargin = leftMargin;

                if (setAllMargins) {
                    layoutParams.rightMargin = leftMargin;
                } else {
                    layoutParams.rightMargin = 0;
                }

                rootView.setLayoutParams(layoutParams);
            }

            // Only the first image URL is used. An empty list clears the image.
            if (mProduct.imageUrls.size() > 0) {
                ImageLoaderHelper.loadImageFromUrl(mImageView,
                        ImageType.EVENT_LIST.buildUrl(mProduct.imageUrls.get(0)));
            } else {
                mImageView.setImageDrawable(null);
            }

            // Each text view is cleared to "" before it is hidden, so a recycled tile never keeps
            // the previous product's text. Title and price collapse with GONE.
            if (TextUtils.isEmpty(mProduct.titleSpan)) {
                mProductName.setHtmlFromString("");
                mProductName.setVisibility(View.GONE);
            } else {
                mProductName.setHtmlFromString(mProduct.titleSpan);
                mProductName.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(mProduct.priceSpan)) {
                mProductPrice.setHtmlFromString("");
                mProductPrice.setVisibility(View.GONE);
            } else {
                mProductPrice.setHtmlFromString(mProduct.priceSpan);
                mProductPrice.setVisibility(View.VISIBLE);
            }

            // Unlike title and price, an empty strikethrough uses INVISIBLE, so it keeps its space
            // in the layout.
            if (TextUtils.isEmpty(mProduct.strikethroughSpan)) {
                mProductStrikethrough.setHtmlFromString("");
                mProductStrikethrough.setVisibility(View.INVISIBLE);
            } else {
                mProductStrikethrough.setHtmlFromString(mProduct.strikethroughSpan);
                mProductStrikethrough.setVisibility(View.VISIBLE);
            }

            // Position tags are added only when they differ from NO_POSITION. Errors while reading
            // them are caught here, so the corner action is still shown with whatever tags were
            // collected.
            if (mProduct.cornerAction != null) {
                Map<String, Object> tags = new HashMap<>();

                try {
                    if (mProduct.getContainerPosition() != SectionsHelper.NO_POSITION) {
                        tags.put("containerPosition", String.valueOf(mProduct.getContainerPosition()));
                    }

                    if (mProduct.getTilePosition() != SectionsHelper.NO_POSITION) {
                        tags.put("tilePosition", String.valueOf(mProduct.getTilePosition()));
                    }
                } catch (HandledException ignored) {
                    //noop
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }

                mCornerActionView.setVisibility(View.VISIBLE);
                mCornerActionView.setData(mProduct.cornerAction, mSectionContext, tags,
                        mProduct.cornerAction.smartCart.suppressModal);
            } else {
                mCornerActionView.setVisibility(View.GONE);
            }

            // This reads the parameter rather than mProduct; they are the same object after the
            // assignment above.
            if (product.snipe != null) {
                mSnipeLayout.setVisibility(View.VISIBLE);
                mSnipeLayout.setSnipeWithType(product.snipe, SnipeLayout.SnipeType.PRODUCT_TILE);
            } else {
                mSnipeLayout.setVisibility(View.GONE);
            }

            // Bind the icons in a later pass on the UI thread
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    // A posted runnable runs outside the outer try, so it needs its own handler.
                    try {
                        // mProduct is read when the runnable runs, not when it is posted, so a
                        // holder rebound in between gets the newer product's icons.
                        List<Icon> icons = mProduct.icons;

                        if (icons != null && icons.size() > 0) {
                            // Icon size comes from the main activity's small_icon_width_height
                            // dimension, in pixels.
                            iconsViewContainer.bindView(mProduct.icons,
                                    ActivityHelper.I.getMainActivity().getResources()
                                            .getDimensionPixelSize(R.dimen.small_icon_width_height));

                            iconsViewContainer.setVisibility(View.VISIBLE);
                        } else {
                            iconsViewContainer.setVisibility(View.GONE);
                        }
                    } catch (HandledException ignored) {
                        //noop
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });
        } catch (HandledException ignored) {
            //noop
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Ids other than the container fall through and do nothing.
            switch (v.getId()) {
                case R.id.product_container:
                    // Each reporter that is present, current and deprecated, receives the bound
                    // position.
                    if (mSectionContext.getImpressionReporter() != null) {
                        mSectionContext.getImpressionReporter().onClick(position);
                    }

                    if (mSectionContext.getDeprecatedImpressionReporter() != null) {
                        mSectionContext.getDeprecatedImpressionReporter().onClick(position);
                    }

                    Uri defaultUri;

                    // protocolUri wins when non-empty; otherwise an event URI is built from the
                    // product's activeEventId, e.g. 42 becomes buildEventUri("42").
                    if (!TextUtils.isEmpty(mProduct.protocolUri)) {
                        defaultUri = Uri.parse(mProduct.protocolUri);
                    } else {
                        defaultUri = UriHelper.Navigation.buildEventUri(String.valueOf(mProduct.product.activeEventId));
                    }

                    // A new map is filled with the model's analytics tags, so the model's own map
                    // is not handed to performInteraction.
                    Map<String, Object> tags = new HashMap<>();

                    if (mProduct.analytics != null && mProduct.analytics.tags != null) {
                        tags.putAll(mProduct.analytics.tags);
                    }

                    AnalyticsHelper.performInteraction(mSectionContext, AnalyticsHelper.DLRAction.CLICK, defaultUri,
                            tags, null, mProduct.getContainerPosition(), mProduct.getTilePosition(), getAdapterPosition());
                    break;
            }
        } catch (HandledException ignored) {
            //noop
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
