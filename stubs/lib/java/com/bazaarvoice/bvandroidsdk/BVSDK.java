// Stand-in for com.bazaarvoice.bvandroidsdk.BVSDK (the Bazaarvoice SDK is not served). The SDK set-up. The
// stand-in serves its reviews from a local data file (see ReviewStore) and sends no analytics, so the
// environment and locale change nothing.
package com.bazaarvoice.bvandroidsdk;

import android.app.Application;

import java.util.Locale;

public final class BVSDK {
    private static volatile BVSDK instance;

    private BVSDK() {
    }

    public static Builder builder(Application application, BazaarEnvironment environment) {
        return new Builder();
    }

    public static BVSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BVSDK.builder(...).build() has not been called");
        }
        return instance;
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder analyticsDefaultLocale(Locale locale) {
            return this;
        }

        public BVSDK build() {
            instance = new BVSDK();
            return instance;
        }
    }
}
