/*
 * Filler tile cell registered under "filler_tile_v1". It carries images and a protocol URI and
 * reports one of two bindable types from its orientation. It binds into either a horizontal
 * carousel holder or FillerTileViewHolder. ViewCreator inflates the same layout for both
 * orientations and changes only the holder class, which bindViewHolder then tells apart with
 * instanceof. Analytics use a tile keyed by protocolUri.
 */
package com.dortatia.android.sections.model.panel.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.sections.view.FillerTileView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.viewholder.FillerTileHorizontalItemV1ViewHolder;

import java.util.List;

@Section(sectionKey = "filler_tile_v1")
public class FillerTileV1Model extends CellModel {

    public List<Image> images;
    public String protocolUri;

    /**
     * Defaults to VERTICAL, so the model reports FILLER_TILE_V1 until setOrientation changes it.
     */
    @NonNull
    private Orientation orientation = Orientation.VERTICAL;

    @NonNull
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        switch (orientation) {
            case HORIZONTAL:
                return BindHelper.BindableType.FILLER_TILE_V1_HORIZONTAL;
            case VERTICAL:
            default:
                return BindHelper.BindableType.FILLER_TILE_V1;
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not the horizontal one is cast to FillerTileViewHolder, so a holder
        // of a third type fails with ClassCastException.
        if (holder instanceof FillerTileHorizontalItemV1ViewHolder) {
            FillerTileHorizontalItemV1ViewHolder viewHolder = (FillerTileHorizontalItemV1ViewHolder) holder;
            contentPosition = viewHolder.getAdapterPosition();
            viewHolder.bindView(this);
        } else {
            FillerTileViewHolder viewHolder = (FillerTileViewHolder) holder;
            contentPosition = viewHolder.getAdapterPosition();
            viewHolder.bindView(this);
        }
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

    public void setOrientation(@NonNull Orientation postOrientationStructureId) {
        this.orientation = postOrientationStructureId;
    }


    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * The constructor casts itemView directly, so the root of the inflated layout must itself be a
     * FillerTileView.
     */
    public static class FillerTileViewHolder extends SectionsViewHolder {

        FillerTileView mRootView;

        public FillerTileViewHolder(View itemView) {
            super(itemView);
            mRootView = (FillerTileView) itemView;
        }

        public void bindView(FillerTileV1Model filler) {
            // A HandledException is ignored; any other throwable from setData is logged and not
            // rethrown, so the failure stays inside this one bind.
            try {
                mRootView.setData(filler);
            } catch (HandledException e) {
                /* no-op */
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    }

    public static class ViewCreator implements BindHelper.ViewCreator {

        private final Orientation orientation;

        public ViewCreator(@NonNull Orientation orientation) {
            this.orientation = orientation;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // Both orientations inflate section_filler_tile_v1, and only the holder class differs;
            // the default branch repeats the VERTICAL case.
            switch (orientation) {
                case VERTICAL:
                    return new FillerTileViewHolder(inflater.inflate(R.layout.section_filler_tile_v1, parent, false));
                case HORIZONTAL:
                    return new FillerTileHorizontalItemV1ViewHolder(inflater.inflate(R.layout.section_filler_tile_v1, parent, false));
                default:
                    return new FillerTileViewHolder(inflater.inflate(R.layout.section_filler_tile_v1, parent, false));
            }
        }
    }

}
