// Stand-in for com.bazaarvoice.bvandroidsdk.Photo (the Bazaarvoice SDK is not served). A photo attached to a
// review.
package com.bazaarvoice.bvandroidsdk;

public final class Photo {
    private Content content;

    public Content getContent() {
        return content;
    }

    /** The photo's image URLs. */
    public static final class Content {
        private String normalUrl;

        public String getNormalUrl() {
            return normalUrl;
        }
    }
}
