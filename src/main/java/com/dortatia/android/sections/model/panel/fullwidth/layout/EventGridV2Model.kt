/*
 * Registers the event_grid_v2 section as the masonry model reused with a stacked layout policy.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout

import com.annotation.Section
import com.dortatia.android.sections.model.panel.LayoutPolicy

@Section(sectionKey = "event_grid_v2")
class EventGridV2Model : EventMasonryV1Model() {
    override fun getLayoutPolicy(): LayoutPolicy = LayoutPolicy.Stacked
}
