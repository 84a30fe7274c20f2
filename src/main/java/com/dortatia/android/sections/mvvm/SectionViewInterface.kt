/*
 * Contract for a section view: it exposes its view model and a hook that runs after lifecycle
 * observers are attached.
 */
package com.dortatia.android.sections.mvvm

import com.dortatia.android.sections.model.SectionModel

interface SectionViewInterface<M : SectionModel, VM : SectionViewModel<M, VS>, VS : SectionViewState> {
    val viewModel : VM
    fun onLifecycleOwnerAttached()
}
