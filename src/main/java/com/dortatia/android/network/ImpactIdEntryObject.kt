/*
 * Pairs an edit button text with the impact ID text entry field.
 */
package com.dortatia.android.network

import com.dortatia.android.design.components.TextEntryFieldModel

data class ImpactIdEntryObject(
    val editButtonSpan: String,
    val textEntryField: TextEntryFieldModel,
)
