/*
 * Binds a header model into this LinearLayout as an HTML title, an optional HTML subtitle and a
 * background color. The two text views are looked up once after inflation, and bindView relies on
 * onFinishInflate having assigned them.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderNoPaddingModel
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.SafetyHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Simple section with html title and subtitle.
 */
class HeaderNoPaddingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var titleTextView: HtmlTextView
    private lateinit var subTitleTextView: HtmlTextView

    /**
     * Looks up the child views once inflation is done, since findViewById cannot find them before
     * then.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            titleTextView = findViewById(R.id.headerNoPaddingTitleTextView)
            subTitleTextView = findViewById(R.id.headerNoPaddingSubtitleTextView)
        }
    }

    fun bindView(model: HeaderNoPaddingModel) {
        titleTextView.setHtmlFromString(model.titleSpan)
        // The subtitle is shown only when its span is non-null and non-empty.
        if (!model.subtitleSpan.isNullOrEmpty()) {
            subTitleTextView.setHtmlFromString(model.subtitleSpan)
            subTitleTextView.visibility = View.VISIBLE
        } else {
            // The text is cleared as well as hidden, so a view bound again with no subtitle keeps
            // none of the old text.
            subTitleTextView.setHtmlFromString("")
            subTitleTextView.visibility = View.GONE
        }
        // Color.TRANSPARENT is passed as the second argument to ColorHelper.parseColor, next to
        // the model's color string.
        setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, Color.TRANSPARENT))
    }
}
