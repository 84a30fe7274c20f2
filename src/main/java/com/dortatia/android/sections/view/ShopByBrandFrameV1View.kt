/*
 * Hosts a shop-by-brand frame whose sections are shown in an embedded sections recycler view. A
 * progress state is shown from inflation until bindSection stores the model, hands its sections to
 * the recycler and switches to content. While attached to a window, the view is registered on the
 * event bus and reacts to group-selection events by logging a page view and scrolling. Resume and
 * pause are forwarded to the recycler, and back presses clear the model's selected group.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet

import com.squareup.otto.Subscribe
import com.dortatia.android.Event.EventBusProvider
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.frame.ShopByBrandFrameV1Model
import com.dortatia.android.sections.model.panel.fullwidth.ShopByBrandSelectedGroupEvent
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.SafetyHelper

class ShopByBrandFrameV1View @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : AbstractSectionView<ShopByBrandFrameV1Model>(context, attrs) {

    /**
     * Stays null until bindSection runs, so onBackPressed does nothing before the first bind.
     */
    private var model: ShopByBrandFrameV1Model? = null
    private lateinit var sectionsRecyclerView: SectionsHelper.SectionsRecyclerView

    override fun onFinishInflate() {
        super.onFinishInflate()

        SafetyHelper.tryCatch {
            showProgress()
            sectionsRecyclerView = findViewById(R.id.shop_by_brand_frame_one_column)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering on detach means handleSelectedGroupEvent only
        // receives events while the view is in a window.
        EventBusProvider.getInstance().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusProvider.getInstance().unregister(this)
    }

    override fun onResume() {
        SafetyHelper.tryCatch {
            sectionsRecyclerView.onResume()
        }
    }

    override fun onPause() {
        SafetyHelper.tryCatch {
            sectionsRecyclerView.onPause()
        }
    }

    override fun onBackPressed(): Boolean {
        model?.unsetSelectedGroup()
        // Returning false leaves the back press unconsumed after the selected group is cleared.
        return false
    }

    override fun bindSection(model: ShopByBrandFrameV1Model) {
        SafetyHelper.tryCatch {
            this.model = model

            sectionsRecyclerView.setData(model.sections, model, false)
            showContent()
        }
    }

    @Subscribe
    fun handleSelectedGroupEvent(event: ShopByBrandSelectedGroupEvent) {
        // A selected group uri logs a page view and scrolls to that group, while a null uri
        // scrolls the list back to position 0.
        if (event.selectedGroupIdUri != null) {
            AnalyticsHelper.newLogPageView(event.model)
            sectionsRecyclerView.scrollToUri(event.selectedGroupIdUri, event.smoothScrollToSelectedGroup)
        } else {
            sectionsRecyclerView.recyclerView.smoothScrollToPosition(0)
        }
    }
}
