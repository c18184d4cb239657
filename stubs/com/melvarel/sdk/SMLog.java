// Stand-in for the push-messaging SDK's logger (SMLog): writes to android.util.Log.
package com.melvarel.sdk;

import android.util.Log;

class SMLog {
    static void d(String tag, String message) {
        Log.d(tag, message);
    }

    static void i(String tag, String message) {
        Log.i(tag, message);
    }

    static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
