/*
 * A header row that fills an image, title, subtitle, optional body and learn-more HTML, a favorite
 * button and a notify button from one header model, and opens a learn-more dialog when the row is
 * tapped and the model carries a modal. onFinishInflate must run before bindView, since it looks
 * up the child views and makes the whole row its own click listener. bindView wraps the caller's
 * section context in a proxy that turns favorite-intent URIs into a favorite request answered
 * through setFavoriteFilled, and hands that proxy to both buttons. Each entry point drops
 * HandledException and logs any other Throwable instead of throwing.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.dortatia.android.R;
import com.dortatia.android.fragment.LearnMoreDialogFragment;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV5Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FavoriteHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.FavoriteButton;
import com.dortatia.android.view.NotifyButton;
import com.dortatia.android.view.SquareZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HeaderV5View extends LinearLayout implements View.OnClickListener, FavoriteHelper.FavoriteFiller, NotifyButton.NotifyListener {

    /**
     * Set by bindView and read by onClick; while it is null, taps do nothing.
     */
    HeaderV5Model mHeaderV5;
    /**
     * Holds the proxy built in bindView, not the context the caller passed, so the buttons'
     * favorite interactions are intercepted.
     */
    SectionsHelper.SectionContext mSectionContext;

    SquareZuImageView mImage;
    HtmlTextView mTitleSpan;
    HtmlTextView mSubtitleSpan;
    HtmlTextView mBodySpan;
    FavoriteButton mFavoriteButton;
    NotifyButton mNotifyButton;
    HtmlTextView mLearnMoreSpan;

    public HeaderV5View(final Context context) {
        super(context);
    }

    public HeaderV5View(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderV5View(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // findViewById gives null for ids absent from the layout; body, learn-more and
            // favorite are null-checked in bindView, while the other views are used directly
            // there.
            mImage = (SquareZuImageView) findViewById(R.id.image);
            mTitleSpan = (HtmlTextView) findViewById(R.id.title_span);
            mSubtitleSpan = (HtmlTextView) findViewById(R.id.subtitle_span);
            mBodySpan = (HtmlTextView) findViewById(R.id.body_span);
            mFavoriteButton = (FavoriteButton) findViewById(R.id.favorite_button);
            mNotifyButton = (NotifyButton) findViewById(R.id.notify_button);
            mLearnMoreSpan = (HtmlTextView) findViewById(R.id.learn_more);
            this.setOnClickListener(this);
        } catch (HandledException ignored) {
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    public void bindView(final HeaderV5Model headerV5, final SectionsHelper.SectionContext context) {
        try {
            mHeaderV5 = headerV5;
            // Kept so the proxy forwards to the caller's context; calling through mSectionContext
            // inside the proxy would reach the proxy itself and recurse.
            final SectionsHelper.SectionContext sectionContext = context;
            mSectionContext = new SectionsHelper.SectionContextProxy(context) {
                @Override
                public void onFragmentInteraction(final Uri uri, final int requestCode) {
                    try {
                        if (UriHelper.Navigation.fragmentUriMatcher.match(uri) != UriHelper.MatcherCodes.CODE_FAVORITE_INTENT) {
                            sectionContext.onFragmentInteraction(uri, requestCode);
                        } else {
                            // Uses the love value of the model passed to this bind, captured by
                            // the closure, and names this view as the filler so the outcome comes
                            // back through setFavoriteFilled.
                            FavoriteHelper.createFavoriteRequest(headerV5.love, HeaderV5View.this, sectionContext);
                        }
                    } catch (HandledException ignored) {
                    } catch (Throwable throwable) {
                        ErrorHelper.log(throwable);
                    }
                }
            };

            // Empty or null spans are set to an empty string so a reused row never keeps text from
            // an earlier model.
            if (!TextUtils.isEmpty(headerV5.titleSpan)) {
                mTitleSpan.setHtmlFromString(mHeaderV5.titleSpan);
            } else {
                mTitleSpan.setHtmlFromString("");
            }
            if (!TextUtils.isEmpty(mHeaderV5.subtitleSpan)) {
                mSubtitleSpan.setHtmlFromString(mHeaderV5.subtitleSpan);
            } else {
                mSubtitleSpan.setHtmlFromString("");
            }
            if (mBodySpan != null) {
                if (!TextUtils.isEmpty(mHeaderV5.bodySpan)) {
                    mBodySpan.setHtmlFromString(mHeaderV5.bodySpan);
                } else {
                    mBodySpan.setHtmlFromString("");
                }
            }
            if (mLearnMoreSpan != null) {
                if (!TextUtils.isEmpty(mHeaderV5.learnMoreSpan)) {
                    mLearnMoreSpan.setHtmlFromString(mHeaderV5.learnMoreSpan);
                } else {
                    mLearnMoreSpan.setHtmlFromString("");
                }
            }

            // With a URL, the CATEGORY_LIST image type builds the address that is loaded; without
            // one, a null drawable clears any earlier image.
            if (!TextUtils.isEmpty(mHeaderV5.imageUrl)) {
                ImageLoaderHelper.loadImageFromUrl(mImage, ImageType.CATEGORY_LIST.buildUrl(mHeaderV5.imageUrl));
            } else {
                mImage.setImageDrawable(null);
            }
            if (mFavoriteButton != null) {
                mFavoriteButton.setData(mHeaderV5.love, mSectionContext);
            }
            // Without notify data the button is GONE and takes no space; with it, this view is the
            // listener that receives the start, end and error callbacks.
            if (mHeaderV5.notify != null) {
                mNotifyButton.setData(mHeaderV5.notify, this, mSectionContext);
                mNotifyButton.setVisibility(VISIBLE);
            } else {
                mNotifyButton.setVisibility(GONE);
            }
        } catch (HandledException ignored) {
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onClick(final View v) {
        try {
            if (mHeaderV5 != null && mHeaderV5.modal != null) {
                final FragmentManager fragmentManager = ActivityHelper.I.getMainActivity().getMainFragmentManager();
                // The dialog gets no second argument and is shown on the main activity's fragment
                // manager under its own tag.
                final LearnMoreDialogFragment learnMoreDialogFragment = LearnMoreDialogFragment.newInstance(mHeaderV5.modal, null);
                learnMoreDialogFragment.show(fragmentManager, LearnMoreDialogFragment.TAG);
            }
        } catch (HandledException ignored) {
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void setFavoriteFilled(boolean filled) {
        try {
            if (mFavoriteButton != null) {
                mFavoriteButton.setFavoriteFilled(filled);
            }
        } catch (HandledException ignored) {
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onNotifyStart() {
    }

    @Override
    public void onNotifyEnd() {
    }

    /** A refused reminder has been flipped back in the model: the button shows it again. */
    @Override
    public void onNotifyError() {
        mNotifyButton.updateView();
    }
}
