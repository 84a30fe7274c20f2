/*
 * Displays one clickable entry of the brand index. bindView sets the entry's HTML label from
 * itemText and attaches a click handler that reports the tap through AnalyticsHelper, so
 * onFinishInflate must already have found the text view.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.fullwidth.ShopByBrandIndexItemModel
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.SafetyHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

class ShopByBrandIndexItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

  private lateinit var indexItemView: HtmlTextView

  override fun onFinishInflate() {
    super.onFinishInflate()
    SafetyHelper.tryCatch {
      indexItemView = findViewById(R.id.sbbBrandIndexItemView)
    }
  }

  fun bindView(model: ShopByBrandIndexItemModel) {
    SafetyHelper.tryCatch {
      // The listener is replaced on every bind, so a reused view reports clicks with the model it
      // was last bound to, passing that model's protocol URI along.
      setOnClickListener { AnalyticsHelper.performInteraction(model, AnalyticsHelper.DLRAction.CLICK, model.getProtocolURI()) }
      indexItemView.setHtmlFromString(model.itemText)
    }
  }
}
