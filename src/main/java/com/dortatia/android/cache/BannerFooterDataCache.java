/*
 * Loads banner and footer data for a URI and reuses the last successful response while it is
 * fresh. updateBannerFooterData sends a request when forced, when the data has expired, or when
 * the URI differs from the stored one. On a successful response it stores the URI, the response
 * and its timing, then notifies the listener. Otherwise it hands the stored response to the
 * listener right away. Data counts as stale once a daily threshold from CacheHelper passes or
 * after 30 minutes.
 */
package com.dortatia.android.cache;

import android.net.Uri;

import com.dortatia.android.fragment.DataServiceFragment;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.BannerFooterResponse;
import com.dortatia.android.util.CacheHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ZuLog;

import retrofit.client.Response;

public class BannerFooterDataCache {

    private static final String TAG = BannerFooterDataCache.class.getSimpleName();

    private Uri uri;
    private BannerFooterResponse bannerFooterResponse;
    /**
     * Stays -1 until the first successful response computes a real value.
     */
    private long nextDailyRefreshTime;
    /**
     * Starting at 0 makes the age check see the data as stale on the first call, because 0 +
     * 1800000 is below any current time.
     */
    private long dataTimestamp;

    public BannerFooterDataCache() {
        dataTimestamp = 0L;
        nextDailyRefreshTime = -1L;
    }

    public void updateBannerFooterData(boolean forceRefresh, Uri uri,
                                       final DataServiceFragment.BannerFooterDataListener bannerFooterDataListener,
                                       final ErrorDelegate errorDelegate) {

        // A null URI is logged and then rejected with HandledException, which callers in this code
        // treat as already reported.
        if (null == uri) {
            ErrorHelper.log(new Exception("null == uri in updateBannerFooterData()").fillInStackTrace());
            throw new HandledException();
        }
        // this.uri is null before the first success, so equals returns false and a request is sent
        // even if the timing checks pass.
        if(forceRefresh || hasDataExpired() || !uri.equals(this.uri)) {
            ZuLog.d(TAG, TAG + " refreshing");

            ZuCallback<BannerFooterResponse> zuCallback = new ZuCallback<BannerFooterResponse>(errorDelegate) {
                @Override
                public void success(BannerFooterResponse bannerFooterResponse, Response response) {
                    try {
                        // An unsuccessful response caches nothing and does not notify the
                        // listener.
                        if(bannerFooterResponse.isSuccess()) {
                            // The URI is recorded only together with a good response, so a failed
                            // fetch for a new URI is retried on the next call.
                            BannerFooterDataCache.this.uri = uri;
                            updateCacheData(bannerFooterResponse);
                            updateListener(bannerFooterDataListener);
                        }
                    } catch(HandledException e) {
                        // Swallow pre-reported exception.
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            };
            DortatiaClient.getService().getBannersFooters(uri.toString(), zuCallback);

        } else {
            // Delivery here is synchronous, before this method returns, unlike the network path.
            updateListener(bannerFooterDataListener);
        }
    }

    private void updateCacheData(BannerFooterResponse bannerFooterResponse) {
        nextDailyRefreshTime = CacheHelper.getNextRefreshTime();
        dataTimestamp = System.currentTimeMillis();
        this.bannerFooterResponse = bannerFooterResponse;
    }

    private void updateListener(DataServiceFragment.BannerFooterDataListener bannerFooterDataListener) {
        bannerFooterDataListener.onNewBannerFooterData(bannerFooterResponse);
    }

    private boolean hasDataExpired() {
        boolean isExpired = false;
        boolean crossedDailyThreshold = CacheHelper.checkRefreshRequired(nextDailyRefreshTime, TAG);
        if(crossedDailyThreshold) {
            isExpired = true;
            // Moving the threshold forward here means the same daily crossing is not counted
            // again, even if the request that follows fails; the age check then decides.
            nextDailyRefreshTime = CacheHelper.getNextRefreshTime();
        } else {
            // Data older than 30 minutes is considered expired.
            if(dataTimestamp + 1800000L < System.currentTimeMillis()) {
                isExpired = true;
            }
        }
        return isExpired;
    }
}
