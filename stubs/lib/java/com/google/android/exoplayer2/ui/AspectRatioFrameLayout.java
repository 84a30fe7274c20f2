// Stand-in for com.google.android.exoplayer2.ui.AspectRatioFrameLayout (2.8-era API, not served): the frame that
// holds the video surface; a plain FrameLayout here.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AspectRatioFrameLayout extends FrameLayout {
    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
