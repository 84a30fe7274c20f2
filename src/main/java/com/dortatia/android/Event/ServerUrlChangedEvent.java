package com.dortatia.android.Event;

/**
 * This event is fired anytime that the base API URL has been changed on the Developer Panel.
 */
public class ServerUrlChangedEvent {
}
