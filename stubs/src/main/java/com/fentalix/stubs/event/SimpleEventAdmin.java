/*
 * STAND-IN: this class stands in for the OSGi EventAdmin of the host program, which this service
 * does not include. It delivers each event to every handler registered with it: postEvent on a
 * background thread, sendEvent on the caller's thread.
 */
package com.fentalix.stubs.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.event.EventHandler;

public class SimpleEventAdmin implements EventAdmin {
    private final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private final ExecutorService delivery = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "event-admin");
        thread.setDaemon(true);
        return thread;
    });

    public void registerHandler(EventHandler handler) {
        handlers.add(handler);
    }

    @Override
    public void postEvent(Event event) {
        delivery.execute(() -> sendEvent(event));
    }

    @Override
    public void sendEvent(Event event) {
        // Every handler gets every event, unlike OSGi EventAdmin, which matches handler topics.
        handlers.forEach(handler -> handler.handleEvent(event));
    }
}
