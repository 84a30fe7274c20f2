package com.dortatia.android.Event;

/**
 * Simple event for signaling the currency in use has changed.
 */
public class CurrencyChangeEvent {
}
