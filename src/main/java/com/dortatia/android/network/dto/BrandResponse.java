/*
 * getEvent reads the event inside the nested response and throws NullPointerException when
 * response is null.
 */
package com.dortatia.android.network.dto;

public class BrandResponse extends BaseResponse{


    Response response;

    public Event getEvent() {
        return response.getEvent();
    }

    public static class Response {

        Event event;

        public Event getEvent() {
            return event;
        }
    }
}
