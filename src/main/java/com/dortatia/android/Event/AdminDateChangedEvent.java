package com.dortatia.android.Event;

/**
 * An empty class that signals that the time or date on this device was changed while the Admin
 * panel was accessed.
 */
public class AdminDateChangedEvent {
}
