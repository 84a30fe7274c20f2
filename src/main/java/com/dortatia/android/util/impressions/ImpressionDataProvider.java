package com.dortatia.android.util.impressions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.Map;

/**
 * An interface which provides the impression data for a view
 */
public interface ImpressionDataProvider {

    /**
     * The width, in dpi, of the view
     *
     * @return width, in dpi, or 0 if not available
     */
    default int getWidthDp() {
        // Zero doubles as "unknown", so consumers must not treat a 0 width as an empty view.
        return 0;
    }

    /**
     * The height, in dpi, of the view
     *
     * @return height, in dpi, or 0 if not available
     */
    default int getHeightDp() {
        return 0;
    }

    /**
     * The {@link AnalyticsType} of the view
     */
    @NonNull
    AnalyticsType getAnalyticsType();

    /**
     * Additional analytics tags for the view
     *
     * @return a {@link Map} of key value pairs, or null if no analytics tags are available
     */
    @Nullable
    default Map<String, Object> getAnalyticsTags() {
        return null;
    }

    /**
     * The event id of the view
     *
     * @return the event id, or 0 if not available
     */
    default long getEventId() {
        return 0;
    }

    /**
     * The position of the view within a container view
     *
     * @return the user visible position, or -1 if not available
     */
    default int getContainerPosition() {
        // -1 rather than 0 marks an unknown position, so it cannot be confused with a real first
        // position.
        return -1;
    }

    /**
     * The position of the view within a tile view
     *
     * @return the user visible position, or -1 if not available
     */
    default int getTilePosition() {
        return -1;
    }

    /**
     * The id of the style for the view
     *
     * @return the style id, or 0 if not available
     */
    default long getStyleId() {
        return 0;
    }

    /**
     * Null means no bindable type is known for that position.
     */
    @Nullable
    default BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return null;
    }

    /**
     * Null means the view supplies no page name of its own.
     */
    @Nullable
    default String getPageName() {
        return null;
    }

    /**
     * Null means no parent section context is available.
     */
    @Nullable
    default SectionsHelper.SectionContext getParentSectionContext() {
        return null;
    }
}
