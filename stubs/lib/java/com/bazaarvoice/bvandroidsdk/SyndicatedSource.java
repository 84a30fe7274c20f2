// Stand-in for com.bazaarvoice.bvandroidsdk.SyndicatedSource (the Bazaarvoice SDK is not served). The site a
// syndicated review comes from.
package com.bazaarvoice.bvandroidsdk;

public final class SyndicatedSource {
    private String name;
    private String logoImageUrl;

    public String getName() {
        return name;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }
}
