package analytics.bridge;

import analyticsconnection.AnalyticsConnection;

import analyticsevents.ConnectorEventLogger;
import analyticsevents.DefaultEventLogger;
import analyticsevents.EventLogger;
import analyticsevents.HandlerDispatchingReceiver;
import analyticsevents.WaitingEventLogger;

import crashlog.CrashLog;

import deferral.DeferredValue;
import deferral.ValueProvider;

import eventhandlers.DefaultHandlerRegistrar;
import eventhandlers.EventHandler;
import eventhandlers.HandlerRegistrar;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Events go to the initial logger and handlers to the initial registrar until the connector
 * becomes available. Then both are swapped for ones fed by the connector.
 */
public class AnalyticsBridge {
    private final DeferredValue analyticsConnector;
    private volatile EventLogger eventListener;
    private final List<EventHandler> pendingListeners;
    private volatile HandlerRegistrar listenerRegistry;

    public AnalyticsBridge(DeferredValue analyticsConnector) {
        this(analyticsConnector, new DefaultHandlerRegistrar(), new DefaultEventLogger());
    }

    public AnalyticsBridge(DeferredValue analyticsConnector, HandlerRegistrar listenerRegistry,
                           EventLogger eventLogger) {
        this.analyticsConnector = analyticsConnector;
        this.listenerRegistry = listenerRegistry;
        this.pendingListeners = new ArrayList<EventHandler>();
        this.eventListener = eventLogger;
        // Called last, so every field is assigned before the connector callback can run.
        subscribeToConnector();
    }

    private void subscribeToConnector() {
        this.analyticsConnector.whenAvailable(provider -> onConnectorAvailable(provider));
    }

    private void forwardEvent(String name, Bundle bundle) {
        eventListener.logEvent(name, bundle);
    }

    private void addListener(EventHandler listener) {
        synchronized (this) {
            // Handlers added before analytics is available are kept so they can be moved over later
            if (listenerRegistry instanceof DefaultHandlerRegistrar) {
                pendingListeners.add(listener);
            }
            listenerRegistry.register(listener);
        }
    }

    private void onConnectorAvailable(ValueProvider connectorProvider) {
        CrashLog.get().debug("AnalyticsConnector now available.");
        AnalyticsConnection connector = (AnalyticsConnection) connectorProvider.get();
        ConnectorEventLogger firebaseEventLogger = new ConnectorEventLogger(connector);
        AnalyticsListener listener = new AnalyticsListener();
        // If no origin could be registered nothing is swapped. The initial logger and registrar
        // stay in use and handlers keep collecting.
        if (registerCrashlyticsListener(connector, listener) != null) {
            CrashLog.get().debug("Registered Firebase Analytics listener.");
            HandlerDispatchingReceiver registry = new HandlerDispatchingReceiver();
            // Connector events go through a waiting logger set to 500 milliseconds.
            WaitingEventLogger powerControlledLogger = new WaitingEventLogger(firebaseEventLogger, 500, TimeUnit.MILLISECONDS);
            // Same lock as addListener, so no handler can be added between copying the pending
            // list and switching the registry.
            synchronized (this) {
                for (EventHandler listener1 : pendingListeners) {
                    registry.register(listener1);
                }
                listener.setAppListener(registry);
                listener.setCrashlyticsListener(powerControlledLogger);
                this.listenerRegistry = registry;
                eventListener = powerControlledLogger;
            }
            return;
        }
        CrashLog.get().warn("Could not register Firebase Analytics listener; a listener is already registered.");
    }

    private static AnalyticsConnection.ListenerHandle registerCrashlyticsListener(AnalyticsConnection connector,
                                                                                 AnalyticsListener listener) {
        // The "clx" origin is tried first and "crash" second. A null from both means the listener
        // is not registered.
        AnalyticsConnection.ListenerHandle result = connector.registerListener("clx", listener);
        if (result == null) {
            CrashLog.get().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            result = connector.registerListener("crash", listener);
            if (result != null) {
                CrashLog.get().warn("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }
        }
        return result;
    }

    /**
     * The lambda reads the volatile logger on every call, so a caller holding it sees the swap.
     */
    public EventLogger getEventLogger() {
        return (name, bundle) -> forwardEvent(name, bundle);
    }

    public HandlerRegistrar getListenerRegistrar() {
        return listener -> addListener(listener);
    }
}
