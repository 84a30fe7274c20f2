package com.dortatia.android.network.dto;

/**
 * Encapsulates an event hero image.
 */
public class EventHero {
}
