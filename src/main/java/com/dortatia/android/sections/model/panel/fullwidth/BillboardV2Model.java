/*
 * Model for billboard_v2: all BillboardV1Model behaviour and binding, plus a mediaConfig field.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import com.annotation.Section;
import com.dortatia.android.sections.util.MediaConfig;

@Section(sectionKey = "billboard_v2")
public class BillboardV2Model extends BillboardV1Model {
    //<editor-fold desc="Model constructors and data">
    public MediaConfig mediaConfig;
    //</editor-fold>
}
