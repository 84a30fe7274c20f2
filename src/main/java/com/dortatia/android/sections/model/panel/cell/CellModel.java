/*
 * Base for single-tile models. Each cell is its own only entry: getSectionModelForPosition returns
 * this, size is 1, and the image, video and impression provider lists each hold just this model.
 * It also keeps per-tile layout state assigned from outside, namely span size, tile margin,
 * height, width, border colour and tile type. Span size feeds both getSpanSize and
 * getSectionSpanSize, and a span equal to SectionsHelper.TOTAL_SPAN_SIZE marks the tile as full
 * width. Subclasses still supply the view type and the binding.
 */
package com.dortatia.android.sections.model.panel.cell;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.util.HpVideoHelper;
import com.dortatia.android.util.ImageOptimizeHelper;
import com.dortatia.android.util.TileType;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.impressions.ImpressionDataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CellModel extends PanelModel
        implements ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider,
        HpVideoHelper.DataSourceHelper.HpVideoDataProvider {
    /**
     * Zero stands for a height or width that has not been set, and both fields start at this
     * value.
     */
    public static final int UNSET_HEIGHT = 0;
    private String          imageId;
    private String          imageTypeId;
    private int             tileMargin;

    private int             height      = UNSET_HEIGHT;
    private int             width       = UNSET_HEIGHT;
    /**
     * Stays 0 until setSpanSize receives a value from 0 up to TOTAL_SPAN_SIZE.
     */
    private int             spanSize    = 0;

    @Nullable
    private String borderBackgroundColor;
    @Nullable
    private TileType tileType;

    @Override
    public abstract void bindViewHolder(final RecyclerView.ViewHolder holder, final int position);

    @Override
    @NonNull
    public abstract BindHelper.BindableType getItemViewTypeForPosition(final int position);

    @Override
    public PanelModel getSectionModelForPosition(final int position) {
        return this;
    }

    @Override
    public long getStyleId() {
        return 0;
    }

    @Override
    public int getPositionByProtocolUri(final Uri protocolUri, final int position) {
        // Both the given URI and this model's own URI go through convertLegacyUri, and only their
        // path parts are compared. A difference in scheme, host or query alone therefore still
        // matches. A null path on either side gives -1. For example, paths /a and /a at position 3
        // return 3, while /a against /b returns -1.
        Uri convertedProtocolUri = UriHelper.Navigation.convertLegacyUri(protocolUri);
        final String tileUri = convertedProtocolUri != null ? convertedProtocolUri.getPath() : null;

        convertedProtocolUri = UriHelper.Navigation.convertLegacyUri(getUri());
        final String modelUri = convertedProtocolUri != null ? convertedProtocolUri.getPath() : null;
        return ((tileUri != null) && (tileUri.equals(modelUri))) ? position : -1;
    }

    @Override
    @Nullable
    public String getImageId() {
        return imageId;
    }

    @Override
    @Nullable
    public String getImageTypeId() {
        return imageTypeId;
    }

    @Override
    public String getUri() {
        // With no URI of its own, a cell makes getPositionByProtocolUri return -1 unless a
        // subclass overrides this.
        return null;
    }

    @Override
    public long getEventId() {
        return 0;
    }

    @Override
    public void setSelectedAtPosition(final boolean isVisible, final int position) {
        // Intentionally do nothing.
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> getImageOptimizationDataProviders() {
        // A new mutable list is built on every call, so callers can add to it without affecting
        // this model.
        final List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> list = new ArrayList<>();
        list.add(this);
        return list;
    }

    @Override
    public List<HpVideoHelper.DataSourceHelper.HpVideoDataProvider> getHpVideoDataProviders() {
        final List<HpVideoHelper.DataSourceHelper.HpVideoDataProvider> list = new ArrayList<>();
        list.add(this);
        return list;
    }

    @Override
    public List<ImpressionDataProvider> getImpressionDataProviders() {
        // Copying the singleton into an ArrayList gives a mutable list, matching the other two
        // provider lists.
        return new ArrayList<>(Collections.singletonList(this));
    }

    @Override
    public int getSpanSize(final int position) {
        // A cell has a single entry, so the position is ignored and the stored span is returned.
        return spanSize;
    }

    @Override
    public final int getSectionSpanSize() {
        return spanSize;
    }

    public void setSpanSize(final int spanSize) {
        // Values outside 0 to TOTAL_SPAN_SIZE are dropped without error and the previous span is
        // kept. For example, both setSpanSize(-1) and setSpanSize(TOTAL_SPAN_SIZE + 1) leave
        // spanSize unchanged.
        if ((spanSize >= 0)
                && (spanSize <= SectionsHelper.TOTAL_SPAN_SIZE)) {
            this.spanSize = spanSize;
        }
    }

    /**
     * Determines if the frame containing the tile requests full-width.
     *
     * @return true if the frame containing this tile requests full-width, false otherwise
     */
    public boolean shouldShowFullWidth() {
        return spanSize == SectionsHelper.TOTAL_SPAN_SIZE;
    }

    @Nullable
    public TileType getTileType() {
        return tileType;
    }

    public void setTileType(@NonNull final TileType tileType) {
        this.tileType = tileType;
    }

    public void setBorderBackgroundColor(final String borderBackgroundColor) {
        this.borderBackgroundColor = borderBackgroundColor;
    }

    public String getBorderBackgroundColor() {
        return borderBackgroundColor;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTileMargin(final int tileMargin) {
        this.tileMargin = tileMargin;
    }

    public int getTileMargin() {
        return tileMargin;
    }
}
