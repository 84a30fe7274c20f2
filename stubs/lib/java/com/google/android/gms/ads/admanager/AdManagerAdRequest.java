// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest (play-services-ads AdManager API, not
// usable here): an ad request, and the load error codes. The stand-in ad view fills no request, so the
// targeting is not kept.
package com.google.android.gms.ads.admanager;

public final class AdManagerAdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public Builder addCustomTargeting(String key, String value) {
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
