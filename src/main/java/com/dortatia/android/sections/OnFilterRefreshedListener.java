package com.dortatia.android.sections;

/**
 * Notified when a filter has finished refreshing.
 */
public interface OnFilterRefreshedListener {
    /**
     * Takes no arguments; the listener only learns that the refresh finished.
     */
    void complete();
}
