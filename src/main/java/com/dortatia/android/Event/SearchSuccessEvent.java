package com.dortatia.android.Event;

/**
 * Event to signify a search was successful.
 */
public class SearchSuccessEvent {
}
