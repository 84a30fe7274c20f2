/*
 * Describes a timed takeover with start and end strings, a banner-hiding flag, a height, images
 * and buttons. Stored image names become full URLs by prefixing either a standard or an HD base
 * path.
 */
package com.dortatia.android.network.dto;

import java.util.ArrayList;

public class Takeover {
    public static final String TAKEOVER_IMAGE_BASE_URL = "http://cdn.shop.example/images/appAssets/iPhone/";
    public static final String TAKEOVER_HD_IMAGE_BASE_URL = "http://cdn.shop.example/images/appAssets/iPhoneHD/";


    String start;
    String end;
    int hideBanner;
    int height;
    ArrayList<TakeoverImage> images;
    String name;
    ArrayList<TakeoverButton> buttons;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

   public String getName() {
        return name;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Any nonzero value hides the banner, so 2 also counts as true, unlike the ==1 flags
     * elsewhere.
     */
    public boolean shouldHideBanner() {
        return this.hideBanner != 0;
    }

    public class TakeoverButton {
        String label;
        String color;
        String eventId;

        public String getLabel() {
            return label;
        }

        public String getColor() {
            return color;
        }

        public String getEventId() {
            return eventId;
        }
    }

    public class TakeoverImage {
        String image;
        String url;

        /**
         * Plain concatenation: the name "a.png" becomes the standard base path followed directly
         * by "a.png", relying on the base ending with a slash.
         */
        public String getImage() {
            return TAKEOVER_IMAGE_BASE_URL + this.image;
        }

        /**
         * Uses the same stored name with the HD base path, so both variants share one file name.
         */
        public String getHdImage() {
            return TAKEOVER_HD_IMAGE_BASE_URL + this.image;
        }

        public String getUrl() {
            return this.url;
        }
    }

    public ArrayList<TakeoverImage> getImages() {
        return images;
    }
}
