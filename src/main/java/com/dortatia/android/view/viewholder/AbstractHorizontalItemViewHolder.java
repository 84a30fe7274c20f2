/*
 * Base class for horizontal list items. It wraps the incoming section context so that action paths
 * carry this item's adapter position and content id.
 */
package com.dortatia.android.view.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;

public abstract class AbstractHorizontalItemViewHolder extends SectionsViewHolder {
    public AbstractHorizontalItemViewHolder(View itemView) {
        super(itemView);
    }

    @NonNull
    @Override
    public SectionsHelper.SectionContext getSectionContext(final SectionsHelper.SectionContext sectionContext) {
        return new SectionsHelper.SectionContextProxy(sectionContext) {
            @Override
            public String getActionPath(String actionPath) {
                // Position and id are read when a path is requested, not when the proxy is built,
                // so a reused holder reports its current values.
                return SectionsHelper.getActionPath(sectionContext,
                        AbstractHorizontalItemViewHolder.this.getAdapterPosition(),
                        AbstractHorizontalItemViewHolder.this.getContentId(), actionPath);
            }
        };
    }

    /**
     * May return null, which is handed to SectionsHelper.getActionPath as is.
     */
    @Nullable
    protected abstract String getContentId();
}
