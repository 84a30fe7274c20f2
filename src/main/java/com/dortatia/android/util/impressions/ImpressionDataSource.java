package com.dortatia.android.util.impressions;

import java.util.List;

/**
 * An interface which provides access to a list of dynamically loaded ImpressionDataProviders.
 * <p>
 * For example, if long list of items can be loaded over time (pagination), then the implementing code should
 * return an ImpressionDataProvider object for each item that is currently loaded and attached at a given point in time.
 */
public interface ImpressionDataSource {
    /**
     * The count can grow as more items load, so it reflects only what is loaded now.
     */
    int getCount();

    List<ImpressionDataProvider> getImpressionData();
}
