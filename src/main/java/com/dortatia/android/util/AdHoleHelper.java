/*
 * Requests a Google Ad Manager banner for an ad-hole model and tracks its outcome. requestAd
 * copies the model's custom targeting into the request, builds an ad view sized for the device and
 * attaches a listener. It stores the view in the model's ad cache under the model key and only
 * then starts loading. isAdAlreadyRequested reads that same cache, so a view counts as requested
 * from the moment it is stored, whether or not it has loaded. The listener marks the cached view
 * loaded, reports or debug-logs load failures by error code, and logs clicks to analytics.
 */
package com.dortatia.android.util;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.dortatia.android.sections.model.panel.fullwidth.AdHoleV1Model;

import java.util.Map;

/**
 * Lets production code write the test-only flag below without lint warnings.
 */
@SuppressLint("VisibleForTests")
public class AdHoleHelper {
    private static final String TAG = "AdHoleHelper";
    /**
     * Set true on any successful load and never reset here.
     */
    @VisibleForTesting
    public static boolean TEST_ONLY_AD_LOADED;

    public static void requestAd(AdHoleV1Model adModel) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        if (null != adModel.getCustomTargeting()) {
            setCustomTargeting(builder, adModel.getCustomTargeting());
        }
        AdManagerAdView adView = new AdManagerAdView(ContextHelper.I.getActivityContext());
        adView.setAdUnitId(adModel.getAdUnitId());
        // Tablets use the leaderboard size when it fits, otherwise the full banner size
        if (DeviceHelper.INSTANCE.isTablet()) {
            // Strictly greater: at 800dp the 728dp-wide leaderboard is used, while exactly 728dp
            // falls to the 468dp full banner.
            if (adModel.getWidthDp() > AdSize.LEADERBOARD.getWidth()) {
                adView.setAdSizes(AdSize.LEADERBOARD);
            } else {
                adView.setAdSizes(AdSize.FULL_BANNER);
            }
        } else {
            // Phones always get the standard 320x50 banner regardless of the model width.
            adView.setAdSizes(AdSize.BANNER);
        }
        adView.setAdListener(getAdListener(adModel));
        // Cached before loadAd so a repeat isAdAlreadyRequested during the load already sees the
        // view.
        adModel.getAdCache().putAdView(adModel.getKey(), adView);
        adView.loadAd(builder.build());
    }

    /**
     * Each map entry becomes one key-value targeting pair on the request; requestAd skips this
     * call when the map is null.
     */
    private static void setCustomTargeting(AdManagerAdRequest.Builder builder, Map<String, String> customTargeting) {
        for (Map.Entry<String, String> entry : customTargeting.entrySet()) {
            builder.addCustomTargeting(entry.getKey(), entry.getValue());
        }
    }

    private static AdListener getAdListener(final AdHoleV1Model adHoleV1Model) {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                try {
                    ZuLog.d(TAG, "onAdLoaded() called: ");
                    TEST_ONLY_AD_LOADED = true;
                    // Only mark the ad as loaded in the cache when the model is a child of a sections fragment
                    if (adHoleV1Model.isChildOfSectionsFragmentCommon()) {
                        adHoleV1Model.getAdCache().setAdViewLoaded(adHoleV1Model.getKey(), true);
                    }
                } catch (Throwable e) {
                    ErrorHelper.log(e);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError errorCode) {
                // Code to be executed when an ad request fails.
                try {
                    switch (errorCode.getCode()) {
                        case AdManagerAdRequest.ERROR_CODE_INVALID_REQUEST:
                            // An invalid request and any unlisted code are reported as errors,
                            // with the stack filled in at this callback; network, no-fill and
                            // internal failures are only debug-logged.
                            ErrorHelper.log(ErrorHelper
                                    .makeReport("onAdFailedToLoad() called with: errorCode = [" + errorCode.getCode() + "]: ERROR_CODE_INVALID_REQUEST")
                                    .fillInStackTrace());
                            break;
                        case AdManagerAdRequest.ERROR_CODE_NETWORK_ERROR:
                            ZuLog.d(TAG, "onAdFailedToLoad() called with: errorCode = [" + errorCode.getCode() + "]: ERROR_CODE_NETWORK_ERROR");
                            break;
                        case AdManagerAdRequest.ERROR_CODE_NO_FILL:
                            ZuLog.d(TAG, "onAdFailedToLoad() called with: errorCode = [" + errorCode.getCode() + "]: ERROR_CODE_NO_FILL");
                            break;
                        case AdManagerAdRequest.ERROR_CODE_INTERNAL_ERROR:
                            ZuLog.d(TAG, "onAdFailedToLoad() called with: errorCode = [" + errorCode.getCode() + "]: ERROR_CODE_INTERNAL_ERROR");
                            break;
                        default:
                            ErrorHelper.log(ErrorHelper.makeReport("onAdFailedToLoad() called with: errorCode = [" + errorCode.getCode() + "]: UNKNOWN")
                                    .fillInStackTrace());
                            break;
                    }
                } catch (HandledException handledException) {
                } catch (Throwable throwable) {
                    ErrorHelper.log(throwable);
                }
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user has clicked on an ad.
                try {
                    ZuLog.v(TAG, "onAdClicked() called");
                    // Log Click
                    AnalyticsHelper.logHandledUserAction(
                            adHoleV1Model,
                            AnalyticsHelper.DLRAction.CLICK,
                            UriHelper.Navigation.buildUriFromPath("/ad/gam/" + adHoleV1Model.getAdUnitId()),
                            null, null, -1,
                            adHoleV1Model.getTilePosition());
                } catch (HandledException e) {
                } catch (Throwable throwable) {
                    ErrorHelper.log(throwable);
                }
            }
        };
    }

    public static boolean isAdAlreadyRequested(AdHoleV1Model adModel) {

        try {
            //check the cache
            return adModel.getAdCache().getAdView(adModel.getKey()) != null;
        } catch (HandledException ignored) {
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
        // Reached only when the cache lookup throws; answering true reports the ad as already
        // requested rather than inviting another request.
        return true;
    }
}
