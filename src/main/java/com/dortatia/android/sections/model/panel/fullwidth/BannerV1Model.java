/*
 * Model for the banner_v1 section: a header-style banner with an optional left image, HTML text on
 * a coloured background, and a tap target given by protocolUri. It can be bound in two ways.
 * bindViewHolder goes through BannerV1ViewHolder, which fills its subviews directly and handles
 * clicks. bindView(View, SectionContext) hands the model to a BannerV1View. Analytics treat it as
 * a tile keyed by protocolUri, and getLayoutId supplies the banner layout.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel;
import com.dortatia.android.sections.view.BannerV1View;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

import org.sufficientlysecure.htmltextview.HtmlTextView;

@Section(sectionKey = "banner_v1")
public class BannerV1Model extends HeaderModel {
    //<editor-fold desc="Model constructors and data">
    public String backgroundColor;

    public String id;

    public String leftImageUrl;

    public String protocolUri;

    public String textSpan;
    //</editor-fold>

    //<editor-fold desc="Default SapiModel Overrides">
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.BANNER_V1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        BannerV1ViewHolder bannerV1ViewHolder = (BannerV1ViewHolder) viewHolder;
        bannerV1ViewHolder.bindView(this);
    }

    @Override
    public void bindView(View view, SectionsHelper.SectionContext sectionContext) {
        BannerV1View bannerV1View = (BannerV1View) view;
        // This path bypasses BannerV1ViewHolder, and the view receives the caller's context
        // instead of one looked up from the model.
        bannerV1View.bindView(this, sectionContext);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

    @Override
    public int getLayoutId() {
        return R.layout.section_banner_v1;
    }
    //</editor-fold>

    //<editor-fold desc="ViewHolder">
    public static class BannerV1ViewHolder extends SectionsViewHolder implements View.OnClickListener {
        String mProtocolUri;

        SectionsHelper.SectionContext mSectionContext;

        HtmlTextView mTextSpan;

        ImageView mLeftImageUrl;

        LinearLayout mBannerSection;

        View mRootView;

        public BannerV1ViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;
            // One listener is registered per holder for its lifetime. Each bind only changes
            // mProtocolUri and mSectionContext, which onClick reads.
            mRootView.setOnClickListener(this);
            // These ids must exist in the inflated layout. Otherwise findViewById returns null,
            // and the first bind throws and is logged.
            mTextSpan = (HtmlTextView) mRootView.findViewById(R.id.html_text);
            mLeftImageUrl = (ImageView) mRootView.findViewById(R.id.banner_left_image);
            mBannerSection = (LinearLayout) mRootView.findViewById(R.id.banner_section);
        }

        public void bindView(BannerV1Model model) {
            try {
                mSectionContext = getSectionContext(model);

                if (model.leftImageUrl == null) {
                    // Clearing the drawable keeps a recycled holder from still showing the
                    // previous banner's image when this banner has none. An empty string is not
                    // treated as missing and goes to the loader.
                    mLeftImageUrl.setImageDrawable(null);
                } else {
                    ImageLoaderHelper.loadImageFromUrl(mLeftImageUrl, model.leftImageUrl);
                }

                mTextSpan.setHtmlFromString(model.textSpan);
                mBannerSection.setBackgroundColor(ColorHelper.parseColor(model.backgroundColor));
                mProtocolUri = model.protocolUri;

                // Runs last, using the context stored at the start of this bind.
                BindHelper.undoParentLeftPadding(mRootView, mSectionContext);
            } catch (HandledException handledException) {
                // swallow
            } catch (Throwable throwable) {
                // A failure skips the remaining steps, so the later subviews keep what they showed
                // before. The error is logged rather than thrown to the adapter.
                ErrorHelper.log(throwable);
            }
        }

        @Override
        public void onClick(View v) {
            try {
                // TextUtils.isEmpty treats null and the empty string alike. A tap before any bind,
                // or on a banner without a URI, does nothing.
                if (!TextUtils.isEmpty(mProtocolUri)) {
                    // The click is reported without an item position, using the context saved at
                    // bind time. The two trailing arguments are null.
                    AnalyticsHelper.performInteractionNoPosition(mSectionContext,
                                                                 AnalyticsHelper.DLRAction.CLICK,
                                                                 Uri.parse(mProtocolUri),
                                                                 null,
                                                                 null);
                }
            } catch (HandledException handledException) {
                // swallow
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    }
    //</editor-fold>
}
