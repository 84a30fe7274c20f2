package com.dortatia.android.Event;

import com.squareup.otto.Bus;

/**
 * An event bus provider.
 *
 */
public class EventBusProvider {

    /**
     * This class can't be instantiated - it can only be accessed.
     */
    private EventBusProvider() {
    }

    /** the bus for this app. */
    private static final Bus BUS = new Bus();

    /** @return a bus instance for use within this application. */
    public static Bus getInstance() {
        // Every caller gets this one Otto bus, so posters and subscribers always share
        // registrations.
        return BUS;
    }
}
