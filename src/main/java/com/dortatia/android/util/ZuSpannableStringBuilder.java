package com.dortatia.android.util;

import android.text.SpannableStringBuilder;

// NOTE: instantiate this class every time a new markup string is instantiated BEFORE the markup is parsed
// *** each instance is reusable for a specific markup string
public class ZuSpannableStringBuilder extends SpannableStringBuilder implements Countdown.TimeUpdatedListener {
    private static final String TAG = ZuSpannableStringBuilder.class.getSimpleName();

    private SpanUpdateListener spanUpdateListener;

    /**
     * Does nothing until a listener is set. The spans are collected once, and each position is
     * read again before replacing, because earlier replacements shift later spans when display
     * times change length.
     */
    @Override
    public void onTick(String timeRemaining) {
        try {
            if (spanUpdateListener != null) {
                int length = length();
                Countdown[] spans = getSpans(0, length, Countdown.class);
                for (Countdown span : spans) {
                    int spanStart = getSpanStart(span);
                    int spanEnd = getSpanEnd(span);
                    replace(spanStart, spanEnd, span.getCurrentDisplayTime());
                }
                spanUpdateListener.spanUpdated(this); // fires only once per tick (when all spans have been updated)
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public interface SpanUpdateListener {
        void spanUpdated(ZuSpannableStringBuilder spannableString);
    }

    /**
     * A non-null listener starts every countdown span, and null resets them. Only spans present at
     * this point are affected, so parse the markup into this builder first.
     */
    public void setSpanUpdateListener(SpanUpdateListener spanUpdateListener) {
        this.spanUpdateListener = spanUpdateListener;
        updateSpanCountdowns();
    }

    private void updateSpanCountdowns() {
        int length = length();
        Countdown[] spans = getSpans(0, length, Countdown.class);
        for (Countdown span : spans) {
            if (spanUpdateListener != null) {
                span.start();
            } else {
                span.reset();
            }
        }
    }
}
