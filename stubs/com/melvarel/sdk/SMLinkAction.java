// Stand-in for the push-messaging SDK's button actions (SMLinkAction).
package com.melvarel.sdk;

public enum SMLinkAction {
    simple,
    deeplink
}
