/*
 * Expands a brand grid section into headers and packed tile panels. Each group gets one header,
 * followed by that group's items packed into SBB_BRAND_GRID_TILE panels at the section's widthDp.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import com.annotation.Section
import com.dortatia.android.sections.PackingHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.PanelModel
import com.dortatia.android.sections.model.panel.fullwidth.layout.LayoutModel
import com.dortatia.android.util.TileType
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "brand_grid")
class ShopByBrandGridModel(
        val items: List<SBBGroupModel>
) : LayoutModel() {
    override fun initAnalyticsType() = AnalyticsType.None

    override fun initSection(sectionContext: SectionsHelper.SectionContext) {
        // The super call runs first, and only after it does the loop read widthDp and
        // containerPosition.
        super.initSection(sectionContext)

        // Group order is kept: for groups A then B, the components become header A, A's panels,
        // header B, B's panels. An empty items list adds no components here.
        for (groupModel in items) {
            internalOnlyComponents.add(SBBGroupModel.SBBGroupHeaderModel(groupModel.titleSpan, groupModel.groupId))
            val itemPanels = PackingHelper.gridPack(
                    groupModel.groupItems,
                    widthDp,
                    TileType.SBB_BRAND_GRID_TILE
            )

            PanelModel.initItems(itemPanels, containerPosition, this)
            internalOnlyComponents.addAll(itemPanels)
        }
    }

    override fun replacePlaceholderAtPosition(panel: PanelModel, position: Int) = 0
}
