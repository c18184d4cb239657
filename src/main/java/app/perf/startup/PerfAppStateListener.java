/*
 * Cold-start callback that obtains the PerfCore instance when the app cold-starts, catching
 * IllegalStateException and logging it as a warning so the startup callback does not fail.
 */
package app.perf.startup;

import app.perf.logging.ConsoleLogger;

import com.google.firebase.perf.application.AppStateMonitor;

public final class PerfAppStateListener implements AppStateMonitor.AppColdStartCallback {

    private static final ConsoleLogger logger = ConsoleLogger.getInstance();

    @Override
    public void onAppColdStart() {
        try {
            PerfCore.getInstance();
        } catch (IllegalStateException e) {
            // The %s placeholder is filled with the caught exception, and the exception is not
            // rethrown.
            logger.warn("FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s", e);
        }
    }
}
