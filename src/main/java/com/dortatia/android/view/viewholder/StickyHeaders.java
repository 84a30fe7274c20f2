package com.dortatia.android.view.viewholder;

import android.view.View;

/**
 * Provides sticky header information for a list.
 */
public interface StickyHeaders {
    /**
     * Is the view at adapterPosition a header view?
     */
    boolean isStickyHeader(int adapterPosition);

    /**
     * Customizes a view while it is shown as the sticky header.
     */
    interface ViewSetup {
        /**
         * Teardown this sticky header view when it stops being shown as the sticky header.
         */
        void teardownStickyHeaderView(View stickyHeader);

        /**
         * Setup this sticky header view when it is shown as the sticky header.
         */
        void setupStickyHeaderView(View stickyHeader);
    }
}
