package com.dortatia.android.sections.viewModel

import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel
import kotlin.properties.Delegates

// Boolean property starting at false that calls onChange after every assignment
private fun observable(onChange: () -> Unit) = Delegates.observable(false) { _ , _ , _ -> onChange() }

/**
 * False when the group or its subgroups are null; otherwise true if any subgroup holds an option
 * with this id.
 */
internal fun RadioGroupModel?.contains(id: String) = this?.subgroups?.any { it.options.any { option -> option.optionId == id } } ?: false
