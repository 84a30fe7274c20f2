package com.dortatia.android.network;

import com.dortatia.android.network.dto.SearchSuggestionsDeprecatedResponse;
import com.dortatia.android.network.dto.SectionsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Response;

/**
 * Search suggestions by typed term. A term whose suggestion is cached and not yet expired is
 * answered from the cache; any other term is fetched, and every suggestion in the reply is
 * cached for its max age. Failed requests report nothing.
 */
public class SuggestionsDataProvider {

    public interface SearchSuggestionCallback {
        void success(List<SectionsResponse.SectionsOverlayV1.OverlayGroup> groups, String searchQuery);
    }

    public static void getSuggestionGroupsForSearchQuery(final String searchQuery, final SearchSuggestionCallback callback) {
        SearchSuggestionsDeprecatedResponse.Suggestion cached = SuggestionsCache.getSuggestion(searchQuery);
        if (cached != null) {
            callback.success(cached.groups != null ? cached.groups : new ArrayList<SectionsResponse.SectionsOverlayV1.OverlayGroup>(), searchQuery);
            return;
        }
        DortatiaClient.getService().getSearchSuggestionsDeprecated(searchQuery, new QuietCallback<SearchSuggestionsDeprecatedResponse>() {
            @Override
            public void success(SearchSuggestionsDeprecatedResponse suggestionsResponse, Response response) {
                if (suggestionsResponse == null || !suggestionsResponse.isSuccess()) {
                    return;
                }
                if (suggestionsResponse.bustCache()) {
                    SuggestionsCache.bustCache();
                }
                List<SectionsResponse.SectionsOverlayV1.OverlayGroup> groups = new ArrayList<>();
                if (suggestionsResponse.getSuggestions() != null) {
                    for (SearchSuggestionsDeprecatedResponse.Suggestion suggestion : suggestionsResponse.getSuggestions()) {
                        SuggestionsCache.addSuggestionToCache(suggestion);
                        if (searchQuery.equals(suggestion.term) && suggestion.groups != null) {
                            groups = suggestion.groups;
                        }
                    }
                }
                callback.success(groups, searchQuery);
            }
        });
    }

    /**
     * Process-wide cache of suggestions by term.
     */
    public static class SuggestionsCache {

        private static final Map<String, SearchSuggestionsDeprecatedResponse.Suggestion> cache = new HashMap<>();

        /**
         * Replaces any suggestion cached for the same term; it expires maxAgeSeconds from now.
         */
        public static synchronized void addSuggestionToCache(SearchSuggestionsDeprecatedResponse.Suggestion suggestion) {
            suggestion.setExpireTime(System.currentTimeMillis() + suggestion.maxAgeSeconds * 1000L);
            cache.put(suggestion.term, suggestion);
        }

        public static synchronized void bustCache() {
            cache.clear();
        }

        /**
         * Null when nothing is cached for the term or the cached suggestion has expired.
         */
        static synchronized SearchSuggestionsDeprecatedResponse.Suggestion getSuggestion(String term) {
            SearchSuggestionsDeprecatedResponse.Suggestion suggestion = cache.get(term);
            if (suggestion != null && suggestion.getExpireTime() <= System.currentTimeMillis()) {
                cache.remove(term);
                return null;
            }
            return suggestion;
        }
    }
}
