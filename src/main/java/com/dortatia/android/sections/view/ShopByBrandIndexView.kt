/*
 * Hosts the brand index list and refreshes it when a group is selected. bindView hands the model's
 * items to the inner SectionsRecyclerViewImpl found in onFinishInflate, and while the view is
 * attached it is registered on the shared Otto event bus so handleSelectedGroupEvent can redraw
 * the rows. Inflation must run before binding or before events arrive.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.squareup.otto.Subscribe
import com.dortatia.android.Event.EventBusProvider
import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.fullwidth.ShopByBrandIndexModel
import com.dortatia.android.sections.model.panel.fullwidth.ShopByBrandSelectedGroupEvent
import com.dortatia.android.util.SafetyHelper

class ShopByBrandIndexView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : FrameLayout(context,
                                                                                          attrs,
                                                                                          defStyleAttr) {

  private lateinit var sectionsRecyclerView: SectionsRecyclerViewImpl

  override fun onFinishInflate() {
    super.onFinishInflate()
    SafetyHelper.tryCatch {
      sectionsRecyclerView = findViewById(R.id.sbbBrandIndexRecyclerView)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Registration lasts only while the view is attached, so a detached view receives no selection
    // events.
    EventBusProvider.getInstance().register(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    // Must stay paired with the register call above; Otto rejects unregistering an object it does
    // not hold.
    EventBusProvider.getInstance().unregister(this)
  }

  fun bindView(model: ShopByBrandIndexModel) {
    SafetyHelper.tryCatch {
      sectionsRecyclerView.setData(model.items, model, false)
    }
  }

  @Subscribe
  fun handleSelectedGroupEvent(event: ShopByBrandSelectedGroupEvent) {
    // No data is replaced here; the adapter rebinds all rows from its current items, and a null
    // adapter makes this a no-op.
    sectionsRecyclerView.adapter?.notifyDataSetChanged()
  }
}
