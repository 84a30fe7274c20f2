/*
 * Search reply holding matching product summaries and popular searches. The outer getters delegate
 * to the inner response.
 */
package com.dortatia.android.network.dto;

import java.util.List;

public class SearchResponse extends BaseResponse {

    Response response;

    public List<ProductSummary> getProducts() {
        return response.getProducts();
    }

    public List<Search> getPopular() {
        return response.getPopular();
    }

    public static class Response {

        List<ProductSummary> products;
        List<Search> popular;

        public List<ProductSummary> getProducts() {
            return products;
        }

        public List<Search> getPopular() {
            return popular;
        }
    }

    /**
     * A popular search entry pairing a label with a query string.
     */
    public static class Search {
        String label;
        String query;

        public String getLabel() { return label; }

        public String getQuery() { return query; }
    }

}
