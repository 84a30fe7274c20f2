// Stand-in for com.bazaarvoice.bvandroidsdk.BazaarEnvironment (the Bazaarvoice SDK is not served).
package com.bazaarvoice.bvandroidsdk;

public enum BazaarEnvironment {
    STAGING, PRODUCTION
}
