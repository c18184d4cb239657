/*
 * Answers fingerprint questions through a checker bound to one Context. Each query fetches a
 * FingerprintManager via the nested FingerprintApi, which yields null when the package manager
 * does not report the fingerprint feature, and returns false on null before touching the manager.
 * Nothing is cached, so every call re-checks the feature and looks the service up again.
 */
package app.perf.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

/**
 * Fingerprint sensor utility.
 * Checks whether the device supports fingerprint authentication and
 * whether any fingerprints are enrolled.
 */
public class FingerprintChecker {

    private final Context context;

    private FingerprintChecker(Context context) {
        this.context = context;
    }

    public static FingerprintChecker create(Context context) {
        return new FingerprintChecker(context);
    }

    private static FingerprintManager getFingerprintManager(Context context) {
        return FingerprintApi.getManager(context);
    }

    public boolean hasEnrolledFingerprints() {
        FingerprintManager manager = getFingerprintManager(context);
        // The && stops on a null manager, so FingerprintApi never receives null and the result is
        // false on devices without the feature.
        return manager != null && FingerprintApi.hasEnrolled(manager);
    }

    public boolean isHardwareDetected() {
        FingerprintManager manager = getFingerprintManager(context);
        return manager != null && FingerprintApi.isHardwareDetected(manager);
    }

    /**
     * Direct FingerprintManager calls; the manager is null when the device
     * lacks the fingerprint feature.
     */
    abstract static class FingerprintApi {

        public static FingerprintManager getManager(Context context) {
            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                // getSystemService(Class) needs API 23; it can also return null, which callers
                // treat the same as the missing-feature case.
                return context.getSystemService(FingerprintManager.class);
            }
            return null;
        }

        /**
         * Takes Object and casts, so a non-FingerprintManager argument throws ClassCastException
         * and null throws NullPointerException.
         */
        static boolean hasEnrolled(Object manager) {
            return ((FingerprintManager) manager).hasEnrolledFingerprints();
        }

        static boolean isHardwareDetected(Object manager) {
            return ((FingerprintManager) manager).isHardwareDetected();
        }
    }
}
