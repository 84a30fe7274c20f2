/*
 * Listens on the event bus for blocked requests and shows at most one blocked-error dialog at a
 * time. It observes the given lifecycle from construction, is registered on the bus only between
 * resume and pause, and stops observing on destroy. The shown dialog is held weakly and cleared
 * through the dialog's dismiss callback, which lets a later event show a new dialog.
 */
package com.dortatia.android.blocked

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.dortatia.android.Event.EventBusProvider
import com.dortatia.android.activity.MainActivity
import com.dortatia.android.util.DeviceHelper
import com.dortatia.android.util.SafetyHelper

import java.lang.ref.WeakReference

class BlockedCoordinator(
    private val lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    private val eventBus: Bus
) : LifecycleObserver, DefaultLifecycleObserver {

    private val tag: String = BlockedCoordinator::class.java.simpleName
    var currentError: WeakReference<BlockedErrorDialogFragment> = WeakReference<BlockedErrorDialogFragment>(null)

    init {
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) = eventBus.register(this)

    override fun onPause(owner: LifecycleOwner) = eventBus.unregister(this)

    override fun onDestroy(owner: LifecycleOwner) = lifecycle.removeObserver(this)

    @Subscribe
    fun onRequestBlocked(event: BlockedRequestEvent) {
        if (currentError.get() != null) {
            // If a BlockedErrorDialogFragment is already displayed ignore the event
            return
        }

        SafetyHelper.tryCatch {
            val fragment = BlockedErrorDialogFragment.newInstance(event.blockCode, DeviceHelper.INSTANCE.isTablet()) {
                currentError.clear()
            }
            fragment.show(fragmentManager, tag)
            // Stored only after show returns; if newInstance or show throws, this line is not
            // reached and the reference stays empty.
            currentError = WeakReference(fragment)
        }

    }

    companion object Provider {
        /**
         * Construction alone wires everything up, since init adds the instance as a lifecycle
         * observer; nothing is returned.
         */
        fun attach(mainActivity: MainActivity) {
            BlockedCoordinator(
                mainActivity.lifecycle,
                mainActivity.mainFragmentManager,
                EventBusProvider.getInstance()
            )
        }
    }
}
