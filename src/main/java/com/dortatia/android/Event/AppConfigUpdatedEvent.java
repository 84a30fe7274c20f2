/*
 * Carries no data, so receivers can act only on its type.
 */
package com.dortatia.android.Event;

public class AppConfigUpdatedEvent {
}
