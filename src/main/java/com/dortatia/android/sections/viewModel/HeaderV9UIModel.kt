/*
 * Holds display data for a header section: optional title and subtitle, a button wrapper, the
 * section context, a color-int background and an optional left action.
 */
package com.dortatia.android.sections.viewModel

import androidx.annotation.ColorInt

import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV9Model
import com.dortatia.android.util.ButtonModelWrapper

data class HeaderV9UIModel(
    val titleSpan: String?,
    val subtitleSpan: String?,
    val buttonWrapper: ButtonModelWrapper,
    val sectionContext: SectionsHelper.SectionContext,
    @ColorInt val backgroundColor: Int,
    val leftAction: HeaderV9Model.LeftAction?
)
