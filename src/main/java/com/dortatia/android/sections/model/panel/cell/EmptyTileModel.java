package com.dortatia.android.sections.model.panel.cell;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * When a tile needs to be rendered but has no content, this model can enable that render. The analytics type is None.
 */
@Section(sectionKey = "empty_tile_v1")
public class EmptyTileModel extends CellModel {
    @NonNull
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.EMPTY_TILE;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // With the None type, setItemsPositions skips this tile, so it takes no tile position and
        // its siblings' numbering stays unchanged.
        return AnalyticsType.None.INSTANCE;
    }

    /**
     * There is no content to bind. The tile only fills its span.
     */
    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    }

    public static class EmptyTileViewHolder extends SectionsViewHolder {
        public EmptyTileViewHolder(final View view) {
            super(view);
        }

        /**
         * Nothing to bind, matching the model's empty bindViewHolder.
         */
        public void bindView() {
        }
    }
}
