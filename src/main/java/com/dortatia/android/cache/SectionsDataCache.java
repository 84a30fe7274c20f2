package com.dortatia.android.cache;

import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Handler;

import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.CacheHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.client.Header;
import retrofit.client.Response;

/**
 * In-memory cache of sections keyed by path with encoded query. An entry is stale once the daily
 * refresh time passes or once its cache period has run out since it was stored.
 */
public class SectionsDataCache {

	private static final String TAG = SectionsDataCache.class.getSimpleName();

	public interface SectionsDataListener {
		void deliverSectionsData(FrameModel section, int position);
	}

	/**
	 * One cached section, with the time it was stored, the next daily refresh time and a cache
	 * period in milliseconds.
	 */
	private static class SectionData {

		private FrameModel section;

		private long dataTimestamp = 0;

		private long nextDailyRefreshTime = -1;

		private long cachePeriod = 0;

		SectionData(final FrameModel section, final long cachePeriod) {
			init(section);
			this.cachePeriod = cachePeriod;
		}

		/**
		 * Takes the cache period from the Cache-Control max-age value. Parse failures are logged
		 * and leave the period at 0, so the entry counts as expired as soon as the clock moves
		 * past its timestamp.
		 */
		SectionData(final FrameModel section, final Response response) {
			try {
				init(section);

				for (Header h : response.getHeaders()) {

					if ("cache-control".equalsIgnoreCase(h.getName())) {

						String cacheControlHeader = h.getValue();

						int s = cacheControlHeader.indexOf("max-age=");
						if (s > -1) {
							// The value runs from just after "max-age=" to one character before
							// the next space, or to the end when no space follows. For
							// "max-age=300, public" that gives "300", which becomes 300000 ms.
							int sp = cacheControlHeader.substring(s+8).indexOf(" ");
							int e = sp < 0 ? cacheControlHeader.length() + 1 : sp + s+8;
							cachePeriod = Integer.parseInt(cacheControlHeader
									.substring(s+8, e-1))*1000l;
						}
					}
				}
			}
			catch (HandledException e) {
				// HandledException
			}
			catch (Throwable t) {
				ErrorHelper.log(t);
			}
		}

		private void init(final FrameModel section) {
			this.section = section;
			this.nextDailyRefreshTime = CacheHelper.getNextRefreshTime();
			this.dataTimestamp = System.currentTimeMillis();
		}

		public SectionModel getSection() {
			return section;
		}

		/**
		 * When the daily refresh time has passed, this moves it to the next refresh time before
		 * reporting expiry. A later call then falls back to the cache-period check.
		 */
		public boolean hasDataExpired() {
			if (CacheHelper.checkRefreshRequired(nextDailyRefreshTime,
					TAG)) {
				nextDailyRefreshTime = CacheHelper.getNextRefreshTime();
				return true;
			}

			return (dataTimestamp + cachePeriod) < System.currentTimeMillis();
		}
	}

	/**
	 * This uses the looper of the thread that builds the cache, and cached deliveries run on that
	 * thread.
	 */
	private final Handler handler = new Handler();

	/**
	 * Cached section data, keyed by path with encoded query.
	 */
	private final Map<String, SectionData> sectionDataMap = new HashMap<>();

