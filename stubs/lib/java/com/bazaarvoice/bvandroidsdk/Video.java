// Stand-in for com.bazaarvoice.bvandroidsdk.Video (the Bazaarvoice SDK is not served). A video attached to a
// review.
package com.bazaarvoice.bvandroidsdk;

public final class Video {
    private String videoId;
    private String videoUrl;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
