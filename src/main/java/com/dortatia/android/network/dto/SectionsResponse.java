/*
 * Reply carrying one section model and its ETag, with getSection reading from the inner response.
 * The overlay classes describe titled groups of items, each with a protocol URI, raw text and span
 * text, and the suggestion reply reuses them.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;
import com.dortatia.android.sections.model.SectionModel;

import java.util.List;

public class SectionsResponse extends BaseResponse {

    public Response response;

    public SectionModel getSection() {
        return response.section;
    }

    public static class Response {
        /**
         * The JSON key is the capitalized ETag, so it needs an explicit mapping.
         */
        @SerializedName("ETag")
        public String e_tag;

        public SectionModel section;
    }

    public static class SectionsOverlayV1 {
        public List<OverlayGroup> groups;

        public static class OverlayGroup {
            public String title;
            public List<OverlayItem> items;

            public static class OverlayItem {
                public String protocolUri;
                public String rawText;
                public String textSpan;
            }
        }
    }
}
