package com.dortatia.android.Event;

/**
 * Event posted on a user viewing the details for an event.
 */
public class ViewEventSuccessEvent {

    public String id;
    public String name;

    /**
     * The ID-only form leaves name null, so readers must allow for it.
     */
    public ViewEventSuccessEvent(String id) {
        this.id = id;
    }

    public ViewEventSuccessEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }


}
