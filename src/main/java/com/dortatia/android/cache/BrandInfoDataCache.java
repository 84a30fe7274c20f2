/*
 * Caches brand events by integer event id, each entry with its own timestamp and daily refresh
 * time. getEvent fetches from the service when forced, when the id is absent, or when the entry
 * has expired. It stores the event on success and passes it to the listener; otherwise it delivers
 * the cached event at once. cacheBrandInfo can also fill the cache directly. An entry expires at a
 * CacheHelper daily threshold or after 10 minutes.
 */
package com.dortatia.android.cache;

import android.util.SparseArray;

import com.dortatia.android.fragment.DataServiceFragment;
import com.dortatia.android.fragment.listener.BrandInfoDataListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.BrandResponse;
import com.dortatia.android.network.dto.Event;
import com.dortatia.android.util.CacheHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ZuLog;

import retrofit.client.Response;

public class BrandInfoDataCache {
    private static final String TAG = BrandInfoDataCache.class.getSimpleName();
    private SparseArray<CacheEntry> mCacheData = new SparseArray<>();
    private DataServiceFragment dataServiceFragment;

    public BrandInfoDataCache(DataServiceFragment dataServiceFragment) {
        // A null fragment is logged and rejected with HandledException, so no cache is built
        // without one.
        if (null == dataServiceFragment) {
            ErrorHelper.log(new Exception("BrandInfoDataCache() called with null dataServiceFragment.").fillInStackTrace());
            throw new HandledException();
        }
        this.dataServiceFragment = dataServiceFragment;
    }

    public void getEvent(boolean forceRefresh, final int eventId, BrandInfoDataListener brandInfoDataListener, final ErrorDelegate errorDelegate) {
        // holder is null when the id has never been cached, which forces a fetch.
        final CacheEntry holder = mCacheData.get(eventId);
        if (forceRefresh || holder == null || holder.hasDataExpired()) {
            ZuLog.d(TAG, TAG + " refreshing");
            ZuCallback<BrandResponse> zuCallback = new ZuCallback<BrandResponse>(errorDelegate) {
                @Override
                public void success(BrandResponse brandResponse, Response response) {
                    try {
                        // An unsuccessful response caches nothing and does not notify the
                        // listener.
                        if(brandResponse.isSuccess()) {
                            Event event = brandResponse.getEvent();
                            // The event is stored under the id it reports, not under the requested
                            // eventId.
                            cacheBrandInfo(event);
                            // A null listener is allowed, so a fetch can just fill the cache.
                            if (brandInfoDataListener != null) {
                                brandInfoDataListener.deliverBrandInfoData(event);
                            }
                        }
                    } catch(HandledException e) {
                        // Swallow pre-reported exception.
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            };
            // The service takes the id as a string, so an id of 42 is sent as "42".
            DortatiaClient.getService().getBrandInfo(String.valueOf(eventId), zuCallback);
        } else {
            if (brandInfoDataListener != null) {
                // This reads the same entry already held in holder and delivers it synchronously.
                brandInfoDataListener.deliverBrandInfoData(mCacheData.get(eventId).event);
            }
        }
    }


    public void cacheBrandInfo(Event event) {
        // An entry for the same id is replaced, which resets its timestamp and daily refresh time.
        mCacheData.put(event.getId(), new CacheEntry(event));
    }

    private static class CacheEntry {
        /**
         * Set when the entry is created, so its age is measured from the moment it was cached.
         */
        public long timestamp = System.currentTimeMillis();
        private long nextDailyRefreshTime = -1L;
        public Event event;

        public CacheEntry(Event event) {
            this.event = event;
            // The constructor replaces the -1 default, so every stored entry has a real daily
            // refresh time.
            this.nextDailyRefreshTime = CacheHelper.getNextRefreshTime();
        }

        public boolean hasDataExpired() {
            boolean isExpired = false;
            boolean crossedDailyThreshold = CacheHelper.checkRefreshRequired(nextDailyRefreshTime, TAG);
            if(crossedDailyThreshold) {
                isExpired = true;
                // Moving the threshold forward keeps the same daily crossing from expiring this
                // entry again; from then on the age check decides.
                nextDailyRefreshTime = CacheHelper.getNextRefreshTime();
            } else {
                // Entries older than 10 minutes are considered expired.
                if(timestamp + 600000L < System.currentTimeMillis()) {
                    isExpired = true;
                }
            }
            return isExpired;
        }
    }
}
