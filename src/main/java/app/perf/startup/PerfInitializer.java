/*
 * Wires performance monitoring into app startup within the constructor alone, keeping no fields
 * afterwards. It gives the shared ConfigResolver the application context, registers activity
 * lifecycle and cold-start callbacks on AppStateMonitor, optionally starts the app-start trace,
 * and finally initializes gauge collection in SessionManager. The resolver receives the context
 * before any monitor or trace is registered.
 */
package app.perf.startup;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.StartupTime;
import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

public class PerfInitializer {

    public PerfInitializer(FirebaseApp app, StartupTime remoteConfigInitializer, Executor executor) {
        Context context = app.getApplicationContext();
        ConfigResolver.getInstance().setApplicationContext(context);
        AppStateMonitor appState = AppStateMonitor.getInstance();
        appState.registerActivityLifecycleCallbacks(context);
        appState.registerForAppColdStart(new PerfAppStateListener());

        // A null StartupTime skips the app-start trace; when it is non-null, executor must be
        // non-null, because the background-start runnable is handed to it.
        if (remoteConfigInitializer != null) {
            AppStartTrace trace = AppStartTrace.getInstance();
            trace.registerActivityLifecycleCallbacks(context);
            executor.execute(new AppStartTrace.StartFromBackgroundRunnable(trace));
        }

        SessionManager.getInstance().initializeGaugeCollection();
    }
}
