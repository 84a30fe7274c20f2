/*
 * Filler tile registered under "single_event_takeover_v1", with its behaviour unchanged.
 */
package com.dortatia.android.sections.model.panel.cell;

import com.annotation.Section;

@Section(sectionKey = "single_event_takeover_v1")
public class SingleEventTakeoverV1Model extends FillerTileV1Model {
}
