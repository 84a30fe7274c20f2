/*
 * Delivers search responses, keyed by Integer in one HashMap, to a listener.
 */
package com.dortatia.android.fragment.listener;

import com.dortatia.android.network.dto.SearchResponse;

import java.util.HashMap;

public interface EventProductListSearchDataListener {
	public void deliverEventProductListSearchData(final HashMap<Integer, SearchResponse> data);
}
