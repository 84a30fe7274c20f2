/*
 * Base for panels that fill exactly one row across the whole grid: size is 1, every span is
 * TOTAL_SPAN_SIZE and any position resolves to the model itself. The model is its own image and
 * video provider, returned in single-item lists. It reports impressions only when its analytics
 * type asks for them; otherwise an empty provider still fills the one row's slot.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.LayoutModel;
import com.dortatia.android.util.HpVideoHelper;
import com.dortatia.android.util.ImageOptimizeHelper;
import com.dortatia.android.util.impressions.ImpressionDataProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class FullWidthModel extends PanelModel implements ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider, HpVideoHelper.DataSourceHelper.HpVideoDataProvider {
    @Override
    public int size() {
        return 1;
    }

    @Override
    public int getSpanSize(int position) {
        return SectionsHelper.TOTAL_SPAN_SIZE;
    }

    @Override
    public final int getSectionSpanSize() {
        // Final, so subclasses cannot change the section span.
        return SectionsHelper.TOTAL_SPAN_SIZE;
    }

    @Override
    public PanelModel getSectionModelForPosition(int position) {
        return this;
    }

    /**
     * Selection is ignored for full-width rows.
     */
    @Override
    public void setSelectedAtPosition(boolean isSelected, int position) {

    }

    @Override
    public List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> getImageOptimizationDataProviders() {
        List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> dataProviders = new ArrayList<>();
        dataProviders.add(this);
        return dataProviders;
    }

    @Override
    public List<HpVideoHelper.DataSourceHelper.HpVideoDataProvider> getHpVideoDataProviders() {
        List<HpVideoHelper.DataSourceHelper.HpVideoDataProvider> dataProviders = new ArrayList<>();
        dataProviders.add(this);
        return dataProviders;
    }

    @Override
    public List<ImpressionDataProvider> getImpressionDataProviders() {
        List<ImpressionDataProvider> dataProviders = new ArrayList<>();

        // Decided on each call from the analytics type, so a type that does not report impressions
        // still yields exactly one entry for the single row.
        dataProviders.add(getAnalyticsType().reportImpression() ? this : new LayoutModel.EmptyImpressionDataProvider());

        return dataProviders;
    }

    /**
     * Default identifiers are 0 for numbers and null for strings; subclasses that carry such data
     * can override them.
     */
    @Override
    public long getStyleId() {
        return 0;
    }

    @Override
    public String getImageId() {
        return null;
    }

    @Override
    public String getImageTypeId() {
        return null;
    }

    @Override
    public long getEventId() {
        return 0;
    }

    @Override
    public String getUri() {
        return null;
    }

    @Override
    public int getPositionByProtocolUri(@NonNull Uri protocolUri, int offset) {
        // Returns -1 for every URI, so lookups by protocol URI never find a position in this
        // model.
        return -1;
    }
}
