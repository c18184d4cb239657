// Stand-in for the push-messaging SDK's event store (EventManager): the queue of events to send and the stored ones, saved to the events cache file.
package com.melvarel.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

class EventManager {
    final ConcurrentLinkedQueue<SMEvent> eventQueue = new ConcurrentLinkedQueue<>();
    final CopyOnWriteArrayList<SMEvent> storedEvents = new CopyOnWriteArrayList<>();

    void saveEvents(Context context) {
        new FileWriter().execute(context, "SMEventsCache", new ArrayList<>(storedEvents));
    }
}