	/**
	 * Updates the collections data cache for the associated {@code uri}. If {@code listener}
	 * is not null, then the {@code listener} will receive the collections data.
	 *
	 * @param forceRefresh If true, will always fetch from network. If false, will
	 * check cache for data and only fetch from network if data is not in cache.
	 * @param position Position of the item that requested the collections data.
	 *                 NO_POSITION represents no position.
	 */
	@SuppressWarnings("ConstantConditions")
	public void updateSectionsData(final boolean forceRefresh,
							final SectionsDataListener sectionsDataListener,
							final Uri uri, final ErrorDelegate errorDelegate,
							final int position) {
		// The checks short-circuit, so hasDataExpired and its side effect on the refresh time run
		// only when nothing earlier has already forced a fetch. A match result of NO_MATCH means the URI
		// is always fetched.
		try {
			SectionData sectionData = sectionDataMap.get(UriHelper.Navigation.getPathWithEncodedQuery(uri));
			int cacheMatch = UriHelper.SectionObjectCache.sectionObjectCacheUriMatcher.match(uri);

			// If collections info is not cached, then launch http request to collections
			// REST service
			if (forceRefresh || cacheMatch == UriMatcher.NO_MATCH ||
					sectionData == null || sectionData.hasDataExpired()) {

				ZuCallback<SectionsResponse> callback =
						new ZuCallback<SectionsResponse>(errorDelegate) {

					@Override
					public void success(SectionsResponse sectionsResponse,
										final Response response) {

						try {
							FrameModel section = (FrameModel) sectionsResponse.getSection();

							// This must run before updateListener, which reads the entry back from
							// the map.
							updateCacheData(uri,section,response);

							// Update listener with newly cached data
							updateListener(uri, sectionsDataListener, position);

						} catch (HandledException he) {
							try {
								errorDelegate.handleError(he);
							} catch (HandledException nhe) {
								// Swallow Handled Exception
							} catch (Throwable t) {
								ErrorHelper.log("SectionsDataCache " +
										"ZuCallback success failed for " +
										"URI: " + uri, t);
							}
						} catch (Throwable e) {
							ErrorHelper.log("SectionsDataCache ZuCallback success failed for " +
									"URI: " + uri, e);
							try {
								errorDelegate.handleError(e);
							} catch (HandledException nhe) {
								// Swallow Handled Exception
							} catch (Throwable t) {
								ErrorHelper.log("SectionsDataCache " +
										"ZuCallback success failed for " +
										"URI: " + uri, t);
							}
						}
					}
				};

				// Fetch collections from REST service
				String pathWithEncodedQuery = UriHelper.Navigation.getPathWithEncodedQuery(uri);
				// The response is cached even for URIs the matcher rejects. Those entries are
				// still refetched on every request.
				DortatiaClient.getService().getPage(pathWithEncodedQuery, callback);

			} else {
				// We have cached data; deliver it to the listener through the handler.
				deliverFromCache(sectionsDataListener, uri, position);
			}

		} catch (HandledException he) {
			// HandledException
		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
	}

	/**
	 * The map is read when the posted task runs. If the entry is cleared before then, the listener
	 * gets nothing.
	 */
	private void deliverFromCache(final SectionsDataListener sectionsDataListener,
								  final Uri uri,
								  final int position) {
		handler.post(() -> {
			try {
				updateListener(uri, sectionsDataListener, position);
			} catch (HandledException he) {
				// HandledException
			} catch (Throwable t) {
				ErrorHelper.log("SectionsDataCache updateListener() failed from cache for " +
						"URI: " + uri, t);
			}
		});
	}

	/**
	 * Clears the collections data cache for the associated {@code uri}.
	 */
	public void clearSectionsData(final Uri uri) {
		try {
			sectionDataMap.remove(UriHelper.Navigation.getPathWithEncodedQuery(uri));
		} catch (HandledException he) {
			// HandledException
		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
	}

	/**
	 * Clears the collections data cache, except for entries whose URI matches CODE_PRODUCT_PERSONALIZATION.
	 */
	public void clearAllSectionsData() {
		// Keys are collected first and removed afterwards, because removing while iterating the
		// HashMap entry set would throw ConcurrentModificationException.
		try {
			ArrayList<String> pathsToClear = new ArrayList<>();
			for (Map.Entry<String, SectionData> sectionDataEntry : sectionDataMap.entrySet()) {
				Uri uriToClear = UriHelper.Navigation.buildUriFromPath(sectionDataEntry.getKey());
				// Product personalization entries stay cached.
				if (UriHelper.SectionObjectCache.sectionObjectCacheUriMatcher.match(uriToClear)
						== UriHelper.MatcherCodes.CODE_PRODUCT_PERSONALIZATION) {
					continue;
				}
				pathsToClear.add(sectionDataEntry.getKey());
			}

			for (String pathToClear : pathsToClear) {
				sectionDataMap.remove(pathToClear);
			}
		} catch (HandledException he) {
			// HandledException
		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
	}

	/**
	 * The page entry takes its period from the response headers. A nested modal with a URI is
	 * cached under its own key, with maxAgeSeconds turned into milliseconds (60 becomes 60000).
	 */
	public void updateCacheData(final Uri uri,
							  final FrameModel section,
							  final Response response) {
		sectionDataMap.put(UriHelper.Navigation.getPathWithEncodedQuery(uri),
				new SectionData(section,response));

		if (null != section.modalContent &&
				null != section.modalContent.uri) {
			Uri modalUri = Uri.parse(section.modalContent.uri);

			updateCacheData(modalUri,
					section.modalContent.section,
					section.modalContent.maxAgeSeconds*1000l);
		}

	}

	public void updateCacheData(final Uri uri,
								final FrameModel section,
								final long cachePeriod) {
		sectionDataMap.put(UriHelper.Navigation.getPathWithEncodedQuery(uri),
				new SectionData(section,cachePeriod));
	}

	/**
	 * Does nothing when there is no listener or no cached entry for the URI.
	 */
	private void updateListener(Uri uri, SectionsDataListener sectionsDataListener,
								final int origPosition) {
		if (sectionsDataListener != null) {
			SectionData sectionData = sectionDataMap.get(UriHelper.Navigation.getPathWithEncodedQuery(uri));
			if (sectionData != null) {
				// The cast holds because both SectionData constructors take a FrameModel.
				sectionsDataListener.deliverSectionsData((FrameModel) sectionData.getSection(), origPosition);
			}
		}
	}

	/**
	 * Reads a section from a JSON asset. This needs the main activity to be available, and I/O or
	 * parse errors reach the caller.
	 */
	public static FrameModel getTestSection(String fileName) throws Exception {

		Context context = ActivityHelper.I.getMainActivity()
				.getBaseContext();

		AssetManager assetManager = context.getResources().getAssets();
		InputStream inputStream = assetManager.open(fileName);

		String jsonString = SectionsHelper.readTextStream(inputStream);
		FrameModel section = (FrameModel) GsonManager.getGson().fromJson(jsonString, SectionModel.class);

		return section;
	}
}
