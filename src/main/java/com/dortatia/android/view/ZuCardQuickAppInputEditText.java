package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

/**
 * TextInputEditText that reports every caret or selection move to one listener, so a formatting
 * watcher can keep the caret where its template needs it.
 */
public class ZuCardQuickAppInputEditText extends TextInputEditText {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(TextInputEditText inputEditText, int selStart, int selEnd);
    }

    @Nullable
    private OnSelectionChangedListener listener;

    public ZuCardQuickAppInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuCardQuickAppInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setListener(@Nullable OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // TextView calls this from its constructor, before the listener field exists.
        if (listener != null) {
            listener.onSelectionChanged(this, selStart, selEnd);
        }
    }
}
