// Stand-in for the push-messaging SDK's push message (NotificationMessage): read from the push data's extras.
package com.melvarel.sdk;

import android.os.Bundle;

import java.io.Serializable;
import java.util.UUID;

public class NotificationMessage implements Serializable {
    public enum DisplayType {
        ShowInApp,
        ShowNotification
    }

    String id;
    String notificationTitle;
    String notificationBody;
    String badge;
    String mediaUrl;
    String mediaType;
    DisplayType displayType;
    SMNotificationButton mainAction;
    SMNotificationButton[] notificationButtons;
    String iamTitle;
    String iamBody;
    SMNotificationButton[] iamButtons;
    SMMapMarker[] iamMarkers;
    SMMessageType iamType;

    NotificationMessage() {
    }

    NotificationMessage(String id) {
        this.id = id;
    }

    NotificationMessage(Bundle bundle) {
        id = bundle.getString("id", UUID.randomUUID().toString());
        notificationTitle = bundle.getString("title");
        notificationBody = bundle.getString("body");
        badge = bundle.getString("badge");
        mediaUrl = bundle.getString("media");
        mediaType = bundle.getString("mediaType", "");
        iamTitle = bundle.getString("iamTitle");
        iamBody = bundle.getString("iamBody");
    }
}
