/*
 * Flash finds cell registered under "flash_finds_v1". It carries a finished flag and a list of
 * timed states, and reports a horizontal or vertical type from the full-width setting alone. It
 * binds by handing itself and the section context to a FlashFindsView, and it reports no analytics
 * through the shared None instance.
 */
package com.dortatia.android.sections.model.panel.cell;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.FlashFindsView;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "flash_finds_v1")
public class FlashFindsV1Model extends CellModel {

    public boolean finished = false;
    public List<FlashFindsState> states;

    @Override
    @NonNull
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        if (shouldShowFullWidth()) {
            return BindHelper.BindableType.FLASH_FINDS_V1_HORIZONTAL;
        }
        return BindHelper.BindableType.FLASH_FINDS_V1_VERTICAL;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked, so any holder bound to this model must be a FlashFindsViewHolder.
        FlashFindsViewHolder viewHolder = (FlashFindsViewHolder) holder;
        contentPosition = viewHolder.getAdapterPosition();
        viewHolder.bindView(this);
    }

    public static class FlashFindsViewHolder extends SectionsViewHolder {

        FlashFindsView mRootView;

        /**
         * The root of the inflated view must itself be a FlashFindsView, since itemView is cast
         * directly.
         */
        public FlashFindsViewHolder(View itemView) {
            super(itemView);
            mRootView = (FlashFindsView) itemView;
        }

        public void bindView(FlashFindsV1Model section) {
            mRootView.setData(section, getSectionContext(section));
        }
    }

    /**
     * One display state with its colours, image, link, text spans and an end time in seconds; the
     * view receives the whole list through the model.
     */
    public static class FlashFindsState {
        public String mainColor;
        public String tintColor;
        public String accentColor;
        public String imageUrl;
        public String protocolUri;
        public String timerSpan;
        public String titleSpan;
        public long endTimeSeconds;
    }
}
