/*
 * Gathers a dropdown wrapper with optional colors, analytics and protocol string, plus a required
 * navigation Uri, for one dropdown section.
 */
package com.dortatia.android.sections.viewModel

import android.net.Uri

import com.dortatia.android.sections.model.SectionModel

data class DropdownUIModel(
        val dropdownComponentWrapper: DropdownUIComponentWrapper,
        val backgroundColor: String?,
        val bandColor: String?,
        val analytics: SectionModel.SectionAnalyticsContainer?,
        val protocolUri: String?,
        val navUri: Uri
)
