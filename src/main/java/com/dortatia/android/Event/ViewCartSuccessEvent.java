package com.dortatia.android.Event;

/**
 * Placeholder class for an event posted on a user viewing the cart.
 */
public class ViewCartSuccessEvent {
}
