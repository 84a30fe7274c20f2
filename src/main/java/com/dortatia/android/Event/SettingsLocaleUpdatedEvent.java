package com.dortatia.android.Event;

/**
 * This event signifies a change to any locale settings (country, currency etc...)
 */
public class SettingsLocaleUpdatedEvent {
}
