/*
 * Has no fields, so the event type itself is the whole message.
 */
package com.dortatia.android.Event;

public class CacheInvalidatedEvent {
}
