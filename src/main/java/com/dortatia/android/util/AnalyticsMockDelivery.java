/*
 * Test double for analytics delivery. It keeps every added event in memory instead of sending it,
 * so tests can read the events back. The add methods only append to one list and ignore the
 * save-immediately flag, while postDelayed and onStop send nothing. getEventsIterator sorts that
 * same list in place before returning its iterator, so tests should call it only after all events
 * are added, and resetEventQueue empties the list between checks.
 */
package com.dortatia.android.util;

import com.dortatia.android.network.GenericLog;
import com.dortatia.android.network.dto.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AnalyticsMockDelivery implements AnalyticsDelivery, AnalyticsTestDelivery {

    private static final String TAG = AnalyticsMockDelivery.class.getSimpleName();

    /**
     * Holds events in insertion order until getEventsIterator reorders them in place; all methods
     * of the instance share it.
     */
    private List<AnalyticsEvent> analyticsEventConcurrentLinkedQueue = new ArrayList<>();

    @Override
    public void addNewEvent(AnalyticsEvent analyticsEvent) {
        ZuLog.d(TAG, "addNewEvent() triggered");
        analyticsEventConcurrentLinkedQueue.add(analyticsEvent);
    }

    @Override
    public void addNewEvent(AnalyticsEvent analyticsEvent, boolean saveImmediately) {
        ZuLog.d(TAG, "addNewEvent() with immediate flag set to " + saveImmediately + " triggered");
        // The flag is only logged; the event is stored exactly as in the one-argument overload.
        analyticsEventConcurrentLinkedQueue.add(analyticsEvent);
    }

    @Override
    public void addNewEvents(Collection<AnalyticsEvent> events, boolean saveImmediately) {
        ZuLog.d(TAG, "addNewEvents() triggered");
        analyticsEventConcurrentLinkedQueue.addAll(events);
    }

    @Override
    public void postDelayed(GenericLog log, AnalyticsHelper.Action action, String argPageName) {
        ZuLog.d(TAG, "postDelayed() triggered");
    }

    @Override
    public void onStop() {
        // There is nothing to do here
    }


    /**
     * Produces a size line followed by two lines per event, the type and an indented data line.
     * Events appear in the list's current order, so they are sorted only after getEventsIterator
     * has run.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("size: " + analyticsEventConcurrentLinkedQueue.size());

        for (AnalyticsEvent analyticsEvent : analyticsEventConcurrentLinkedQueue) {
            stringBuffer.append("\ntype: " + analyticsEvent.eventType);
            stringBuffer.append("\n\tclass: " + analyticsEvent.data);
        }
        return stringBuffer.toString();
    }

    @Override
    public Iterator<AnalyticsEvent> getEventsIterator() {
        // An empty list makes callers get IllegalStateException rather than an empty iterator.
        if (analyticsEventConcurrentLinkedQueue == null || analyticsEventConcurrentLinkedQueue.isEmpty()) {
            throw new IllegalStateException("The analyticsEventConcurrentLinkedQueue is null or empty");
        }

        // The first pass orders events by source timestamp, oldest first. Collections.sort is
        // stable, so the second pass below keeps this order for every pair its comparator calls
        // equal.
        Collections.sort(analyticsEventConcurrentLinkedQueue, (o1, o2) -> Long.compare(o1.data.getSrcDate(), o2.data.getSrcDate()));

        // Only moves pairs where both event types start with TILE_IMPRESSION or RENDERED and both
        // have a containerPosition tag. Every other pair compares as 0. Each rule that puts o1
        // first has its mirror that puts o2 first, so the order is the same whichever is o1.
        Collections.sort(analyticsEventConcurrentLinkedQueue, (o1, o2) -> {
            String eventType = o1.data.getEventType();
            String eventType2 = o2.data.getEventType();

            if ((eventType.startsWith("TILE_IMPRESSION") || eventType.startsWith("RENDERED"))) {
                if ((eventType2.startsWith("TILE_IMPRESSION") || eventType2.startsWith("RENDERED"))) {
                    String containerPositionString = (String) o1.data.getTags().get("containerPosition");
                    // Tags hold positions as strings, and a non-numeric value makes
                    // Integer.parseInt throw NumberFormatException out of the sort.
                    Integer container1Position = containerPositionString != null ? Integer.parseInt(containerPositionString) : null;

                    String tilePositionString = (String) o1.data.getTags().get("tilePosition");
                    Integer tile1Position = tilePositionString != null ? Integer.parseInt(tilePositionString) : null;

                    containerPositionString = (String) o2.data.getTags().get("containerPosition");
                    Integer container2Position = containerPositionString != null ? Integer.parseInt(containerPositionString) : null;

                    tilePositionString = (String) o2.data.getTags().get("tilePosition");
                    Integer tile2Position = tilePositionString != null ? Integer.parseInt(tilePositionString) : null;

                    // Example: o1 has containerPosition 2 and no tilePosition, and o2 has
                    // containerPosition 3 with tilePosition 1. tile1 is null and 3 >= 2, so o1
                    // sorts first whatever the timestamps are.
                    if (container1Position != null && container2Position != null) {
                        // Timestamps must be exactly equal. With equal dates and tile positions on
                        // both events, the lower container sorts first: containers 1 and 2 give -1
                        // from the next check.
                        boolean sameDate = o1.data.getSrcDate() == o2.data.getSrcDate();
                        if (tile1Position == null && tile2Position != null) {
                            if (container2Position >= container1Position) {
                                return -1;
                            }
                            if (sameDate) {
                                return 1;
                            }
                        } else {
                            if (sameDate && container2Position > container1Position) {
                                return -1;
                            }
                            if (tile1Position != null && tile2Position == null) {
                                if (container1Position >= container2Position) {
                                    return 1;
                                }
                            } else if (sameDate && container1Position > container2Position) {
                                return 1;
                            }
                        }
                    }
                }
            }

            return 0;
        });

        // Returns an iterator over the live, now-sorted list.
        return analyticsEventConcurrentLinkedQueue.iterator();
    }

    @Override
    public void resetEventQueue() {
        if (analyticsEventConcurrentLinkedQueue == null) {
            throw new IllegalStateException("The analyticsEventConcurrentLinkedQueue is null");
        }

        // Clears in place, so the next adds start from an empty list.
        analyticsEventConcurrentLinkedQueue.clear();
    }

}
