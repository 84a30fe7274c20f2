/*
 * Placeholder full-width section "empty_footer_v1" that shows nothing: binding does no work, every
 * position maps to EMPTY_FOOTER, and analytics returns AnalyticsType.None.INSTANCE.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "empty_footer_v1")
public class EmptyFullWidthModel extends FullWidthModel {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.EMPTY_FOOTER;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // A shared singleton, so no analytics object is created for each instance.
        return AnalyticsType.None.INSTANCE;
    }

    public static class EmptyFooterViewHolder extends SectionsViewHolder {

        public EmptyFooterViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView() {
        }
    }
}
