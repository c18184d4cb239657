// Stand-in for the push-messaging SDK's permission helper (PermissionManager).
package com.melvarel.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

class PermissionManager {
    boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
