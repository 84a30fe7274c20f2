package com.dortatia.android.view.floatingbottomdialog;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.CartDrawerEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.SafetyHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Coordinates FloatingBottomDialog components. Forwards events from the Bus to adjust the
 * FloatingBottomDialog components accordingly, for example moving dialogs upwards while the
 * cart drawer is open.
 */
public class FloatingBottomDialogCoordinator {

    private final Bus eventBus;

    /**
     * Applied whole while any push is outstanding, never multiplied by the count.
     */
    private final int bottomOffset;
    /**
     * Number of unmatched pushes. It never goes below 0.
     */
    private int bottomOffsetCount = 0;

    /**
     * Weak references keep the coordinator from holding dialogs alive. Cleared entries are pruned
     * on every push and pop.
     */
    private List<WeakReference<FloatingBottomDialog>> dialogs = new ArrayList<>();

    public FloatingBottomDialogCoordinator(Bus eventBus, int bottomOffset) {
        this.eventBus = eventBus;
        this.bottomOffset = bottomOffset;
    }

    /**
     * Create a dialog using the given Activity. If the activity has no content frame wrapper
     * view, then this method will not create an instance and will return null.
     *
     * @param activity The activity to use to create the dialog
     * @return A user-managed reference to the FloatingBottomDialog instance. Null if the activity
     *  has no content frame wrapper view
     */
    @Nullable
    public FloatingBottomDialog createDialog(Activity activity) {
        // FloatingBottomDialog.show() casts its layout params to FrameLayout.LayoutParams, so this
        // container must supply that type.
        final ViewGroup parentViewContainer = (ViewGroup) activity
                .findViewById(R.id.content_frame_wrapper);

        if (parentViewContainer != null) {
            return new FloatingBottomDialog(this, activity, parentViewContainer);
        } else {
            return null;
        }
    }

    /**
     * Push an item that causes all dialogs to move upwards (negative bottom offset of the bottom
     * offset configured for this Coordinator. For example, a item called here with a bottom offset
     * of 100 will cause all dialogs to move upward by 100 pixels).
     */
    public void pushBottomOffset() {
        // For example, two pushes and one pop keep the offset. The second pop returns the dialogs
        // to 0.
        bottomOffsetCount++;
        cleanupDialogReferences(dialogs);
        updateDialogsWithNewOffset(dialogs);
    }

    /**
     * Pop an item that causes all dialogs to move upwards (negative bottom offset of the bottom
     * offset configured for this Coordinator.) No effect if pushBottomOffset() was not called.
     */
    public void popBottomOffset() {
        // Clamped so that an unmatched pop, such as a close without an open, cannot leave the
        // count negative and swallow a later push.
        bottomOffsetCount = Math.max(0, bottomOffsetCount - 1);
        cleanupDialogReferences(dialogs);
        updateDialogsWithNewOffset(dialogs);
    }

    public void onStart() {
        SafetyHelper.tryCatch(() -> {
            // Events arrive only between onStart and onStop. Errors from the bus on repeated
            // register or unregister are absorbed here.
            eventBus.register(this);
        });
    }

    public void onStop() {
        SafetyHelper.tryCatch(() -> {
            eventBus.unregister(this);
        });
    }

    /**
     * Handle the CartDrawerEvent posted
     *
     * @param cartEvent The cart drawer event
     */
    @Subscribe
    public void handleCartDrawerEvent(CartDrawerEvent cartEvent) {
        SafetyHelper.tryCatch(() -> {
            // Each open event is one push and each close is one pop, so opens and closes must pair
            // up.
            if (cartEvent.drawerOpen) {
                pushBottomOffset();
            } else {
                popBottomOffset();
            }
        });
    }

    void addDialog(FloatingBottomDialog dialog) {
        dialogs.add(new WeakReference<>(dialog));
    }

    void removeDialog(FloatingBottomDialog dialog) {
        // WeakReference has no value equality, so match on the referenced dialog
        Iterator<WeakReference<FloatingBottomDialog>> iterator = dialogs.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == dialog) {
                iterator.remove();
            }
        }
    }

    @VisibleForTesting
    List<WeakReference<FloatingBottomDialog>> getDialogs() {
        return dialogs;
    }

    int getBottomOffset() {
        // A count of 1 or 3 gives the same full offset.
        return bottomOffsetCount > 0 ? bottomOffset : 0;
    }

    @VisibleForTesting
    int getBottomOffsetCount() {
        return bottomOffsetCount;
    }

    private void updateDialogsWithNewOffset(List<WeakReference<FloatingBottomDialog>> dialogRefs) {
        final int offset = getBottomOffset();

        for (WeakReference<FloatingBottomDialog> dialogRef : dialogRefs) {
            if (dialogRef.get() != null) {
                dialogRef.get().setBottomOffset(offset);
            }
        }
    }

    private void cleanupDialogReferences(List<WeakReference<FloatingBottomDialog>> dialogRefs) {
        final List<WeakReference<FloatingBottomDialog>> toRemove = new ArrayList<>();

        for (WeakReference<FloatingBottomDialog> dialogRef : dialogRefs) {
            if (dialogRef.get() == null) {
                toRemove.add(dialogRef);
            }
        }

        // Entries are collected first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException.
        dialogRefs.removeAll(toRemove);
    }

    public static class Provider {
        private static FloatingBottomDialogCoordinator instance;

        /**
         * Created lazily on first call with a 44dp offset and the shared event bus. Later calls
         * return the same instance.
         */
        public static FloatingBottomDialogCoordinator getInstance() {
            if (instance == null) {
                final int bottomOffsetInPixels = DisplayUtil.convertDpToPx(44);
                instance = new FloatingBottomDialogCoordinator(
                        EventBusProvider.getInstance(), bottomOffsetInPixels);
            }

            return instance;
        }
    }
}
