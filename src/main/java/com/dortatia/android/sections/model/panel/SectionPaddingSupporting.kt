package com.dortatia.android.sections.model.panel

import com.dortatia.android.sections.model.panel.fullwidth.layout.Padding

/**
 * Contract for sections that support padding customization
 */
interface SectionPaddingSupporting {

    /**
     * Tells the implementing section to use the specified padding instead of its default value.
     */
    fun setPadding(padding: Padding)
}
