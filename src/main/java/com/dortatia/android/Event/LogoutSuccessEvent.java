package com.dortatia.android.Event;

/**
 * Empty event for when a user successfully logs out.
 */
public class LogoutSuccessEvent {

    /**
     * Carries no data; subscribers react to the event type alone.
     */
    public LogoutSuccessEvent(){

    }
}
