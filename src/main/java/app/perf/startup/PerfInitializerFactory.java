/*
 * Dagger factory that builds a PerfCore from seven providers. get resolves every provider on each
 * call and passes the results, in fixed order, to newInstance, which calls the PerfCore
 * constructor. Each get therefore yields a new PerfCore built from whatever the providers return
 * at that moment, and the providers are held only for that purpose.
 */
package app.perf.startup;

import app.settings.Settings;
import app.transport.Transport;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PerfInitializerFactory implements Factory<PerfCore> {

    private final Provider<FirebaseApp> firebaseAppProvider;
    private final Provider<Transport> transportProvider;
    private final Provider<Settings> settingsProvider;
    /**
     * Second Transport provider; because both share the type Transport, swapping transportProvider
     * and logTransportProvider anywhere here would still compile while wiring the wrong transport.
     */
    private final Provider<Transport> logTransportProvider;
    private final Provider<RemoteConfigManager> remoteConfigProvider;
    private final Provider<ConfigResolver> configProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    public PerfInitializerFactory(
        Provider<FirebaseApp> firebaseAppProvider,
        Provider<Transport> transportProvider,
        Provider<Settings> settingsProvider,
        Provider<Transport> logTransportProvider,
        Provider<RemoteConfigManager> remoteConfigProvider,
        Provider<ConfigResolver> configProvider,
        Provider<SessionManager> sessionManagerProvider
    ) {
        this.firebaseAppProvider = firebaseAppProvider;
        this.transportProvider = transportProvider;
        this.settingsProvider = settingsProvider;
        this.logTransportProvider = logTransportProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.configProvider = configProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Static entry point mirroring the constructor argument for argument; it stores the providers
     * and resolves none of them.
     */
    public static PerfInitializerFactory create(
        Provider<FirebaseApp> firebaseAppProvider,
        Provider<Transport> transportProvider,
        Provider<Settings> settingsProvider,
        Provider<Transport> logTransportProvider,
        Provider<RemoteConfigManager> remoteConfigProvider,
        Provider<ConfigResolver> configProvider,
        Provider<SessionManager> sessionManagerProvider
    ) {
        return new PerfInitializerFactory(
            firebaseAppProvider,
            transportProvider,
            settingsProvider,
            logTransportProvider,
            remoteConfigProvider,
            configProvider,
            sessionManagerProvider
        );
    }

    /**
     * Builds from already-resolved values without touching providers, passing them to the PerfCore
     * constructor in the order received.
     */
    public static PerfCore newInstance(
        FirebaseApp firebaseApp,
        Transport transport,
        Settings settings,
        Transport logTransport,
        RemoteConfigManager remoteConfigManager,
        ConfigResolver config,
        SessionManager sessionManager
    ) {
        return new PerfCore(
            firebaseApp,
            transport,
            settings,
            logTransport,
            remoteConfigManager,
            config,
            sessionManager
        );
    }

    @Override
    public PerfCore get() {
        // Java evaluates arguments left to right, so providers are queried in field order; an
        // exception from any provider propagates and no PerfCore is built.
        return newInstance(
            firebaseAppProvider.get(),
            transportProvider.get(),
            settingsProvider.get(),
            logTransportProvider.get(),
            remoteConfigProvider.get(),
            configProvider.get(),
            sessionManagerProvider.get()
        );
    }
}
