package com.dortatia.android.cache;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache of AdManagerAdView objects. Also keeps track of if an ad is
 * considered loaded.
 */

public class AdHoleViewCache {
    private final HashMap<String, AdViewWrapper> cachedAdViewWrapperMap = new HashMap<>();

    public void putAdView(String uniqueId, AdManagerAdView adView) {
        try {
            // Putting under an existing id replaces the wrapper, which resets its loaded flag to
            // false; the earlier view is then no longer reached by pause, resume or destroy.
            cachedAdViewWrapperMap.put(uniqueId, new AdViewWrapper(adView));
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Nullable
    public AdManagerAdView getAdView(String uniqueId) {
        AdManagerAdView result = null;
        try {
            AdViewWrapper adViewWrapper = cachedAdViewWrapperMap.get(uniqueId);
            // An unknown id yields null.
            if (null != adViewWrapper) {
                result = adViewWrapper.getAdView();
            }
        } catch(HandledException e) {
            // Swallow pre-reported exception.
        }catch (Throwable t) {
            ErrorHelper.log(t);
        }
        return result;
    }

    public void setAdViewLoaded(String uniqueId, boolean adLoaded) {
        AdViewWrapper wrapper = cachedAdViewWrapperMap.get(uniqueId);
        // An unknown id is ignored, so marking a view loaded before it is put has no effect.
        if (null != wrapper) {
            wrapper.setAdLoaded(adLoaded);
        }
    }

    public boolean getAdViewLoaded(String uniqueId) {
        boolean result = false;
        // An unknown id reads as not loaded.
        AdViewWrapper wrapper = cachedAdViewWrapperMap.get(uniqueId);
        if (null != wrapper) {
            result = wrapper.getAdLoaded();
        }
        return result;
    }

    public void destroyCachedAdViews() {
        try {
            for (Map.Entry<String, AdViewWrapper> mapEntry : cachedAdViewWrapperMap.entrySet()) {
                try {
                    AdManagerAdView adView = mapEntry.getValue().getAdView();
                    if (null != adView) {
                        SafetyHelper.tryCatch(() -> adView.setAdListener(null));
                        // The view is taken out of its layout parent before it is destroyed.
                        if (null != adView.getParent()) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        adView.destroy();
                    }
                } catch (Throwable t) {
                    // This catch is per entry, so one failing view does not stop the rest from
                    // being torn down.
                    ErrorHelper.log(t);
                }
            }
            // Clearing after the loop empties the map even when some views failed to destroy.
            cachedAdViewWrapperMap.clear();
        } catch(Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void resumeCachedAdViews() {
        try {
            // One try covers the whole loop, so an exception on any entry ends the pass for the
            // entries after it, unlike destroyCachedAdViews.
            for (Map.Entry<String, AdViewWrapper> mapEntry : cachedAdViewWrapperMap.entrySet()) {
                mapEntry.getValue().getAdView().resume();
            }
        } catch(Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void pauseCachedAdViews() {
        try {
            for (Map.Entry<String, AdViewWrapper> mapEntry : cachedAdViewWrapperMap.entrySet()) {
                mapEntry.getValue().getAdView().pause();
            }
        } catch(Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * wrapper class for AdManagerAdView with ad loaded status boolean
     */
    public static class AdViewWrapper {
        /**
         * A newly wrapped view counts as not loaded until setAdViewLoaded marks it.
         */
        private boolean adLoaded = false;
        private final AdManagerAdView adView;

        public AdViewWrapper(AdManagerAdView view) {
            this.adView = view;
        }

        public boolean getAdLoaded() {
            return adLoaded;
        }

        public void setAdLoaded(boolean value) {
            adLoaded = value;
        }

        public AdManagerAdView getAdView() {
            return adView;
        }
    }
}
