/*
 * A brand tile showing an image, an HTML title and a favourite button, which routes taps and
 * favourite actions. setData stores the model and wraps the caller's section context in a proxy.
 * The proxy handles favourite URIs here by sending a favourite request and updating the button,
 * and forwards every other URI to the caller's context. That proxy, rather than the raw context,
 * goes to the favourite button and to onClick's analytics call, so interactions routed through it
 * get the same interception.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.cell.BrandV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FavoriteHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.FavoriteButton;
import com.dortatia.android.view.SnipeLayout;

import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class BrandV1View extends RelativeLayout implements View.OnClickListener {

    /**
     * Looked up in onFinishInflate; they stay null if a lookup fails, and the try blocks in
     * setData and onClick catch the resulting exceptions.
     */
    SnipeLayout mSnipe;
    ImageView mImage;
    ImageView mIcon;
    HtmlTextView mTitle;
    FavoriteButton mFavoriteButton;

    /**
     * Set by setData and read by onClick and favorite, so taps before the first setData fail and
     * are caught.
     */
    BrandV1Model mBrandV1;
    SectionsHelper.SectionContext mSectionContext;

    public BrandV1View(Context context) {
        super(context);
    }

    public BrandV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandV1View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            mImage = (ImageView)this.findViewById(R.id.brand_image);
            mIcon = (ImageView)this.findViewById(R.id.shipping_gcd_icon);
            mSnipe = (SnipeLayout)this.findViewById(R.id.snipe);
            mTitle = (HtmlTextView)this.findViewById(R.id.brand_title);
            mFavoriteButton = (FavoriteButton)this.findViewById(R.id.favorite_button);

            // The whole tile is the click target, not just the image or the title.
            this.setOnClickListener(this);
        } catch (HandledException he) {
            return;
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * margin is in the parent's layout units, and last marks the final tile in a row. A new proxy
     * is created on every call.
     */
    public void setData(BrandV1Model brand, int margin, boolean last, SectionsHelper.SectionContext sectionContext) {
        try {
            mBrandV1 = brand;
            mSectionContext = new SectionsHelper.SectionContextProxy(sectionContext) {
                @Override
                public void onFragmentInteraction(Uri uri, int containerPosition) {
                    try {
                        // Only the favourite intent is handled locally; favorite() uses whatever
                        // mBrandV1 is current when the URI arrives.
                        if (UriHelper.Navigation.fragmentUriMatcher.match(uri) == UriHelper.MatcherCodes.CODE_FAVORITE_INTENT) {
                            favorite();
                        } else {
                            // Forwards to the caller's original context, not to mSectionContext,
                            // so the call does not loop back into this proxy.
                            sectionContext.onFragmentInteraction(uri, containerPosition);
                        }
                    } catch (HandledException he) {
                        return;
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            };

            // Adjust view positioning margins. When last, the right side of the view gets the
            // same margin value as the left side.
            if (margin > -1) {
                // Any value of -1 or less skips this block and keeps the existing margins. The
                // cast needs layout params that are MarginLayoutParams. For example, margin 16
                // with last false gives left 16 and right 0.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)getLayoutParams();
                params.leftMargin = margin;
                if (last) {
                    params.rightMargin = margin;
                } else {
                    params.rightMargin = 0;
                }

                // Setting the params back makes the changed margins take effect in the next layout
                // pass.
                setLayoutParams(params);
            }

            // An empty URL skips the load, leaving whatever image the view already holds.
            if (!TextUtils.isEmpty(mBrandV1.imageUrl)) {
                // The raw image URL is turned into a full address by ImageType.CATEGORY_LIST.
                ImageLoaderHelper.loadImageFromUrl(mImage, ImageType.CATEGORY_LIST.buildUrl(mBrandV1.imageUrl));
            }
            
            if (!TextUtils.isEmpty(mBrandV1.titleSpan)) {
                mTitle.setHtmlFromString(mBrandV1.titleSpan);
            } else {
                // Sets an empty string so an earlier title is cleared.
                mTitle.setHtmlFromString("");
            }

            // The button receives the proxy, so favourite URIs it sends through the context are
            // handled by favorite() on this tile.
            mFavoriteButton.setData(mBrandV1.love, mSectionContext);
        } catch (HandledException he) {
            return;
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (!TextUtils.isEmpty(mBrandV1.protocolUri)) {
                // A fresh map is always passed, empty when the model has no analytics or tags; the
                // model's own map is only read.
                Map<String, Object> dTags = new HashMap<String, Object>();
                if ((mBrandV1.analytics != null) && (mBrandV1.analytics.tags != null)) {
                    dTags.putAll(mBrandV1.analytics.tags);
                }

                // Unlike the banner, this sends both the container and the tile position of the
                // brand.
                AnalyticsHelper.performInteraction(mSectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(mBrandV1.protocolUri), dTags, null, mBrandV1.getContainerPosition(), mBrandV1.getTilePosition());
            }
        } catch (HandledException he) {
            return;
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Reached only through the proxy's favourite branch. It sends the current model's love data
     * with mSectionContext as the context.
     */
    private void favorite() {
        // Updates the favorite button once the request reports its state.
        FavoriteHelper.FavoriteFiller filler = new FavoriteHelper.FavoriteFiller() {
            @Override
            public void setFavoriteFilled(boolean filled) {
                // Failures while updating the button are caught here, so they are logged rather
                // than thrown back into the request code.
                try {
                    mFavoriteButton.setFavoriteFilled(filled);
                } catch (HandledException he) {
                    return;
                } catch (Throwable e) {
                    ErrorHelper.log(e);
                }
            }
        };

        // Create the favorite request.
        FavoriteHelper.createFavoriteRequest(mBrandV1.love, filler, mSectionContext);
    }
}
