// Stand-in for the push-messaging SDK's device helper (DeviceManager).
package com.melvarel.sdk;

import android.os.Build;

class DeviceManager {
    int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }
}
