/*
 * Unwraps a response object holding events and a takeover. The outer getters return null instead
 * of throwing when the response object itself is missing, so callers must still check for null.
 */
package com.dortatia.android.network.dto;

import java.util.List;

public class TopLevelResponse extends BaseResponse {
    Response response;

    public List<Event> getEvents() { return (null != response)? response.getEvents() : null; }

    public Takeover getTakeover() { return (null != response)? response.getTakeover() : null; }

    public static class Response {
        List<Event> events;
        Takeover takeover;

        public List<Event> getEvents() { return events; }

        public Takeover getTakeover() { return takeover; }
    }
}
