/*
 * Binds the second version of the horizontal category strip: a background colour and a list of
 * ShopCategoryV2 items. After the data is set, the list scrolls to the first selected category.
 * The recycler is found in onFinishInflate and may be replaced by an impression-tracking wrapper
 * on the first bindView.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dortatia.android.R
import com.dortatia.android.network.dto.ShopCategoryV2
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.CategoryHorizontalV2Model
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.impressions.ImpressionRecyclerView

class CategoryHorizontalV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Declared as the interface type so that bindView can replace it with an
     * ImpressionRecyclerView.
     */
    private lateinit var sectionsRecyclerView: SectionsHelper.SectionsRecyclerView

    override fun onFinishInflate() {
        super.onFinishInflate()
        sectionsRecyclerView = findViewById<SectionsRecyclerViewImpl>(R.id.category_container_v2_recycler_view)
    }

    fun bindView(model: CategoryHorizontalV2Model) {
        SafetyHelper.tryCatch {
            // Transparent is passed as the colour to use alongside the model's background colour.
            setBackgroundColor(
                ColorHelper.parseColor(
                    model.backgroundColor,
                    ContextCompat.getColor(context, R.color.transparent)
                )
            )

            // Wraps only while the field still holds the inflated implementation. The wrapper then
            // stays in place for every later bind.
            if (sectionsRecyclerView is SectionsRecyclerViewImpl && model.hasTileImpressionOptions()) {
                sectionsRecyclerView = ImpressionRecyclerView(sectionsRecyclerView, model)
            }

            sectionsRecyclerView.setData(model.items, model, false)

            // For example, isSelected values of 0, 1, 1 scroll to position 1. A list with no
            // selected item gives -1, which is raised to 0.
            sectionsRecyclerView.recyclerView.scrollToPosition(getSelectedItemPosition(model.items))
        }
    }

    // first selected category, or the start of the list when none is selected
    private fun getSelectedItemPosition(categoryV2List: List<ShopCategoryV2>) =
        categoryV2List.indexOfFirst { it.isSelected == 1 }.coerceAtLeast(0)
}
