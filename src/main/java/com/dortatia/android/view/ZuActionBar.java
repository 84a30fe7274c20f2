package com.dortatia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortatia.android.R;

/**
 * Custom action bar view with a title above an optional subtitle. It keeps the strings it was
 * bound with so the activity can save and restore them.
 */
public class ZuActionBar extends LinearLayout {

    @Nullable
    private String title;
    @Nullable
    private String subtitle;

    public ZuActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An empty subtitle hides its line. A null title shows as empty.
     */
    public void bindView(@Nullable String title, @Nullable String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        ((TextView) findViewById(R.id.actionbar_title)).setText(title);
        TextView subtitleView = findViewById(R.id.actionbar_subtitle);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }
}
