/*
 * Full-width banner with an optional left image, HTML text and background colour, which opens the
 * model's protocol URI when tapped. onFinishInflate looks up the child views. bindView fills those
 * views from the model and keeps the model and section context for onClick. onClick reports a
 * click interaction with the parsed URI. bindView depends on the lookups, so it must run after
 * inflation.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.BannerV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class BannerV1View extends FrameLayoutInclude implements View.OnClickListener {
    private HtmlTextView bannerTextView;
    private ImageView leftImageView;
    private LinearLayout bannerContainer;
    private BannerV1Model bannerV1Model;
    private SectionsHelper.SectionContext sectionContext;

    public BannerV1View(Context context) {
        super(context);
    }

    public BannerV1View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerV1View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // If a lookup fails, a HandledException ends silently and anything else is logged; either
        // way the remaining fields stay null.
        try {
            leftImageView = this.findViewById(R.id.banner_left_image);
            bannerTextView = this.findViewById(R.id.html_text);
            bannerContainer = this.findViewById(R.id.banner_section);
        } catch (HandledException he) {
            return;
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void bindView(BannerV1Model banner, SectionsHelper.SectionContext sectionContext) {
        this.bannerV1Model = banner;
        this.sectionContext = sectionContext;
        String imageUrl = banner.leftImageUrl;
        // A null URL clears the drawable so an earlier image is not left showing. An empty string
        // still goes to the loader.
        if (imageUrl == null) {
            leftImageView.setImageDrawable(null);
        } else {
            ImageLoaderHelper.loadImageFromUrl(leftImageView, imageUrl);
        }

        bannerTextView.setHtmlFromString(banner.textSpan);
        setBackgroundColor(ColorHelper.parseColor(banner.backgroundColor));

        // The listener is attached only when a URI is present, so onClick always has a non-empty
        // protocolUri to parse.
        if (!TextUtils.isEmpty(banner.protocolUri)) {
            bannerContainer.setOnClickListener(this);
        } else {
            bannerContainer.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The no-position variant sends no container or tile position with the interaction.
            Uri uri = Uri.parse(bannerV1Model.protocolUri);
            // A banner without analytics sends no tags.
            AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, uri, bannerV1Model.analytics != null ? bannerV1Model.analytics.tags : null, null);
        } catch (HandledException he) {
            return;
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout resource backing this view.
        return R.layout.banner_v1;
    }
}
