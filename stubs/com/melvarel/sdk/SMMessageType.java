// Stand-in for the push-messaging SDK's in-app message types (SMMessageType).
package com.melvarel.sdk;

public enum SMMessageType {
    Text,
    Image
}
