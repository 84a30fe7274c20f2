package com.dortatia.android.util.impressions;

import java.util.List;

/**
 * An interface which provides a list of ImpressionDataProvider objects
 * This allows a group of ImpressionDataProvider objects to be returned by a single call to getImpressionDataProviders
 */
public interface ImpressionDataProviderGroup {
    /**
     * One call may return many providers, which lets a single section expose all of its items.
     */
    List<ImpressionDataProvider> getImpressionDataProviders();
}
