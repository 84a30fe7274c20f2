/*
 * Carries three values for one event: whether it is loved, its Joda-Time end date and its id, set
 * once by the constructor and read through getters.
 */
package com.dortatia.android.Event;

import org.joda.time.DateTime;

public class EventRequeryResposneEvent {
    private boolean isLoved;
    private DateTime endDate;
    private String eventId;

    public EventRequeryResposneEvent(boolean isLoved, DateTime endDate, String eventId) {
        this.isLoved = isLoved;
        this.endDate = endDate;
        this.eventId = eventId;
    }

    public boolean isLoved() {
        return isLoved;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String getEventId() {
        return eventId;
    }
}
