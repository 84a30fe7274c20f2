/*
 * Wraps an array of AnalyticsEvent; toString serializes it with GsonManager's Gson inside a
 * BodyDataObject, so the array sits two levels deep, under the wrapper's field and then the list's
 * own.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.network.gson.GsonManager;

@SuppressWarnings("FieldCanBeLocal")
public class AnalyticsEventList {

    AnalyticsEvent[] data;

    public AnalyticsEventList(AnalyticsEvent[] data) {
        this.data = data;
    }

    public AnalyticsEvent[] getEvents() {
        return data;
    }

    @Override
    public String toString() {
        return new BodyDataObject(this).toString();
    }

    public static class BodyDataObject {

        AnalyticsEventList data;

        public BodyDataObject(AnalyticsEventList data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return GsonManager.getGson().toJson(data);
        }
    }
}
