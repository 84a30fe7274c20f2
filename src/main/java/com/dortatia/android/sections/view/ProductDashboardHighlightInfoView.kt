/*
 * Shows one highlighted HTML title in a product dashboard section and sends taps on it to the
 * section context. The layout comes from getLayoutId. onFinishInflate finds the container and
 * title and registers this view as the title's click listener. setData later supplies the
 * HighlightInfo that onClick reads. The whole view is hidden whenever the title span is null or
 * empty.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model.HighlightInfo
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.ViewHelper

import org.sufficientlysecure.htmltextview.HtmlTextView

class ProductDashboardHighlightInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayoutInclude(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var highlightInfoContainer: FrameLayout
    private lateinit var highlightInfoTextView: HtmlTextView
    private lateinit var highlightInfo: HighlightInfo

    override fun getLayoutId(): Int {
        return R.layout.section_product_dashboard_impl_highlight_info
    }

    /**
     * The click listener is attached before any data exists. highlightInfo stays unset until
     * setData runs, so onClick relies on setData having been called first.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            highlightInfoContainer = findViewById(R.id.highlight_info_container)
            highlightInfoTextView = findViewById(R.id.highlight_info_title)
            highlightInfoTextView.setOnClickListener(this)
        }
    }

    fun setData(highlightInfo: HighlightInfo, sectionContext: SectionsHelper.SectionContext?) {
        SafetyHelper.tryCatch {
            this.highlightInfo = highlightInfo
            setSectionContext(sectionContext)

            BindHelper.setLeftRightMargin(highlightInfoContainer, sectionContext)
            BindHelper.undoParentLeftPadding(this, sectionContext)

            ViewHelper.setHtmlTextOrHide(highlightInfoTextView, highlightInfo.titleSpan)
            ViewHelper.setTextAlignment(highlightInfoTextView, highlightInfo.textAlignment)
            // This sets the visibility of the whole view, not only the text view, so an empty
            // highlight takes no space. For example, a null or "" titleSpan gives GONE.
            visibility = if (highlightInfo.titleSpan?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View) {
        SafetyHelper.tryCatch {
            // A null or empty protocolUri makes the tap do nothing. Otherwise the parsed URI goes
            // to the inherited section context with NO_POSITION.
            if (highlightInfo.protocolUri?.isNotEmpty() == true) {
                mSectionContext.onFragmentInteraction(Uri.parse(highlightInfo.protocolUri), SectionsHelper.NO_POSITION)
            }
        }
    }
}
