/*
 * Shows one brand tile with an image, HTML title and subtitle, and a favorite button, and sends
 * taps on the tile to the section's navigation handling. setData must run after inflation. It
 * stores the model and wraps the caller's section context in a proxy. The proxy keeps
 * favorite-intent URIs for this view and passes every other URI up to the parent context. Both the
 * tile's click and the favorite button use that proxy. A favorite URI ends in favorite(), which
 * asks FavoriteHelper for the request and refills the button through a callback.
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
import com.dortatia.android.sections.model.panel.cell.BrandV2Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FavoriteHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.FavoriteButton;
import com.dortatia.android.view.SnipeLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view for the section "BrandV2"
 *
 */
public class BrandV2View extends RelativeLayout implements View.OnClickListener {
    ImageView mImage;
    ImageView mIcon;
    SnipeLayout mSnipe;
    HtmlTextView mTitle;
    HtmlTextView mSubtitle;
    FavoriteButton mFavoriteButton;

    /**
     * Model from the last setData. It is null until then, so a click before binding throws inside
     * onClick and the error is only logged.
     */
    BrandV2Model mBrandV2;
    /**
     * Proxy built in setData around the caller's context. This proxy, not the parent, is given to
     * the favorite button and used for clicks.
     */
    SectionsHelper.SectionContext mSectionContext;
    /**
     * Context passed to setData, kept so the proxy can forward non-favorite URIs to it.
     */
    SectionsHelper.SectionContext mParentSectionContext;

    public BrandV2View(Context context) {
        super(context);
    }

    public BrandV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandV2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {

            mImage = findViewById(R.id.brand_image);
            mIcon = findViewById(R.id.shipping_gcd_icon);
            mSnipe = findViewById(R.id.snipe);
            mTitle = findViewById(R.id.brand_title);
            mSubtitle = findViewById(R.id.brand_subtitle);
            mFavoriteButton = findViewById(R.id.favorite_button);

            setOnClickListener(this);

        } catch (HandledException e) {
            /* already handled */
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void setData(BrandV2Model brandV2, int margin, boolean hasMarginEnd, final SectionsHelper.SectionContext context) {
        try {
            mBrandV2 = brandV2;
            mParentSectionContext = context;
            mSectionContext = new SectionsHelper.SectionContextProxy(context) {
                @Override
                public void onFragmentInteraction(Uri uri, int position) {
                    try {
                        // Only the favorite-intent code is kept here. Any other match result,
                        // including a URI the matcher does not know, goes to the parent with its
                        // position unchanged.
                        if (UriHelper.Navigation.fragmentUriMatcher.match(uri) != UriHelper.MatcherCodes.CODE_FAVORITE_INTENT) {
                            // Pass it up unchanged.
                            mParentSectionContext.onFragmentInteraction(uri, position);
                        } else {
                            // Handle favorite link by updating button
                            favorite();
                        }
                    } catch (HandledException e) {
                       /* already handled */
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            };

            // A negative margin such as -1 leaves the layout params alone. Otherwise a margin of
            // 12 with hasMarginEnd false gives left 12 and right 0, and with it true gives 12 on
            // both sides. The cast requires the parent to have supplied MarginLayoutParams.
            if (margin > -1) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) getLayoutParams();
                mp.leftMargin = margin;
                if (hasMarginEnd) {
                    mp.rightMargin = margin;
                } else {
                    mp.rightMargin = 0;
                }
                setLayoutParams(mp);
            }

            // With no image URL the image view is not touched, so it keeps whatever it last
            // showed.
            if (!TextUtils.isEmpty(mBrandV2.imageUrl)) {
                ImageLoaderHelper.loadImageFromUrl(mImage, ImageType.CATEGORY_LIST.buildUrl(mBrandV2.imageUrl));
            }

            // An empty title is written as an empty string rather than skipped, so a reused view
            // does not keep the previous brand's title. The subtitle below follows the same rule.
            if (!TextUtils.isEmpty(mBrandV2.titleSpan)) {
                mTitle.setHtmlFromString(mBrandV2.titleSpan);
            } else {
                mTitle.setHtmlFromString("");
            }

            if (!TextUtils.isEmpty(mBrandV2.subtitleSpan)) {
                mSubtitle.setHtmlFromString(mBrandV2.subtitleSpan);
            } else {
                mSubtitle.setHtmlFromString("");
            }

            mFavoriteButton.setData(mBrandV2.love, mSectionContext);
        } catch (HandledException e) {
           /* already handled */
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Taps without a protocol URI do nothing. The URI goes through the proxy, so one that
            // matches the favorite intent toggles the favorite instead of navigating.
            if (!TextUtils.isEmpty(mBrandV2.protocolUri)) {
                mSectionContext.onFragmentInteraction(Uri.parse(mBrandV2.protocolUri), SectionsHelper.NO_POSITION);
            }
        } catch (HandledException e) {
           /* already handled */
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    private void favorite() {
        // Callback FavoriteHelper uses to report the new favorite state. It only updates the
        // button and logs its own failures.
        FavoriteHelper.FavoriteFiller filler = new FavoriteHelper.FavoriteFiller() {
            @Override
            public void setFavoriteFilled(boolean favoriteFilled) {
                try {
                    mFavoriteButton.setFavoriteFilled(favoriteFilled);
                } catch (HandledException e) {
           /* already handled */
                } catch (Throwable e) {
                    ErrorHelper.log(e);
                }
            }
        };

        // The proxy context is passed, so any URI FavoriteHelper sends through it is filtered by
        // the same favorite check.
        FavoriteHelper.createFavoriteRequest(mBrandV2.love, filler, mSectionContext);
    }
}
