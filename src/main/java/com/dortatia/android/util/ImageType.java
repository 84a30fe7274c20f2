/*
 * Gives each image use a pixel width and height, fixed once when the enum class initializes from
 * the screen size stored in preferences, and fills them into URL templates. The static block
 * builds three ImageGroup tables, picks one by screen width and copies the matching pair into each
 * constant, while BANNER takes the raw screen size. buildUrl formats a template with these values
 * through Phrase; buildOverrideImageUrl does the same with caller-given sizes. Because sizes are
 * fixed at class load, a screen width not yet stored at first use leads to the fallback group.
 */
package com.dortatia.android.util;

import androidx.annotation.Nullable;

import com.squareup.phrase.Phrase;

public enum ImageType {

    CATEGORY_LIST,
    EVENT_LIST,
    PRODUCT_DETAILS,
    PRODUCT_DETAILS_ZOOM,
    ADDED_TO_BASKET_MODAL,
    EVENT_HEADER,
    BANNER,
    CART_ITEM,
    VIDEO_SHORT_BACKGROUND,
    VIDEO_TALL_BACKGROUND,
    VIDEO_LANDSCAPE_BACKGROUND,
    VIDEO_THUMBNAIL,
    CART_BACKGROUND;


    /**
     * Pixel size for this use, written only by the static block; a constant it doesn't assign
     * keeps 0, and buildUrl throws for it.
     */
    private int imageWidth;
    private int imageHeight;

    static {
        int widthPixels = DortatiaPreferences.getInstance().getScreenWidth();
        int heightPixels = DortatiaPreferences.getInstance().getScreenHeight();

        ImageGroup currentImageGroup;

        // Small table, chosen for positive widths below 360 px.
        final ImageGroup smallGroup = new ImageGroup();
        smallGroup.squareWidth = 336;
        smallGroup.squareHeight = 336;

        smallGroup.rectangleWidth = 180;
        smallGroup.rectangleHeight = 216;

        smallGroup.detailWidth = 336;
        smallGroup.detailHeight = 403;

        smallGroup.modalImageWidth = 72;
        smallGroup.modalImageHeight = 86;

        // Cart icons
        smallGroup.iconWidth = 331;
        smallGroup.iconHeight = 397;

        smallGroup.minGroupWidth = 240;

        //zoom resolution
        smallGroup.zoomWidth = 336;
        smallGroup.zoomHeight = 403;

        //Video background - Portrait
        smallGroup.videoPortraitBgWidth = 375;
        smallGroup.videoPortraitShortBgHeight = 326;
        smallGroup.videoPortraitTallBgHeight = 380;

        //Video background - Landscape
        smallGroup.videoLandscapeBgWidth = 1024;
        smallGroup.videoLandscapeBgHeight = 307;

        //Video thumbnail
        smallGroup.videoThumbnailWidth = 360;
        smallGroup.videoThumbnailHeight = 203;

        //cart background
        smallGroup.cartBackgroundWidth = 320;
        smallGroup.cartBackgroundHeight = 362;

        // Medium table, chosen for widths from 360 to 399 px and as the fallback when the stored
        // width is not positive.
        final ImageGroup mediumGroup = new ImageGroup();
        mediumGroup.squareWidth = 504;
        mediumGroup.squareHeight = 504;

        mediumGroup.rectangleWidth = 240;
        mediumGroup.rectangleHeight = 288;

        mediumGroup.detailWidth = 504;
        mediumGroup.detailHeight = 605;

        mediumGroup.modalImageWidth = 108;
        mediumGroup.modalImageHeight = 129;

        // Cart icons
        mediumGroup.iconWidth = 499 ;
        mediumGroup.iconHeight = 599;

        mediumGroup.minGroupWidth = 360;

        //zoom resolution
        mediumGroup.zoomWidth = 504;
        mediumGroup.zoomHeight = 605;

        //Video background - Portrait
        mediumGroup.videoPortraitBgWidth = 750;
        mediumGroup.videoPortraitShortBgHeight = 652;
        mediumGroup.videoPortraitTallBgHeight = 760;

        //Video background - Landscape
        mediumGroup.videoLandscapeBgWidth = 2048;
        mediumGroup.videoLandscapeBgHeight = 614;

        //Video thumbnail
        mediumGroup.videoThumbnailWidth = 720;
        mediumGroup.videoThumbnailHeight = 406;

        //cart background
        mediumGroup.cartBackgroundWidth = 640;
        mediumGroup.cartBackgroundHeight = 724;

        // Large table, chosen for widths of 400 px and up.
        final ImageGroup largeGroup = new ImageGroup();
        largeGroup.squareWidth = 960;
        largeGroup.squareHeight = 960;

        largeGroup.rectangleWidth = 360;
        largeGroup.rectangleHeight = 432;

        largeGroup.detailWidth = 720;
        largeGroup.detailHeight = 864;

        largeGroup.modalImageWidth = 158;
        largeGroup.modalImageHeight = 189;

        // Cart icons
        largeGroup.iconWidth = 715;
        largeGroup.iconHeight = 858;

        largeGroup.minGroupWidth = 400;

        //zoom resolution
        largeGroup.zoomWidth = 960;
        largeGroup.zoomHeight = 1152;

        //Video background - Portrait
        largeGroup.videoPortraitBgWidth = 1125;
        largeGroup.videoPortraitShortBgHeight = 978;
        largeGroup.videoPortraitTallBgHeight = 1140;

        //Video background - Landscape
        largeGroup.videoLandscapeBgWidth = 2000;
        largeGroup.videoLandscapeBgHeight = 600;

        //Video thumbnail
        largeGroup.videoThumbnailWidth = 1040;
        largeGroup.videoThumbnailHeight = 609;

        //cart background
        largeGroup.cartBackgroundWidth = 960;
        largeGroup.cartBackgroundHeight = 1086;

        // Groups are tested from the largest minimum down, so the first one met wins: width 1080
        // picks large, 380 medium, 320 small; 0 or less means the size is unknown and medium is
        // used.
        if (widthPixels > 0) {
            if (widthPixels >= largeGroup.minGroupWidth) {
                currentImageGroup = largeGroup;
            } else if (widthPixels >= mediumGroup.minGroupWidth) {
                currentImageGroup = mediumGroup;
            } else {
                currentImageGroup = smallGroup;
            }
        } else {
            currentImageGroup = mediumGroup;
        }
        // With the medium group, CATEGORY_LIST becomes 504 by 504.
        CATEGORY_LIST.imageWidth = currentImageGroup.squareWidth;
        CATEGORY_LIST.imageHeight = currentImageGroup.squareHeight;

        // BANNER skips the tables and takes the stored screen size as is, so a stored width of 0
        // makes buildUrl throw for it.
        BANNER.imageWidth = widthPixels;
        BANNER.imageHeight = heightPixels;

        EVENT_LIST.imageWidth = currentImageGroup.rectangleWidth;
        EVENT_LIST.imageHeight = currentImageGroup.rectangleHeight;

        PRODUCT_DETAILS.imageWidth = currentImageGroup.detailWidth;
        PRODUCT_DETAILS.imageHeight = currentImageGroup.detailHeight;

        ADDED_TO_BASKET_MODAL.imageWidth = currentImageGroup.modalImageWidth;
        ADDED_TO_BASKET_MODAL.imageHeight = currentImageGroup.modalImageHeight;

        PRODUCT_DETAILS_ZOOM.imageWidth = currentImageGroup.zoomWidth;
        PRODUCT_DETAILS_ZOOM.imageHeight = currentImageGroup.zoomHeight;

        // Cart widgets
        CART_ITEM.imageWidth = currentImageGroup.iconWidth;
        CART_ITEM.imageHeight = currentImageGroup.iconHeight;

        // Video backgrounds
        VIDEO_SHORT_BACKGROUND.imageWidth = currentImageGroup.videoPortraitBgWidth;
        VIDEO_SHORT_BACKGROUND.imageHeight = currentImageGroup.videoPortraitShortBgHeight;

        VIDEO_TALL_BACKGROUND.imageWidth = currentImageGroup.videoPortraitBgWidth;
        VIDEO_TALL_BACKGROUND.imageHeight = currentImageGroup.videoPortraitTallBgHeight;

        VIDEO_LANDSCAPE_BACKGROUND.imageWidth = currentImageGroup.videoLandscapeBgWidth;
        VIDEO_LANDSCAPE_BACKGROUND.imageHeight = currentImageGroup.videoLandscapeBgHeight;

        //Video thumbnail
        VIDEO_THUMBNAIL.imageWidth = currentImageGroup.videoThumbnailWidth;
        VIDEO_THUMBNAIL.imageHeight = currentImageGroup.videoThumbnailHeight;

        //cart background
        CART_BACKGROUND.imageWidth= currentImageGroup.cartBackgroundWidth;
        CART_BACKGROUND.imageHeight = currentImageGroup.cartBackgroundHeight;
    }

