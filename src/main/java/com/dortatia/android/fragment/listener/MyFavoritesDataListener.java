/*
 * Delivers favorites data with a flag telling whether the refresh was forced.
 */
package com.dortatia.android.fragment.listener;

import com.dortatia.android.network.dto.MyFavoritesResponse;

public interface MyFavoritesDataListener {
	public void deliverMyFavorites(final MyFavoritesResponse myFavoritesResponse, final boolean forcedRefresh);
}
