/*
 * Routes Crashlytics analytics events and breadcrumb handler registrations to whichever backend is
 * current. It starts with the supplied placeholders and switches to Firebase Analytics once the
 * deferred connector resolves. The constructor subscribes to the connector. onConnectorAvailable
 * then registers an AnalyticsListener, replays queued handlers into a new
 * BreadcrumbAnalyticsEventReceiver, and swaps both volatile fields under the object lock. The
 * facades returned by getEventLogger and getListenerRegistrar read those fields on every call, so
 * references handed out early follow the swap.
 */
package analytics.bridge;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;

import com.google.firebase.crashlytics.internal.Logger;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnalyticsBridge {
    private final Deferred analyticsConnector;
    /**
     * Read without the lock in forwardEvent; volatile makes the swap done in onConnectorAvailable
     * visible to other threads.
     */
    private volatile AnalyticsEventLogger eventListener;
    /**
     * Guarded by this; it fills only while the registry is a DisabledBreadcrumbSource, and its
     * contents are replayed into the new receiver when the connector arrives.
     */
    private final List<BreadcrumbHandler> pendingListeners;
    private volatile BreadcrumbSource listenerRegistry;

    public AnalyticsBridge(Deferred analyticsConnector) {
        // These placeholders stay in use until the connector resolves and a listener registers.
        this(analyticsConnector, new DisabledBreadcrumbSource(), new UnavailableAnalyticsEventLogger());
    }

    public AnalyticsBridge(Deferred analyticsConnector, BreadcrumbSource listenerRegistry,
                           AnalyticsEventLogger eventLogger) {
        this.analyticsConnector = analyticsConnector;
        this.listenerRegistry = listenerRegistry;
        this.pendingListeners = new ArrayList<BreadcrumbHandler>();
        this.eventListener = eventLogger;
        // Subscribing last means every field is set before the availability callback can run.
        subscribeToConnector();
    }

    private void subscribeToConnector() {
        this.analyticsConnector.whenAvailable(provider -> onConnectorAvailable(provider));
    }

    private void forwardEvent(String name, Bundle bundle) {
        eventListener.logEvent(name, bundle);
    }

    private void addListener(BreadcrumbHandler listener) {
        synchronized (this) {
            // Handlers added before analytics is available are kept so they can be moved over later
            if (listenerRegistry instanceof DisabledBreadcrumbSource) {
                pendingListeners.add(listener);
            }
            // The handler is registered on the current source even when it is also queued. Once
            // the real receiver is in place, the instanceof check fails and handlers go straight
            // to it. With a non-disabled source passed to the constructor, nothing is queued, so
            // those handlers are not moved to the new receiver.
            listenerRegistry.registerBreadcrumbHandler(listener);
        }
    }

    private void onConnectorAvailable(Provider connectorProvider) {
        Logger.getLogger().d("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) connectorProvider.get();
        CrashlyticsOriginAnalyticsEventLogger firebaseEventLogger = new CrashlyticsOriginAnalyticsEventLogger(connector);
        AnalyticsListener listener = new AnalyticsListener();
        // A null handle means neither origin could be registered; the placeholders then stay in
        // place and later handlers keep queuing.
        if (registerCrashlyticsListener(connector, listener) != null) {
            Logger.getLogger().d("Registered Firebase Analytics listener.");
            BreadcrumbAnalyticsEventReceiver registry = new BreadcrumbAnalyticsEventReceiver();
            // Analytics events logged by Crashlytics go through this wrapper, which blocks for at
            // most 500 ms.
            BlockingAnalyticsEventLogger powerControlledLogger = new BlockingAnalyticsEventLogger(firebaseEventLogger, 500, TimeUnit.MILLISECONDS);
            // Replay and both swaps happen under the same lock as addListener. A handler added
            // concurrently is therefore either queued before the replay or registered on the new
            // receiver, and none is lost.
            synchronized (this) {
                for (BreadcrumbHandler listener1 : pendingListeners) {
                    registry.registerBreadcrumbHandler(listener1);
                }
                listener.setAppListener(registry);
                listener.setCrashlyticsListener(powerControlledLogger);
                this.listenerRegistry = registry;
                eventListener = powerControlledLogger;
            }
            return;
        }
        Logger.getLogger().w("Could not register Firebase Analytics listener; a listener is already registered.");
    }

    /**
     * Tries the "clx" origin first and falls back to "crash". It returns the first non-null
     * handle, or null if both attempts fail.
     */
    private static AnalyticsConnector.AnalyticsConnectorHandle registerCrashlyticsListener(AnalyticsConnector connector,
                                                                                 AnalyticsListener listener) {
        AnalyticsConnector.AnalyticsConnectorHandle result = connector.registerAnalyticsConnectorListener("clx", listener);
        if (result == null) {
            Logger.getLogger().d("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            result = connector.registerAnalyticsConnectorListener("crash", listener);
            if (result != null) {
                Logger.getLogger().w("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }
        }
        return result;
    }

    /**
     * The returned logger reads eventListener afresh on each call, so it stays valid after the
     * switch.
     */
    public AnalyticsEventLogger getEventLogger() {
        return (name, bundle) -> forwardEvent(name, bundle);
    }

    public BreadcrumbSource getListenerRegistrar() {
        return listener -> addListener(listener);
    }
}
