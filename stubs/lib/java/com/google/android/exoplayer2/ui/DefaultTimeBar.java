// Stand-in for com.google.android.exoplayer2.ui.DefaultTimeBar (2.8-era API, not served): the progress bar in
// the player controls; a plain View here.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class DefaultTimeBar extends View {
    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
