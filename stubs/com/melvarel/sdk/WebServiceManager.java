// Stand-in for the push-messaging SDK's request helper (WebServiceManager): sends an event through WebServiceCaller.
package com.melvarel.sdk;

import android.content.Context;

class WebServiceManager {
    void sendEvent(Context context, SMEvent event, boolean isUserEvent, SMCallback callback) {
        String deviceId = SMManager.getInstance().getDeviceId();
        new WebServiceCaller().execute("events", "POST", event.content == null ? "" : event.content,
                isUserEvent ? "user" : "system", "", deviceId == null ? "" : deviceId, context, callback);
    }
}
