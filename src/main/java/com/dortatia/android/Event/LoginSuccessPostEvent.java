/*
 * Holds the same origin and optional event id as LoginSuccessEvent and reuses its origin enum; the
 * one-argument constructor leaves the event id null.
 */
package com.dortatia.android.Event;

public class LoginSuccessPostEvent {
    private LoginSuccessEvent.UserLoginOrigin origin;
    private String eventId;

    public LoginSuccessPostEvent(LoginSuccessEvent.UserLoginOrigin origin) {
        this(origin, null);
    }

    public LoginSuccessPostEvent(LoginSuccessEvent.UserLoginOrigin origin, String eventId) {
        this.origin = origin;
        this.eventId = eventId;
    }

    public LoginSuccessEvent.UserLoginOrigin getOrigin() {
        return origin;
    }

    public String getEventId() {
        return eventId;
    }
}
