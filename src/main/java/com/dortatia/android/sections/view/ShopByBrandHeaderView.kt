/*
 * Renders the shop-by-brand header block: onFinishInflate looks up a container and two HTML text
 * views by id, and bindView fills them from a ShopByBrandHeaderModel by painting the container's
 * background and rendering the title and description as HTML. The lateinit fields exist only after
 * inflation, so binding must come later.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.fullwidth.ShopByBrandHeaderModel
import com.dortatia.android.util.SafetyHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

class ShopByBrandHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

  private lateinit var headerContainer : LinearLayout
  private lateinit var titleTextView : HtmlTextView
  private lateinit var descriptionTextView : HtmlTextView

  override fun onFinishInflate() {
    super.onFinishInflate()
    SafetyHelper.tryCatch {
      headerContainer = findViewById(R.id.sbbBrandHeaderContainer)
      titleTextView = findViewById(R.id.sbbBrandHeaderTitleTextView)
      descriptionTextView = findViewById(R.id.sbbBrandHeaderDescriptionTextView)
    }
  }

  fun bindView(model: ShopByBrandHeaderModel) {
    SafetyHelper.tryCatch {
      // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on anything
      // else; because it runs first, a bad color string ends the block before the title and
      // description are set.
      headerContainer.setBackgroundColor(Color.parseColor(model.backgroundColor))
      titleTextView.setHtmlFromString(model.titleSpan)
      descriptionTextView.setHtmlFromString(model.descriptionSpan)
    }
  }
}
