/*
 * Receives Analytics connector messages and forwards each named event to one of two receivers,
 * chosen by the event's "_o" origin parameter. Events with origin "clx" go to the Crashlytics
 * receiver, and any other origin goes to the app receiver. Both receivers start null and are set
 * by AnalyticsBridge after registration; until then, events are dropped.
 */
package analytics.bridge;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import com.google.firebase.crashlytics.internal.Logger;

import android.os.Bundle;

import java.util.Locale;

class AnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {
    private AnalyticsEventReceiver appListener;
    private AnalyticsEventReceiver crashlyticsListener;

    private static void dispatch(AnalyticsEventReceiver listener, String eventName, Bundle bundle) {
        if (listener == null) {
            return;
        }
        listener.onEvent(eventName, bundle);
    }

    private void dispatchByOrigin(String eventName, Bundle params) {
        // A missing "_o" yields null, which fails the equals check and routes the event to the app
        // receiver.
        AnalyticsEventReceiver listener = "clx".equals(params.getString("_o")) ? crashlyticsListener : appListener;
        dispatch(listener, eventName, params);
    }

    @Override
    public void onMessageTriggered(int i, Bundle bundle) {
        Logger.getLogger().v(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", i, bundle));
        if (bundle == null) {
            return;
        }
        // Messages without a name are ignored. Missing params become an empty Bundle so that
        // dispatchByOrigin can read "_o" without a null check.
        String eventName = bundle.getString("name");
        if (eventName != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            dispatchByOrigin(eventName, params);
        }
    }

    public void setAppListener(AnalyticsEventReceiver listener) {
        this.appListener = listener;
    }

    public void setCrashlyticsListener(AnalyticsEventReceiver listener) {
        this.crashlyticsListener = listener;
    }
}
