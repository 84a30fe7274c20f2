/*
 * Displays one brand name inside a shop-by-brand group and makes it clickable. onFinishInflate
 * caches the text view, and bindView renders the model's brandNameSpan as HTML and routes taps to
 * AnalyticsHelper with the model's protocolUri.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.fullwidth.SBBGroupModel
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.SafetyHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

class ShopByBrandNameItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

  lateinit private var brandNameTextView: HtmlTextView

  override fun onFinishInflate() {
    super.onFinishInflate()
    SafetyHelper.tryCatch {
      brandNameTextView = findViewById(R.id.sbbBrandNameTextView)
    }
  }

  fun bindView(model: SBBGroupModel.SBBBrandNameModel) {
    SafetyHelper.tryCatch {
      // Set on each bind, replacing any earlier listener, so a recycled view reports taps for the
      // model it was most recently bound to.
      setOnClickListener { AnalyticsHelper.performInteraction(model, AnalyticsHelper.DLRAction.CLICK, model.protocolUri) }

      brandNameTextView.setHtmlFromString(model.brandNameSpan)
    }
  }
}
