/*
 * Builds a banner row: an image sized from the model's height and aspect ratio sits beside an
 * optional HTML title on a coloured container. bindView adjusts padding and margins through
 * BindHelper, sets the background and the title's visibility, and then calls updateView.
 * updateView creates fresh RelativeLayout params for the image and the title on every call, then
 * loads the image, so it can also be called alone to redo sizing and alignment.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.layout.BannerV2;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class BannerV2View extends LinearLayout {
    public static final String TAG = BannerV2View.class.getSimpleName();

    public RelativeLayout bannerV2Container;
    public ImageView bannerV2ImageView;
    public HtmlTextView bannerV2TextView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            bannerV2TextView = this.findViewById(R.id.banner_v2_html_text);
            bannerV2Container = this.findViewById(R.id.banner_v2_container);
            bannerV2ImageView = this.findViewById(R.id.banner_v2_image_view);
        } catch (HandledException he) {
            return;
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public BannerV2View(Context context) {
        super(context);
    }

    public BannerV2View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerV2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindView(BannerV2 banner, SectionsHelper.SectionContext sectionContext) {
        // Offsets the parent's left padding before the container's left and right margins are
        // applied.
        BindHelper.undoParentLeftPadding(this, sectionContext);
        BindHelper.setLeftRightMargin(bannerV2Container, sectionContext);
        // Color.TRANSPARENT is passed as the colour to use alongside the model's value.
        bannerV2Container.setBackgroundColor(ColorHelper.parseColor(banner.backgroundColor, Color.TRANSPARENT));
        // An empty or null title hides the text view, so it takes no space.
        if (!TextUtils.isEmpty(banner.titleSpan)) {
            bannerV2TextView.setVisibility(View.VISIBLE);
            bannerV2TextView.setHtmlFromString(banner.titleSpan);
        } else {
            bannerV2TextView.setVisibility(GONE);
        }
        updateView(banner);
    }

    public void updateView(BannerV2 banner) {
        // Width in dp is the aspect ratio times the height, rounded. For example, a ratio of 1.5
        // with a height of 40 gives 60, and both values are converted to pixels below.
        final int widthPx = Math.round(banner.imageAspectRatio * banner.height);
        final RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(DisplayUtil.convertDpToPx(widthPx), DisplayUtil.convertDpToPx(banner.height));
        // The title wraps its width but has the same height as the image, so the two line up
        // vertically.
        final RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.convertDpToPx(banner.height));

        // Only "left" and "right" add rules. Any other value leaves both views without alignment
        // rules, and a null imageAlignment throws here.
        if( banner.imageAlignment.equals("left")) {
            imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // On phones the title is also anchored beside the image so the two do not overlap. On
            // other devices it only aligns to the parent's opposite edge.
            if(DeviceHelper.INSTANCE.isPhone()) {
                titleParams.addRule(RelativeLayout.RIGHT_OF, bannerV2ImageView.getId());
            }
        }
        if( banner.imageAlignment.equals("right")) {
            imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            if(DeviceHelper.INSTANCE.isPhone()) {
                titleParams.addRule(RelativeLayout.LEFT_OF, bannerV2ImageView.getId());
            }
        }

        bannerV2ImageView.setLayoutParams(imageViewParams);
        // These margins are 16 raw pixels, not dp run through convertDpToPx like the sizes above.
        titleParams.leftMargin = 16;
        titleParams.rightMargin = 16;
        bannerV2TextView.setLayoutParams(titleParams);
        // Loading starts after the new params are set, so the image fills the computed size.
        ImageLoaderHelper.loadImageFromUrl(bannerV2ImageView, banner.imageUrl);
    }
}
