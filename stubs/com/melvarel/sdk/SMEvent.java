// Stand-in for the push-messaging SDK's queued event (SMEvent).
package com.melvarel.sdk;

import java.io.Serializable;

class SMEvent implements Serializable {
    enum Type {
        UserCustom,
        SystemStart
    }

    Type type = Type.UserCustom;
    String content;
    int failureCount;
}
