/*
 * A header row that shows an HTML title on a model background color and an optional subtitle badge
 * with its own color and rounded top corners. A null model hides the whole row. Otherwise the
 * model's custom margins are applied, falling back to BindHelper's right margin when
 * applyCustomMargins returns false.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV8Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HeaderV8View extends LinearLayout {

    private HtmlTextView titleView;
    private HtmlTextView subtitleView;

    /**
     * GradientDrawable reads these as x,y radius pairs clockwise from the top left, so only the
     * two top corners are rounded by 2px and the badge sits flat along its bottom edge.
     */
    private static final float[] SUBTITLE_BKG_CORNER_RADII = {
            2, 2,   // top left radius in px
            2, 2,   // top right radius in px
            0, 0,   // bottom right radius in px
            0, 0    // bottom left radius in px
    };

    private static final int CORNER_RADIUS = 2;

    public HeaderV8View(final Context context) {
        super(context);
    }

    public HeaderV8View(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderV8View(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        SafetyHelper.tryCatch(() -> {
            titleView = findViewById(R.id.section_header_v8_title_view);
            subtitleView = findViewById(R.id.section_header_v8_subtitle_view);
        });
    }

    public void bindData(HeaderV8Model model) {
        if (model != null) {
            if (!model.applyCustomMargins(this)) {
                BindHelper.setRightMargin(this, model);
            }

            // Shown again explicitly because an earlier null model may have hidden this reused
            // row.
            setVisibility(VISIBLE);

            // orders_main_page_header_background is passed to parseColor as the fallback for the
            // model's color.
            int defColor = getResources().getColor(R.color.orders_main_page_header_background);
            int color = ColorHelper.parseColor(model.backgroundColor, defColor);
            setBackgroundColor(color);

            titleView.setHtmlFromString(model.titleSpan);
            setSubtitleView(model.subtitleSpan, model.subtitleBackgroundColor);
        } else {
            setVisibility(GONE);
        }
    }

    private void setSubtitleView(String subtitleSpan, String subtitleBackgroundColor) {
        SafetyHelper.tryCatch(() -> {
            // An empty or null subtitle removes the badge from the layout; a present one is made
            // visible again because a previous bind may have hidden it.
            if (TextUtils.isEmpty(subtitleSpan)) {
                subtitleView.setVisibility(GONE);
            } else {
                subtitleView.setVisibility(VISIBLE);
                subtitleView.setHtmlFromString(subtitleSpan);

                int defColor = getResources().getColor(R.color.white);
                int color = ColorHelper.parseColor(subtitleBackgroundColor, defColor);

                // A new drawable is built on each bind, so one row's badge color is never shared
                // with another's.
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setCornerRadii(SUBTITLE_BKG_CORNER_RADII);
                shape.setColor(color);

                subtitleView.setBackground(shape);
            }
        });
    }
}
