// Stand-in for the push-messaging SDK's request callback (SMCallback).
package com.melvarel.sdk;

interface SMCallback {
    void onError(int statusCode, Exception e);

    void onSuccess(String response);
}
