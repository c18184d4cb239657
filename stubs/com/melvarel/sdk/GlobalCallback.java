// Stand-in for the push-messaging SDK's file-read callback (GlobalCallback).
package com.melvarel.sdk;

interface GlobalCallback {
    void onAfterProcess(Object result);
}
