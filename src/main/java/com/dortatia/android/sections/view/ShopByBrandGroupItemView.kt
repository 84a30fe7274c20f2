/*
 * Shows one group heading in the shop-by-brand list. onFinishInflate caches the header text view
 * from the inflated layout, and bindView renders the model's titleSpan into it as HTML, so
 * inflation must happen before any bind.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.fullwidth.SBBGroupModel
import com.dortatia.android.util.SafetyHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

class ShopByBrandGroupItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Assigned only in onFinishInflate; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var groupHeaderTextView: HtmlTextView

  override fun onFinishInflate() {
    super.onFinishInflate()
    SafetyHelper.tryCatch {
      groupHeaderTextView = findViewById(R.id.sbbGroupHeaderTextView)
    }
  }

  fun bindView(model: SBBGroupModel.SBBGroupHeaderModel) {
    SafetyHelper.tryCatch {
      groupHeaderTextView.setHtmlFromString(model.titleSpan)
    }
  }
}
