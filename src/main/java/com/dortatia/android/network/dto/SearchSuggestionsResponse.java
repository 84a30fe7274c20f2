/*
 * Models a search-suggestions reply: a nested Response holds the suggestion list and an integer
 * cache flag, which the outer getters unwrap; each Suggestion also carries an expire time that
 * callers set.
 */
package com.dortatia.android.network.dto;

import java.util.List;

public class SearchSuggestionsResponse extends BaseResponse {

    Response response;

    public List<Suggestion> getSuggestions() {
        return response.suggestions;
    }

    public boolean bustCache() {
        // Only exactly 1 counts as true; 0, 2 or -1 all give false.
        return response.bustCache == 1;
    }

    public static class Response {
        public int bustCache;
        List<Suggestion> suggestions;
    }

    public static class Suggestion {
        public String term;
        public int maxAgeSeconds;
        public List<SectionsResponse.SectionsOverlayV1.OverlayGroup> groups;

        private long mExpireTime;

        public void setExpireTime(final long expireTime) {
            this.mExpireTime = expireTime;
        }

        public long getExpireTime() {
            return this.mExpireTime;
        }
    }
}
