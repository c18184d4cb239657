package app.perf.startup;

import android.content.Context;

import com.google.firebase.f_2;
import com.google.firebase.n_2;
import com.google.firebase.perf.config.a_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

public class PerfInitializer {

    public PerfInitializer(f_2 app, n_2 remoteConfigInitializer, Executor executor) {
        Context context = app.k();
        a_2.g().O(context);
        com.google.firebase.perf.application.a_2 appState = com.google.firebase.perf.application.a_2.b();
        appState.i(context);
        appState.j(new PerfAppStateListener());

        // App-start tracing runs only when a remote-config initializer is given, and its follow-up
        // task goes to the supplied executor, not this thread.
        if (remoteConfigInitializer != null) {
            AppStartTrace trace = AppStartTrace.j();
            trace.w(context);
            executor.execute(new AppStartTrace.c_2(trace));
        }

        SessionManager.getInstance().initializeGaugeCollection();
    }
}
