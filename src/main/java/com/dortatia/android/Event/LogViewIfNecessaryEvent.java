package com.dortatia.android.Event;

/**
 * Informs the fragment with the provided ID to log the view.
 */
public class LogViewIfNecessaryEvent {
    public String fragmentId;

    /**
     * The fragment ID is stored as passed and may be null.
     */
    public LogViewIfNecessaryEvent(String inFragmentId) {
        fragmentId = inFragmentId;
    }
}
