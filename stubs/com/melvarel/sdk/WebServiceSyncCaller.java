// Stand-in for the push-messaging SDK's blocking request (WebServiceSyncCaller): the vendor's service is not reached; each request is kept in memory and answered as accepted.
package com.melvarel.sdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class WebServiceSyncCaller {
    static final List<String> sentRequests = new CopyOnWriteArrayList<>();

    static class Result {
        final int statusCode;
        final String response;

        Result(int statusCode, String response) {
            this.statusCode = statusCode;
            this.response = response;
        }
    }

    Result call(String endPoint, String method, String content, String origin, String params, String deviceId, Context context) {
        sentRequests.add(method + " " + endPoint + " " + deviceId + " " + content);
        return new Result(200, "");
    }

    void handle(Result result, SMCallback callback) {
        if (result.statusCode >= 200 && result.statusCode < 300) {
            callback.onSuccess(result.response);
        } else {
            callback.onError(result.statusCode, null);
        }
    }
}
