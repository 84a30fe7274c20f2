/*
 * Shows one highlight-savings model as a clickable block with an HTML title, a background colour
 * and a remote image behind the title. Clicking it passes the model's protocol URI to the section
 * context and logs the click. onFinishInflate must run before bindData, because bindData writes to
 * title, which is lateinit and is only assigned there.
 */
package com.dortatia.android.highlightsavings.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.layout.HighlightSavingsV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.SafetyHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

class HighlightSavingsV1View @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var title: HtmlTextView

    private var highlightSavingsV1Model: HighlightSavingsV1Model? = null

    fun bindData(model: HighlightSavingsV1Model) {
        SafetyHelper.tryCatch {
            highlightSavingsV1Model = model
            title.setHtmlFromString(model.titleSpan)
            // The second argument, -0x1, is the int 0xFFFFFFFF, which is opaque white as an ARGB
            // colour.
            setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, -0x1))
            // The image goes onto the title view's background, not onto this layout's.
            ImageLoaderHelper.loadBackgroundFromUrl(model.highlightMarkImage.url, title)
            // The listener captures the model argument rather than the field, and each bind
            // replaces the previous listener.
            setOnClickListener {
                SafetyHelper.tryCatch {
                    model.sectionContext.onFragmentInteraction(Uri.parse(model.protocolUri),
                            SectionsHelper.NO_POSITION)
                    AnalyticsHelper.logHandledUserActionNoPosition(model.sectionContext,
                            AnalyticsHelper.DLRAction.CLICK,
                            Uri.parse(model.protocolUri),
                            model.analyticsTags, null)
                }

            }

        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            title = findViewById(R.id.section_highlight_savings_v1_title)
        }
    }
}
