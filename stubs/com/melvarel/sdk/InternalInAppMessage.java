// Stand-in for the push-messaging SDK's in-app message (InternalInAppMessage): title, body and buttons shown by SMDialog.
package com.melvarel.sdk;

public class InternalInAppMessage {
    public String id;
    public String title;
    public String body;
    public SMNotificationButton[] buttons;
}
