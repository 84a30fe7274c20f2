/*
 * Maps a response whose banner holds a "new-today" entry with a type, a name and properties. The
 * properties carry image URLs, styled headline, text and link copy, plain URLs, a background color
 * and a text span. getResponse returns null when the body has no response.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

public class BannerResponse extends BaseResponse {

    Response response;

    public static class Response {

        Banner banner;

        public Banner getBanner() {
            return banner;
        }
    }

    /**
     * Shadows the dto-level Banner inside this class and maps only the "new-today" key.
     */
    public static class Banner {
        @SerializedName("new-today")
        NewToday newToday;

        public NewToday getNewToday() {
            return newToday;
        }
    }

    public static class NewToday {
        Properties properties;
        String type;
        public String name;

        public Properties getProperties() {
            return properties;
        }

        public String getType() {
            return type;
        }

    }

    public static class Properties {
        Theme.ImageUrls imageUrls;
        Headline headline;
        Text text;
        Link link;
        String url;
        String zuurl;
        String backgroundColor;
        String textSpan;

        public Theme.ImageUrls getImageUrls() {
            return imageUrls;
        }

        public Headline getHeadline() {
            return headline;
        }

        public Text getText() {
            return text;
        }

        public Link getLink() {
            return link;
        }

        public String getUrl() {
            return url;
        }

        public String getZuurl() {
            return zuurl;
        }

        public String getBackgroundColor(){
            return backgroundColor;
        }

        public String getTextSpan() {
            return textSpan;
        }
    }

    /**
     * Headline, Text and Link add nothing to BaseText; the separate types only tell which property
     * a copy and color pair came from.
     */
    public static class Headline extends BaseText {

    }

    public static class Text extends BaseText {

    }

    public static class Link extends BaseText {
    }

    public static class BaseText {
        String copy;
        String color;

        public String getCopy() {
            return copy;
        }

        public String getColor() {
            return color;
        }

    }

    public Response getResponse() {
        return response;
    }


}
