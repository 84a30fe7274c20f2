/*
 * Batches analytics events in memory and uploads them to the backend from a dedicated handler
 * thread. Adding events queues them and schedules a single flush message. The flush is debounced,
 * so a burst of adds leads to one upload five seconds after the last add, or to an immediate one
 * when asked. handleMessage drains the queue into one list and posts it asynchronously. On a
 * connection failure or a non-400 error response it re-queues the events and schedules a retry 30
 * seconds later, and onStop forces an immediate flush of anything still queued.
 */
package com.dortatia.android.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dortatia.android.network.GenericLog;
import com.dortatia.android.network.GenericLogList;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.AnalyticsEvent;
import com.dortatia.android.network.dto.AnalyticsEventList;
import com.dortatia.android.network.dto.EmptyResponse;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AnalyticsProdDelivery implements Handler.Callback, AnalyticsDelivery {

    /**
     * A concurrent queue, so callers on any thread can add while the handler thread polls it and
     * the upload callbacks re-add failed batches.
     */
    private ConcurrentLinkedQueue<AnalyticsEvent> eventQueue = new ConcurrentLinkedQueue<>();
    /**
     * The what code of the only message this handler acts on; removeMessages with it cancels a
     * pending flush.
     */
    private final int MSG_LOG = 34;
    // This is a single threaded queue which will handle the logging of events
    private Handler handler;

    public AnalyticsProdDelivery() {
        // handleMessage and the postDelayed runnables all run one at a time on this thread's
        // looper.
        HandlerThread analyticsHandlerThread = new HandlerThread("AnalyticsHelper", 9);
        analyticsHandlerThread.start();
        handler = new Handler(analyticsHandlerThread.getLooper(), this);
        eventQueue.clear();
    }

    @Override
    public void onStop() {
        // Replaces any pending delayed flush with one that runs right away; an empty queue
        // schedules nothing.
        if (!eventQueue.isEmpty()) {
            handler.removeMessages(MSG_LOG);
            handler.sendEmptyMessage(MSG_LOG);
        }
    }

    @Override
    public void addNewEvent(AnalyticsEvent analyticsEvent) {
        // Delegates with saveImmediately false, so a single event waits out the 5-second debounce.
        addNewEvent(analyticsEvent, false);
    }

    @Override
    public void addNewEvents(Collection<AnalyticsEvent> events, boolean saveImmediately) {
        eventQueue.addAll(events);
        // Cancelling first keeps at most one flush pending. For example, adds at 0 s and 3 s lead
        // to a single flush at about 8 s.
        handler.removeMessages(MSG_LOG);
        if (saveImmediately) {
            handler.sendEmptyMessage(MSG_LOG);
        } else {
            handler.sendEmptyMessageDelayed(MSG_LOG, 5000L);
        }
    }

    @Override
    public void postDelayed(GenericLog genericLog, AnalyticsHelper.Action action, String argPageName) {
        // Runs on the analytics thread 10 seconds later and sends just this one log. It is not
        // part of the event queue and is not retried if it throws.
        handler.postDelayed(() -> {
            try {
                DortatiaClient.getService().log(new GenericLogList(new GenericLog[]{genericLog}));
            } catch (HandledException handledException) {
                // Do Nothing
            } catch (Exception e) {
                ErrorHelper.log(e);
            }
        }, 10000L);
    }

    @Override
    public void addNewEvent(AnalyticsEvent analyticsEvent, boolean saveImmediately) {
        eventQueue.add(analyticsEvent);
        handler.removeMessages(MSG_LOG);
        if (saveImmediately) {
            handler.sendEmptyMessage(MSG_LOG);
        } else {
            handler.sendEmptyMessageDelayed(MSG_LOG, 5000L);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        try {
            // Other message codes fall through to return false, so Handler processes them itself.
            if (msg.what == MSG_LOG) {
                final LinkedList<AnalyticsEvent> eventList = new LinkedList<AnalyticsEvent>();
                try {
                    // An empty queue still counts as handled, so a flush with nothing queued does
                    // nothing.
                    if (eventQueue.isEmpty()) {
                        return true; //were done here, nothing to log
                    }
                    // drain the queue into a single batch
                    while (true) {
                        if (eventQueue.isEmpty()) {
                            break;
                        }
                        AnalyticsEvent e = eventQueue.poll();
                        if (e == null) {
                            break;
                        }
                        eventList.add(e);
                    }
                    // The upload is asynchronous: handleMessage returns true once the call is
                    // posted, and the outcome arrives in the callback below.
                    DortatiaClient.getService()
                            .logAnalyticEvents(new AnalyticsEventList(
                                            eventList.toArray(new AnalyticsEvent[eventList.size()])),

                                    new Callback<EmptyResponse>() {

                                        @Override
                                        public void success(EmptyResponse response, Response response2) {
                                            try {
                                                if (!response.isSuccess()) {
                                                    // A 400 response drops the batch without retrying.
                                                    // The rejected field names are appended to the
                                                    // logged message, so fields a and b give " fields:
                                                    // a,b,".
                                                    if (response.getErrorCode() == 400) {//400
                                                        StringBuilder fields = new StringBuilder();
                                                        if (response.getError() != null && response.getError()
                                                                .getFields() != null) {
                                                            for (String f : response.getError()
                                                                    .getFields()) {
                                                                fields.append(f);
                                                                fields.append(',');
                                                            }
                                                        }

                                                        ErrorHelper.log(new Exception(response.getErrorMessage() +
                                                                (fields.length() > 0 ? (" fields: " + fields.toString()) : "")).fillInStackTrace());
                                                    } else {
                                                        // Any other error response re-queues the batch and
                                                        // retries in 30 seconds; events added in the
                                                        // meantime are sent with that retry.
                                                        eventQueue.addAll(eventList);
                                                        handler.removeMessages(MSG_LOG);
                                                        handler.sendEmptyMessageDelayed(MSG_LOG, 30000L);
                                                    }
                                                }
                                            } catch (HandledException ignored) {

                                            } catch (Throwable e) {
                                                ErrorHelper.log(e);
                                            }

                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            try {
                                                //there was a failure with our connection, push these on again and retry later
                                                eventQueue.addAll(eventList);
                                                // Re-queued events go behind anything added since
                                                // the drain, so upload order can change across
                                                // retries.
                                                handler.removeMessages(MSG_LOG);
                                                handler.sendEmptyMessageDelayed(MSG_LOG, 30000L);
                                            } catch (HandledException ignored) {

                                            } catch (Throwable e) {
                                                ErrorHelper.log(e);
                                            }
                                        }
                                    });
                    return true;
                } catch (Throwable e) {
                    ErrorHelper.log(e);
                }
                return true;
            }
        } catch (HandledException ignored) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        // Reached for non-MSG_LOG messages, or when an exception escapes outside the inner try.
        return false;
    }

    /**
     * The iterator works over the live queue and does not throw if events are added or polled
     * while iterating.
     */
    public Iterator<AnalyticsEvent> getEventsIterator() {
        if (eventQueue == null) {
            ErrorHelper.log(new IllegalStateException("The analyticsEventConcurrentLinkedQueue is null or empty"));
            return null;
        }

        return eventQueue.iterator();
    }

    public void resetEventQueue() {
        if (eventQueue == null) {
            ErrorHelper.log(new IllegalStateException("The analyticsEventConcurrentLinkedQueue is null or empty"));
            return;
        }

        // Drops queued events without uploading them; a pending flush message still fires and
        // finds the queue empty.
        eventQueue.clear();
    }

}