    /**
     * A null template yields null; otherwise the width and height keys are filled with
     * putOptional, which tolerates a template lacking either key. Throws when the width was never
     * set positive.
     */
    @Nullable
    public String buildUrl(String urlTemplate) {
        if (urlTemplate == null) return null;

        if (imageWidth <= 0) {
            throw new IllegalStateException("You must fist set up width and height expectations for this imageType.");
        }

        return Phrase.from(urlTemplate).putOptional("width", imageWidth).putOptional("height", imageHeight).format().toString();
    }

    /**
     * Same formatting with explicit sizes, without the null or positive-width checks of buildUrl.
     */
    public static String buildOverrideImageUrl(String urlTemplate, int width, int height) {

        return Phrase.from(urlTemplate).putOptional("width", width).putOptional("height", height).format().toString();
    }

    /**
     * One size class in pixels, plus minGroupWidth, the lowest screen width at which the static
     * block picks this class.
     */
    public static class ImageGroup {

        int squareWidth;
        int squareHeight;
        int rectangleWidth;
        int rectangleHeight;
        int detailWidth;
        int detailHeight;
        int modalImageWidth;
        int modalImageHeight;
        int iconWidth;
        int iconHeight;
        int zoomWidth;
        int zoomHeight;
        int minGroupWidth;
        int videoPortraitBgWidth;
        int videoPortraitShortBgHeight;
        int videoPortraitTallBgHeight;
        int videoLandscapeBgWidth;
        int videoLandscapeBgHeight;
        int videoThumbnailWidth;
        int videoThumbnailHeight;
        int cartBackgroundWidth;
        int cartBackgroundHeight;
    }
}
