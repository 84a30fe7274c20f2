package com.dortatia.android.Event;

/**
 * This is meant to represent when NavDrawerFragment is going to update its aspects/display.
 */
public class NavAwayEvent {
}
