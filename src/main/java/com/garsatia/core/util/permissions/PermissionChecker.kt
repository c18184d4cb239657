package com.garsatia.core.util.permissions

import android.content.Context
import android.content.pm.PackageManager

/** Tells whether the app holds a permission. */
class PermissionChecker {
    fun isGranted(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
