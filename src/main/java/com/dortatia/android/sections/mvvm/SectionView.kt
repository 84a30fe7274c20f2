/*
 * Base section view that is its own lifecycle owner and mirrors the lifecycle of its enclosing
 * fragment, or of the activity context when there is no fragment. On attach it observes the parent
 * lifecycle and registers the view model on its own registry. It then forwards view-model
 * fragment-interaction events to MainActivity. On detach it undoes this and discards the registry,
 * so the next attach builds a fresh one. Section binding and back or up presses are passed to the
 * view model.
 */
package com.dortatia.android.sections.mvvm

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dortatia.android.R
import com.dortatia.android.activity.MainActivity
import com.dortatia.android.sections.model.SectionModel
import com.dortatia.android.sections.view.AbstractSectionView
import com.dortatia.android.util.SafetyHelper

abstract class SectionView<M : SectionModel, VM : SectionViewModel<M, VS>, VS : SectionViewState>
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null)
    : AbstractSectionView<M>(context, attrs)
    , SectionViewInterface<M, VM, VS>
    , LifecycleOwner
    , LifecycleObserver
    , LifecycleEventObserver {


    private var registry: LifecycleRegistry? = null

    // Built lazily, so after detach sets it to null the next access creates a new registry that
    // starts at INITIALIZED.
    override fun getLifecycle(): LifecycleRegistry {
        return registry ?: LifecycleRegistry(this).also { registry = it }
    }

    // SectionView is short lived object compared to it's parent with longer Lifecycle scope.
    // Re-use LifecycleOwner from the parent.
    private val parentLifecycleOwner: LifecycleOwner
        get() {
            val parentFragment: LifecycleOwner?
            parentFragment = try {
                // findFragment throws IllegalStateException when the view is not inside a
                // fragment, and the catch then falls back to the context.
                this.findFragment<Fragment>() as? LifecycleOwner
            } catch (_: IllegalStateException) {
                context as? LifecycleOwner // return lifecycle from the activity
            }
            // The getter works this out again on every access, so attach and detach can each throw
            // here when neither a fragment nor the context is a LifecycleOwner.
            return parentFragment ?: throw LifecycleOwnerNotFoundException()
        }

    override fun getLoadingScreenLayoutResId(): Int = R.layout.app_status_loading_wrap_height

    @CallSuper
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            // Order matters: the parent must drive this registry before the view model observes
            // it, and the subclass hook runs only after both observers are in place.
            parentLifecycleOwner.lifecycle.addObserver(this)
            lifecycle.addObserver(viewModel)
            onLifecycleOwnerAttached()
            onLifecycleOwnerAttachedSelf()
        }
    }

    private fun onLifecycleOwnerAttachedSelf() {
        // Tied to this view's lifecycle, so the observer is removed when detach moves the registry
        // to DESTROYED.
        viewModel.onFragmentInteractionLiveData.observe(this) {
            SafetyHelper.tryCatch {
                (context as MainActivity).onFragmentInteraction(it)
            }
        }
    }

    @CallSuper
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Copies each parent event's target state, so this registry tracks the parent. For
        // example, ON_PAUSE moves it to STARTED, which reaches the view model as its onPause.
        lifecycle.currentState = event.targetState
    }

    @CallSuper
    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            parentLifecycleOwner.lifecycle.removeObserver(this)
            lifecycle.apply {
                // A registry still at INITIALIZED is left alone. Otherwise, moving to DESTROYED
                // sends the view model its pause and destroy callbacks, which store the view
                // state.
                if (currentState != Lifecycle.State.INITIALIZED) {
                    currentState = Lifecycle.State.DESTROYED
                }
                removeObserver(viewModel)
            }
            // Dropping the registry lets a reattached view start a new lifecycle, because a
            // DESTROYED registry cannot move on.
            registry = null
        }
        super.onDetachedFromWindow()
    }

    final override fun bindSection(section: M) {
        viewModel.setSection(section)
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    final override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        viewModel.onBackOrUpPressed()
        // The press is always reported as not consumed, even after the view model has handled it.
        return false
    }

    final override fun onUpPressed(): Boolean {
        viewModel.onUpPressed()
        viewModel.onBackOrUpPressed()
        return false
    }
}
