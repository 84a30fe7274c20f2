/*
 * Tracks whether a view's page is on screen and reports Pause and Resume to a listener. The view
 * is held weakly. Attach and detach callbacks register and unregister the manager on the event
 * bus. Bus events for page resume and pause, tab changes, the cart drawer and navigation then call
 * handleResume and handlePause. A three-state field makes these calls idempotent, so repeated
 * events send at most one Resume before the next Pause.
 */
package com.dortatia.android.util.impressions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.squareup.otto.Subscribe
import com.dortatia.android.Event.CartDrawerEvent
import com.dortatia.android.Event.EventBusProvider
import com.dortatia.android.Event.NavAwayEvent
import com.dortatia.android.Event.PageId
import com.dortatia.android.Event.PagePauseEvent
import com.dortatia.android.Event.PageResumeEvent
import com.dortatia.android.Event.TabChangedEvent
import com.dortatia.android.activity.MainActivityVM
import com.dortatia.android.extensions.requireActivity
import com.dortatia.android.util.SafetyHelper
import java.lang.ref.WeakReference

/**
 * Tab index used when a page has no tab; the secondary constructor puts it in place of a null
 * tabIndex, so it takes part in PageId comparisons.
 */
const val NO_POSITION = -1

/**
 * A class to handle the events needed to manage impressions logging.
 *
 * ImpressionEventsManager manages its own events relating to the view it is attached to, as well as handling global
 * events from the EventBus such as page, tab, cart drawer and navigation events, and tells the listener when
 * impressions logging should pause or resume.
 */
internal class ImpressionEventsManager(
        view: View,
        private val pageId: PageId,
        private val listener: (event: ImpressionEvent) -> Unit,
) {
    /**
     * Weak so the manager does not keep the view alive; init and the attach callback re-read it
     * and do nothing once it is cleared.
     */
    private val viewRef = WeakReference(view)
    private var lifecycleState = LifecycleState.UNATTACHED

    constructor(
            view: View,
            pageName: String?,
            tabIndex: Int?,
            listener: (event: ImpressionEvent) -> Unit,
    ) : this(view, PageId(pageName, tabIndex ?: NO_POSITION), listener)

    sealed class ImpressionEvent {
        object Pause : ImpressionEvent()
        // Null lets the listener resume with its own default; a tab change passes the event's flag
        // through.
        data class Resume(val clearImpressionTasks: Boolean? = null) : ImpressionEvent()
    }

    init {
        SafetyHelper.tryCatch {
            viewRef.get()?.run {
                // If the view is already attached, attach is handled now and only detach is
                // awaited; otherwise the first attach is awaited and then handled the same way.
                if (ViewCompat.isAttachedToWindow(this)) {
                    handleAttachedToWindow(this)
                    // Attachment is checked again after handling attach; if the view is no longer
                    // attached, it is treated as detached at once instead of waiting for a
                    // callback.
                    viewRef.get()?.run {
                        if (ViewCompat.isAttachedToWindow(this)) {
                            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) {}
                                override fun onViewDetachedFromWindow(v: View) {
                                    // Each listener removes itself on first use, so repeated
                                    // attach and detach do not pile up listeners on the view.
                                    removeOnAttachStateChangeListener(this)
                                    handleDetachedFromWindow()
                                }
                            })
                        } else {
                            handleDetachedFromWindow()
                        }
                    }
                } else {
                    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            removeOnAttachStateChangeListener(this)
                            handleAttachedToWindow(v)
                            viewRef.get()?.run {
                                if (ViewCompat.isAttachedToWindow(this)) {
                                    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                        override fun onViewAttachedToWindow(v: View) {}
                                        override fun onViewDetachedFromWindow(v: View) {
                                            removeOnAttachStateChangeListener(this)
                                            handleDetachedFromWindow()
                                        }
                                    })
                                } else {
                                    handleDetachedFromWindow()
                                }
                            }
                        }

                        override fun onViewDetachedFromWindow(v: View) {}
                    })
                }
            }
        }
    }

    /**
     * Resumes only when the page is in the foreground, but registers on the bus either way so
     * later page and tab events can resume it.
     */
    internal fun handleAttachedToWindow(view: View) {
        SafetyHelper.tryCatch {
            // Resume right away when this page is already the one in the foreground
            if (isPageInForeground(view, pageId)) {
                handleResume()
            }
            EventBusProvider.getInstance().register(this)
        }
    }

    private fun handleResume(clearImpressionTasks: Boolean? = null) {
        SafetyHelper.tryCatch {
            // Only a move from UNATTACHED or PAUSED notifies, so duplicate resume events send a
            // single Resume.
            if (lifecycleState != LifecycleState.RESUMED) {
                lifecycleState = LifecycleState.RESUMED

                listener.invoke(ImpressionEvent.Resume(clearImpressionTasks))
            }
        }
    }

    private fun handlePause() {
        SafetyHelper.tryCatch {
            // Only a resumed manager can pause; a pause while unattached or already paused sends
            // nothing.
            if (lifecycleState == LifecycleState.RESUMED) {
                lifecycleState = LifecycleState.PAUSED

                listener.invoke(ImpressionEvent.Pause)
            }
        }
    }

    internal fun handleDetachedFromWindow() {
        // Unregistering stops further bus events. The pause then reports Pause only if the manager
        // was resumed, and the state is set to UNATTACHED either way.
        SafetyHelper.tryCatch { EventBusProvider.getInstance().unregister(this) }

        handlePause()
        lifecycleState = LifecycleState.UNATTACHED
    }

    private fun isPageInForeground(view: View, tabPageId: PageId): Boolean {
        val activity = view.requireActivity()
        val lifecycleIsInForeground = activity.lifecycle.currentState == Lifecycle.State.RESUMED
        // Both must hold: the activity lifecycle is RESUMED, and the shared MainActivityVM's
        // current page equals this pageId under PageId equality.
        return lifecycleIsInForeground &&
                (ViewModelProvider(activity)[MainActivityVM::class.java].currentPageId == tabPageId)
    }

    @Subscribe
    fun handlePageResumedEvent(event: PageResumeEvent) {
        if (event.pageId == pageId) {
            handleResume()
        }
    }

    @Subscribe
    fun handlePagePausedEvent(event: PagePauseEvent) {
        if (event.pageId == pageId) {
            handlePause()
        }
    }

    @Subscribe
    fun handleCartDrawerEvent(event: CartDrawerEvent) {
        // Does not check pageId, so every registered manager reacts; any value other than true
        // resumes.
        when (event.drawerOpen) {
            true -> handlePause()
            else -> handleResume()
        }
    }

    @Subscribe
    fun handleTabChangedEvent(event: TabChangedEvent) {
        // Same-tab events are ignored. For fromTab A and toTab B, the manager for A pauses and the
        // manager for B resumes with the event's clear flag.
        if (event.fromTab != event.toTab) {
            if (event.fromTab == pageId) handlePause()
            if (event.toTab == pageId) handleResume(event.clearImpressionTasks)
        }
    }

    @Subscribe
    fun handleNavAwayEvent(event: NavAwayEvent) {
        // Pauses regardless of page; a later resume, tab or drawer event is needed to resume.
        handlePause()
    }

    /**
     * UNATTACHED and PAUSED both allow a Resume; only RESUMED allows a Pause.
     */
    private enum class LifecycleState {
        UNATTACHED,
        RESUMED,
        PAUSED,
    }
}
