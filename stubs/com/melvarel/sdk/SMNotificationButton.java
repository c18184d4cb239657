// Stand-in for the push-messaging SDK's notification button (SMNotificationButton).
package com.melvarel.sdk;

import java.io.Serializable;

public class SMNotificationButton implements Serializable {
    public String id;
    public String label;
    public String value;
    public SMLinkAction action;
}
