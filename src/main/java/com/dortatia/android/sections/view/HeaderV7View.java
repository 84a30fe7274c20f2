/*
 * A minimal header row: an HTML title over a background color, both taken from a non-null model,
 * with each step wrapped by SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dortatia.android.R;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV7Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HeaderV7View extends FrameLayout {

    /**
     * Set once inflation finishes, and stays null if the layout lacks the id.
     */
    HtmlTextView titleTextView;

    public HeaderV7View(final Context context) {
        super(context);
    }

    public HeaderV7View(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderV7View(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        SafetyHelper.tryCatch(() -> titleTextView = findViewById(R.id.section_header_v7_title));
    }

    /**
     * Bind the input data into the View
     *
     * @param model Data object to bind into the View
     */
    public void bindView(@NonNull final HeaderV7Model model) {
        // titleTextView is found in onFinishInflate, so binding needs inflation first; this
        // parseColor call takes no fallback color, unlike the other header rows.
        SafetyHelper.tryCatch(() -> {
            // Set title text
            titleTextView.setHtmlFromString(model.titleSpan);

            // Set background color
            setBackgroundColor(ColorHelper.parseColor(model.backgroundColor));
        });
    }
}
