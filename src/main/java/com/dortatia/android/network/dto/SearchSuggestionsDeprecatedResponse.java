/*
 * Older suggestion reply: a cache flag and a list of suggested terms. Each term groups overlay
 * items and carries a maximum age in seconds.
 */
package com.dortatia.android.network.dto;

import java.util.List;

@Deprecated
public class SearchSuggestionsDeprecatedResponse extends BaseResponse {

    Response response;

    public List<Suggestion> getSuggestions() {
        return response.suggestions;
    }

    /**
     * Reports true only when the flag is exactly 1.
     */
    public boolean bustCache() {
        return (response.bustCache == 1);
    }

    public static class Response {
        public int bustCache;
        List<Suggestion> suggestions;
    }

    public static class Suggestion {

        public String term;
        public List<SectionsResponse.SectionsOverlayV1.OverlayGroup> groups;
        public int maxAgeSeconds;
        /**
         * Not derived from maxAgeSeconds here; callers set it through setExpireTime.
         */
        private long expireTime;

        public void setExpireTime(long time) {
            expireTime = time;
        }

        public long getExpireTime() {
            return expireTime;
        }
    }
}
