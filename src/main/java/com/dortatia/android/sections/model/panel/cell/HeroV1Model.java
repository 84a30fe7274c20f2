/*
 * Hero cell registered under "hero_v1" and built on EventV1Model. It always reports HERO_V1,
 * whatever the orientation or corner settings. It binds through HeroV1ViewHolder, which wraps the
 * same EventView as the stacked event tile. The holder adds a mostly-visible check so that it can
 * serve HpVideoHelper as well as image optimisation. Analytics tags come from the parent, where
 * HERO_V1 maps to the vertical orientation tag.
 */
package com.dortatia.android.sections.model.panel.cell;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.MediaConfig;
import com.dortatia.android.sections.view.EventView;
import com.dortatia.android.util.HpVideoHelper;
import com.dortatia.android.util.ImageOptimizeHelper;

@Section(sectionKey = "hero_v1")
public class HeroV1Model extends EventV1Model {

    public MediaConfig mediaConfig;

    @NonNull
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.HERO_V1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeroV1ViewHolder viewHolder = (HeroV1ViewHolder) holder;
        contentPosition = viewHolder.getAdapterPosition();
        // The adapter position just stored in contentPosition goes into the holder's viewCenterY
        // parameter. Selection is always passed as false here, so the parent's selected flag is
        // not used for heroes.
        viewHolder.bindView(this, contentPosition, false, isStartOfRow(), shouldShowFullWidth(), getHeight());
    }

    /**
     * These getters read the wrapped event directly, so event must be non-null when image or event
     * ids are requested.
     */
    @Override
    public String getImageTypeId() {
        return event.getImageTypeId();
    }

    @Override
    public String getImageId() {
        return event.getImageId();
    }

    @Override
    public long getEventId() {
        return event.id;
    }

    public static class HeroV1ViewHolder extends SectionsViewHolder
            implements ImageOptimizeHelper.ItemImageOptimizationDataProvider,
            HpVideoHelper.ItemHpVideoDataProvider {

        EventView inlineEvent;

        public HeroV1ViewHolder(View itemView) {
            super(itemView);

            inlineEvent = (EventView) itemView.findViewById(R.id.event_container);
        }

        public void bindView(HeroV1Model eventHolder,
                             int viewCenterY,
                             boolean isSelected,
                             boolean canOffset,
                             boolean showFullWidthTile,
                             int height) {
            // The border colour is always null for heroes, whereas EventViewHolder takes it from
            // the model.
            inlineEvent.setData(eventHolder,
                    viewCenterY,
                    isSelected,
                    null,
                    canOffset,
                    showFullWidthTile,
                    height,
                    getSectionContext(eventHolder));
        }

        @Override
        public boolean isImageViewVisible(int viewCenterY, RecyclerView recyclerView) {
            return inlineEvent.isImageViewVisible(viewCenterY, recyclerView);
        }

        @Override
        public boolean isImageLoaded(int viewCenterY) {
            return inlineEvent.isImageLoaded(viewCenterY);
        }

        /**
         * Extra visibility query required by HpVideoHelper.ItemHpVideoDataProvider, answered by
         * the embedded EventView.
         */
        @Override
        public boolean isImageViewMostlyVisible(int viewCenterY, RecyclerView recyclerView) {
            return inlineEvent.isImageViewMostlyVisible(viewCenterY, recyclerView);
        }
    }
}
