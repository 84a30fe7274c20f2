package com.dortatia.android.util;

import com.dortatia.android.network.GenericLog;
import com.dortatia.android.network.dto.AnalyticsEvent;

import java.util.Collection;

/**
 * This is the contract for delivering analytics events. Callers pass flush true to ask for
 * immediate sending; otherwise the timing is left to the implementation.
 */
public interface AnalyticsDelivery {
  /**
   * Stop the delivery.
   */
  void onStop();

  /**
   * Add a single event to the delivery service.
   */
  void addNewEvent(AnalyticsEvent event);

  /**
   * Add a single event to the delivery service, optionally flushing the event
   * immediately.
   */
  void addNewEvent(AnalyticsEvent event, boolean flush);

  /**
   * Add multiple analytics events at once, optionally flushing all of
   * them immediately.
   */
  void addNewEvents(Collection<AnalyticsEvent> events, boolean flush);

  /**
   * Send the log, then take the specified action.
   * @param log The log to be sent.
   * @param action The action to take.
   * @param eventId The eventId to be used for reporting.
   */
  void postDelayed(GenericLog log,
                   AnalyticsHelper.Action action,
                   String eventId);
}
