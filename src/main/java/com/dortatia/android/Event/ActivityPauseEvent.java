package com.dortatia.android.Event;

/**
 * Something has called onPause on the Activity that receives this event.
 */
public class ActivityPauseEvent {
}
