/*
 * Sends user-defined events to the server one at a time on a background HandlerThread. Each start
 * command moves one event from the event manager's queue into pendingEvents. The head of
 * pendingEvents is the event in flight, and it stays there until the server accepts it or rejects
 * it with a 4xx, which dispatches sendNext. A 5xx is retried after two seconds, up to three
 * attempts; after that the events are saved, SMManager's static failure flag and time are set, and
 * the service stops. When that flag is set, the next onCreate reloads stored events of a "User"
 * type.
 */
package com.melvarel.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Used to send the SMEvent defined by the user.
 */
public class SMUserEventService extends Service {
    ConcurrentLinkedQueue pendingEvents;
    private WebServiceManager webServiceManager;
    ServiceHandler handler;
    /**
     * True while an event is in flight, so a further start command only queues its event instead
     * of starting a second send.
     */
    boolean isSending = false;
    /**
     * Attempt number of the head event; reset to 1 before each new event.
     */
    int retryCount;

    enum ServiceOperation {
        sendNext,
        retryAfter2Seconds
    }

    class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // A null obj comes from onStartCommand.
            if (msg.obj == null) {

                if (!getManager().getEventManager().eventQueue.isEmpty()) {
                    SMEvent currentEvent = getManager().getEventManager().eventQueue.remove();

                    // contains keeps an event already pending, such as one reloaded in onCreate,
                    // from being queued twice.
                    if (!pendingEvents.contains(currentEvent)) {
                        pendingEvents.add(currentEvent);
                    }

                    if (!isSending) {
                        isSending = true;
                        currentEvent = (SMEvent)pendingEvents.peek();

                        if (currentEvent != null) {
                            // Backs off after repeated failures. With failureCount 4 and the last
                            // failure 90 s ago, the service stops without sending; at 130 s it
                            // sends again.
                            if (currentEvent.failureCount > 3 && (System.currentTimeMillis() - SMManager.lastUserEventFailureTime) <= 120000) { // (2 minutes)
                                isSending = false;
                                stopSelf();
                            }
                            else {
                                retryCount = 1;
                                sendEvent(currentEvent);
                            }
                        }
                    }
                }
                else {
                    isSending = false;
                    stopSelf();
                }
            } else if (msg.obj == ServiceOperation.retryAfter2Seconds) {
                // new Handler() binds to this thread's looper, so the resend after 2000 ms also
                // runs on the service thread. It resends the head, which is still the failed
                // event.
                createHandler().postDelayed(() -> sendEvent((SMEvent)pendingEvents.peek()), 2000);
            } else if (msg.obj == ServiceOperation.sendNext) {
                if (!pendingEvents.isEmpty()) {
                    // Drops the head, which is the event just accepted or rejected with a 4xx.
                    pendingEvents.remove();
                    retryCount = 1;

                    if (!pendingEvents.isEmpty()) {
                        sendEvent((SMEvent)pendingEvents.peek());
                    } else {
                        isSending = false;
                        stopSelf();
                    }
                } else {
                    isSending = false;
                    stopSelf();
                }
            }
        }
    }

    static void dispatchOperation(SMUserEventService service, ServiceOperation serviceOperation) {
        service.sendMessage(serviceOperation);
    }

    private void sendMessage(ServiceOperation serviceOperation) {
        // handler is created in onCreate, which the system runs before onStartCommand.
        Message message = handler.obtainMessage();
        message.obj = serviceOperation;
        handler.sendMessage(message);
    }

    Handler createHandler() {
        return new Handler();
    }

    SMManager getManager() {
        return SMManager.getInstance();
    }

    WebServiceManager getWebServiceManager() {
        if (webServiceManager == null) {
            webServiceManager = new WebServiceManager();
        }

        return webServiceManager;
    }

    void sendEvent(SMEvent event) {
        getWebServiceManager().sendEvent(this, event, true, new SMCallback() {
            @Override
            public void onError(int statusCode, Exception e) {
                // Allows three attempts per event. A failure with retryCount 1 or 2 raises it and
                // schedules a retry, and the failure at 3 gives up. failureCount rises on each
                // 5xx, which feeds the back-off check in handleMessage.
                if (statusCode >= 500) {
                    // Server error
                    if (retryCount < 3) {
                        retryCount++;
                        event.failureCount = event.failureCount + 1;

                        dispatchOperation(SMUserEventService.this, SMUserEventService.ServiceOperation.retryAfter2Seconds);
                    } else {
                        // Stop sending events for now
                        event.failureCount = event.failureCount + 1;
                        getManager().getEventManager().saveEvents(getApplicationContext());
                        SMManager.userEventsFailed = true;
                        SMManager.lastUserEventFailureTime = System.currentTimeMillis();
                        stopSelf(); // Stop service
                    }
                } else {
                    // Handle errors with the request
                    if (statusCode >= 400) {
                        // A 4xx is not retried: the event is dropped and the next one is sent.
                        dispatchOperation(SMUserEventService.this, SMUserEventService.ServiceOperation.sendNext);
                    } else {
                        // Handle the other errors
                        getManager().getEventManager().saveEvents(getApplicationContext());
                        stopSelf(); // Stop service
                    }
                }
            }

            @Override
            public void onSuccess(String response) {
                 dispatchOperation(SMUserEventService.this, SMUserEventService.ServiceOperation.sendNext);
            }
        });
    }

    public SMUserEventService() {
    }

    @Override
    public void onCreate() {
        SMLog.i("SM_SDK", "SMUserEventService is starting");

        pendingEvents = new ConcurrentLinkedQueue();

        if (SMManager.userEventsFailed) {
            SMManager.userEventsFailed = false;

            for (SMEvent evt : getManager().getEventManager().storedEvents) {
                // Only stored events whose type name starts with "User" are resent.
                if (evt.type.toString().startsWith("User")) {
                    pendingEvents.add(evt);
                }
            }
        }

        // The messages are handled on a dedicated thread, not on the main thread
        HandlerThread thread = new HandlerThread("SMUserEventService-thread", 5);
        thread.start();
        Looper serviceLooper = thread.getLooper();
        handler = new ServiceHandler(serviceLooper);
    }

    @Override
    public void onDestroy() {
        // Quitting the looper ends the HandlerThread started in onCreate.
        handler.getLooper().quit();
        pendingEvents.clear();
        SMLog.i("SM_SDK", "SMUserEventService is being destroyed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sendMessage(null);
        // START_NOT_STICKY: if the process is killed, the service is not restarted until another
        // start command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
