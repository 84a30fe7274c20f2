/*
 * Shows a header with a square image, HTML title, subtitle, body and learn-more text, plus
 * optional favorite and notify buttons. bindView wraps the caller's section context in a proxy and
 * gives that proxy to both buttons, so a favorite intent from the favorite button comes back to
 * this view as a favorite request. The view fills the favorite button through setFavoriteFilled
 * and refreshes the notify button on error. A click anywhere on the view opens the model's modal
 * in a learn-more dialog.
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
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV4Model;
import com.dortatia.android.sections.util.Love;
import com.dortatia.android.sections.util.Notify;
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

public class HeaderV4View extends LinearLayout implements View.OnClickListener, FavoriteHelper.FavoriteFiller, NotifyButton.NotifyListener {
    SquareZuImageView mImage;
    HtmlTextView mTitleSpan;
    HtmlTextView mSubtitleSpan;
    HtmlTextView mBodySpan;
    HtmlTextView mLearnMoreSpan;
    FavoriteButton mFavoriteButton;
    NotifyButton mNotifyButton;
    HeaderV4Model mHeaderV4;
    SectionsHelper.SectionContext mSectionContext;

    public HeaderV4View(Context context) {
        super(context);
    }

    public HeaderV4View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderV4View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            mImage = (SquareZuImageView) findViewById(R.id.image);
            mTitleSpan = (HtmlTextView) findViewById(R.id.title_span);
            mSubtitleSpan = (HtmlTextView) findViewById(R.id.subtitle_span);
            mBodySpan = (HtmlTextView) findViewById(R.id.body_span);
            mFavoriteButton = (FavoriteButton) findViewById(R.id.favorite_button);
            mNotifyButton = (NotifyButton) findViewById(R.id.notify_button);
            mLearnMoreSpan = (HtmlTextView) findViewById(R.id.learn_more);
            // The whole header is the click target; onClick acts only when the model has a modal.
            setOnClickListener(this);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void bindView(final HeaderV4Model headerV4, final SectionsHelper.SectionContext context) {
        try {
            this.mHeaderV4 = headerV4;
            // Wraps the caller's context. Favorite intent URIs become a favorite request for
            // headerV4.love, filled back into this view. All other URIs pass through unchanged. It
            // is rebuilt on each bind, so it always uses the current model.
            this.mSectionContext = new SectionsHelper.SectionContextProxy(context) {
                @Override public void onFragmentInteraction(Uri navigationUri, int position) {
                    try {
                        int matchCode = UriHelper.Navigation.fragmentUriMatcher.match(navigationUri);
                        switch (matchCode) {
                            case UriHelper.MatcherCodes.CODE_FAVORITE_INTENT: {
                                // Passing this view as the filler lets the request result reach
                                // setFavoriteFilled.
                                FavoriteHelper.createFavoriteRequest(headerV4.love, HeaderV4View.this, context);
                                break;
                            }
                            default: {
                                context.onFragmentInteraction(navigationUri, position);
                                break;
                            }
                        }
                    } catch (HandledException ignored) {
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            };

            // Each span clears to empty text rather than hiding, so a rebind never keeps the
            // previous text.
            if (!TextUtils.isEmpty(headerV4.titleSpan)) {
                mTitleSpan.setHtmlFromString(mHeaderV4.titleSpan);
            } else {
                mTitleSpan.setHtmlFromString("");
            }

            if (!TextUtils.isEmpty(mHeaderV4.subtitleSpan)) {
                mSubtitleSpan.setHtmlFromString(mHeaderV4.subtitleSpan);
            } else {
                mSubtitleSpan.setHtmlFromString("");
            }

            if (!TextUtils.isEmpty(mHeaderV4.bodySpan)) {
                mBodySpan.setHtmlFromString(mHeaderV4.bodySpan);
            } else {
                mBodySpan.setHtmlFromString("");
            }

            // The learn_more view may be absent from the layout, in which case findViewById left
            // it null and this step is skipped.
            if (mLearnMoreSpan != null) {
                if (!TextUtils.isEmpty(mHeaderV4.learnMoreSpan)) {
                    mLearnMoreSpan.setHtmlFromString(mHeaderV4.learnMoreSpan);
                } else {
                    mLearnMoreSpan.setHtmlFromString("");
                }
            }

            if (!TextUtils.isEmpty(headerV4.imageUrl)) {
                // The image URL is passed through ImageType.CATEGORY_LIST.buildUrl before loading;
                // with no URL the old drawable is cleared.
                ImageLoaderHelper.loadImageFromUrl(mImage, ImageType.CATEGORY_LIST.buildUrl(headerV4.imageUrl));
            } else {
                mImage.setImageDrawable(null);
            }

            Love love = mHeaderV4.love;
            if (love != null) {
                // The button gets the proxy context, so its interactions go through the favorite
                // handling above.
                mFavoriteButton.setData(love, mSectionContext);
                mFavoriteButton.setVisibility(View.VISIBLE);
            } else {
                mFavoriteButton.setVisibility(View.GONE);
            }

            Notify notify = mHeaderV4.notify;
            if (notify != null) {
                // This view is the notify listener; of its callbacks only onNotifyError does
                // anything.
                mNotifyButton.setData(notify, this, mSectionContext);
                mNotifyButton.setVisibility(View.VISIBLE);
            } else {
                mNotifyButton.setVisibility(View.GONE);
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Without a bound model or a modal the click is ignored.
            if (mHeaderV4 != null && mHeaderV4.modal != null) {
                // The dialog is shown on the main activity's fragment manager under
                // LearnMoreDialogFragment.TAG.
                FragmentManager fm = ActivityHelper.I.getMainActivity().getMainFragmentManager();
                LearnMoreDialogFragment fragmentDialog = LearnMoreDialogFragment.newInstance(mHeaderV4.modal, null);
                fragmentDialog.show(fm, LearnMoreDialogFragment.TAG);
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void setFavoriteFilled(boolean filled) {
        mFavoriteButton.setFavoriteFilled(filled);
    }

    /**
     * Nothing to do when a notify request starts or ends.
     */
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
