package app.security;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Util class used to check whether the current app runs as an instant app.
 */
public abstract class InstantAppChecker {

    /**
     * Cached result, and the application context it was computed for.
     */
    private static Context appContext;
    private static Boolean cachedInstantAppResult = null;

    /**
     * Checks whether the app of the given context runs as an instant app.
     * The result is cached per application context.
     *
     * @param context Calling context.
     * @return True if instant app, false otherwise
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Reuse the cached answer only when asked again for the same application context. Any
        // other context discards it and recomputes.
        if (appContext != null && cachedInstantAppResult != null && appContext == applicationContext) {
            return cachedInstantAppResult;
        }
        cachedInstantAppResult = null;

        if (PlatformVersion.isAtLeastO()) {
            cachedInstantAppResult = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                // Fall back to probing for the instant apps runtime class
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantAppResult = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                cachedInstantAppResult = Boolean.FALSE;
            }
        }
        // Record which context the cached result belongs to, for the identity check above.
        appContext = applicationContext;
        return cachedInstantAppResult;
    }

}
