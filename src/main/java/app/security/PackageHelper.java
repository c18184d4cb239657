/*
 * Wraps the Context's PackageManager, permission checks and AppOpsManager to answer queries about
 * packages and the binder caller. Most methods pass the platform's return codes and
 * NameNotFoundException straight through. isCallerInstantApp uses the cached InstantAppChecker
 * result for calls from this process and asks the PackageManager for other callers.
 */
package app.security;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Helper class around package manager and permission queries for a context.
 */
public class PackageHelper {

    protected final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED for the binder caller, or for this process
     * when no IPC is in progress.
     */
    public int checkCallingPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    public PackageInfo getPackageInfo2(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public ApplicationInfo getAppInfo(String packageName, int flag)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flag);
    }

    /**
     * Looks up the ApplicationInfo with flags 0 and then asks for its label; an unknown package
     * throws NameNotFoundException.
     */
    public CharSequence getAppLabel(String packageName)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(
                context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public boolean isCallerInstantApp() {
        // A call from this process's own uid is answered by InstantAppChecker, which caches its
        // answer per application context.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppChecker.isInstantApp2(context);
        }

        // A different caller can only be checked from Android O when its uid maps to a package
        // name. Otherwise it counts as not an instant app.
        if (PlatformVersion.isAtLeastO()) {
            String name = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (name != null) {
                return context.getPackageManager().isInstantApp(name);
            }
        }
        return false;
    }

    /**
     * checkPackage treats the int as a uid and throws SecurityException when the package does not
     * belong to it, which maps to false. A missing AppOpsManager raises NullPointerException,
     * which is not caught here.
     */
    public final boolean checkAppOpsPackage(int opCode, String packageName) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager)
                    context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager != null) {
                appOpsManager.checkPackage(opCode, packageName);
                return true;
            }
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
        } catch (SecurityException e) {
            return false;
        }
    }
}
