/*
 * Holds the bound section model in LiveData, along with a working view state that is kept in sync
 * with that model. setSection adopts the model's state when it has one; otherwise it writes the
 * current state into the model. On pause and on destroy, the current state is written back and the
 * model is emitted again. Fragment-interaction URIs go out through a single-shot event.
 */
package com.dortatia.android.sections.mvvm

import android.net.Uri
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dortatia.android.sections.model.SectionModel
import com.dortatia.android.util.datasource.SingleLiveEvent

abstract class SectionViewModel<M : SectionModel, VS : SectionViewState>(
        defaultViewState: VS,
) : LifecycleObserver, DefaultLifecycleObserver {

    private val _sectionLiveData = MutableLiveData<M>()
    val sectionLiveData: LiveData<M>
        get() = _sectionLiveData
    val model: M? get () = _sectionLiveData.value

    var viewState: VS = defaultViewState
        protected set

    @CallSuper
    @Suppress("UNCHECKED_CAST")
    open fun setSection(section: M) {
        // When the section carries no state, the current one is kept and then written into the
        // section below.
        viewState = section.viewState as? VS ?: viewState
        if (viewState != section.viewState) {
            section.viewState = viewState
        }
        _sectionLiveData.value = section
    }

    @CallSuper
    override fun onPause(owner: LifecycleOwner) {
        storeState()
    }

    @CallSuper
    override fun onDestroy(owner: LifecycleOwner) {
        storeState()
    }

    private val onFragmentInteractionSingleLiveEvent = SingleLiveEvent<Uri>()

    fun onFragmentInteraction(uri: Uri?) {
        // A null argument is replaced by a parsed Uri, so observers always receive a non-null
        // value.
        onFragmentInteractionSingleLiveEvent.value = uri ?: Uri.parse("")
    }

    internal val onFragmentInteractionLiveData: LiveData<Uri>
        get() = onFragmentInteractionSingleLiveEvent

    /**
     * Writes the working state into the model and emits it again, but only when the two differ.
     */
    private fun storeState() {
        val currentModelState = _sectionLiveData.value?.viewState
        if (viewState != currentModelState) {
            _sectionLiveData.value = model?.apply {
                viewState = this@SectionViewModel.viewState
            }
        }
    }


    open fun onBackOrUpPressed() {
    }

    open fun onUpPressed() {
    }

    open fun onBackPressed() {
    }
}
