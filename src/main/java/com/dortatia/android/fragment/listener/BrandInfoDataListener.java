/*
 * Callback that hands brand information, carried as an Event, to a listener.
 */
package com.dortatia.android.fragment.listener;

import com.dortatia.android.network.dto.Event;

public interface BrandInfoDataListener {
    public void deliverBrandInfoData(final Event brandInfo);
}
