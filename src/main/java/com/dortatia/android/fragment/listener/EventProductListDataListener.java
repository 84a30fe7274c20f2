/*
 * Delivers event responses, keyed by Integer in one HashMap, to a listener.
 */
package com.dortatia.android.fragment.listener;

import com.dortatia.android.network.dto.EventResponse;

import java.util.HashMap;

public interface EventProductListDataListener {
	public void deliverEventProductListData(final HashMap<Integer, EventResponse> data);
}
