// Stand-in for com.google.android.exoplayer2.ui.SubtitleView (2.8-era API, not served): shows the current
// captions. The stand-in player produces no captions, so there is nothing to draw.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

public final class SubtitleView extends View {
    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCues(@Nullable List<?> cues) {
        invalidate();
    }

    public void setUserDefaultStyle() {
    }

    public void setFractionalTextSize(float fractionOfHeight) {
    }
}
