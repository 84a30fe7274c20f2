package com.dortatia.android.Event;

/**
 * Event fired when add payment info action is complete.
 */
public class AddPaymentInfoSuccessEvent {
    /**
     * Carries no data; subscribers react to the event type alone.
     */
    public AddPaymentInfoSuccessEvent() {
    }
}
