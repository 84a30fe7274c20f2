/*
 * Reads a response object that holds a category list and a takeover; each category names itself
 * and lists its events. The outer getters return null instead of throwing when response is absent.
 */
package com.dortatia.android.network.dto;

import java.util.List;

/**
 *   JSON Response format:
 * response
 * {
 *    @categories categories list
 *    @takeover takeover object
 * }
 */
public class NewTodayResponse extends BaseResponse {

    Response response;

    /**
     * Returns null both when the response key is missing and when categories is missing inside it.
     */
    public List<Category> getCategories() {
        if (response != null)
        {
            return response.getCategories();
        }
        return null;
    }

    public Takeover getTakeover() {
        if (response != null)
        {
            return response.getTakeover();
        }
        return null;
    }

    public static class Response {

        List<Category> categories;

        Takeover takeover;

        public List<Category> getCategories() {
            return this.categories;
        }

        public Takeover getTakeover() {
            return this.takeover;
        }

    }

    public static class Category {

        String category;

        List<Event> events;

        public String getCategory() {
            return this.category;
        }

        public List<Event> getEvents() {
            return this.events;
        }
    }

}
