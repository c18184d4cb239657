package app.perf.startup;

import app.inject.Factory;
import app.provider.InjectionProvider;
import app.settings.Settings;
import app.transport.Transport;

import com.google.firebase.f_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.config.a_2;
import com.google.firebase.perf.session.SessionManager;

/**
 * Builds a new PerfCore on every get call; nothing is cached here.
 */
public final class PerfInitializerFactory implements Factory<PerfCore> {

    private final InjectionProvider<f_2> firebaseAppProvider;
    private final InjectionProvider<Transport> transportProvider;
    private final InjectionProvider<Settings> settingsProvider;
    /**
     * This is a second Transport provider. Both share a type, so swapping it with
     * transportProvider still compiles.
     */
    private final InjectionProvider<Transport> logTransportProvider;
    private final InjectionProvider<RemoteConfigManager> remoteConfigProvider;
    private final InjectionProvider<a_2> configProvider;
    private final InjectionProvider<SessionManager> sessionManagerProvider;

    public PerfInitializerFactory(
        InjectionProvider<f_2> firebaseAppProvider,
        InjectionProvider<Transport> transportProvider,
        InjectionProvider<Settings> settingsProvider,
        InjectionProvider<Transport> logTransportProvider,
        InjectionProvider<RemoteConfigManager> remoteConfigProvider,
        InjectionProvider<a_2> configProvider,
        InjectionProvider<SessionManager> sessionManagerProvider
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
     * Static alias for the constructor. Arguments are matched by position, and the two Transport
     * providers can be mixed up silently.
     */
    public static PerfInitializerFactory create(
        InjectionProvider<f_2> firebaseAppProvider,
        InjectionProvider<Transport> transportProvider,
        InjectionProvider<Settings> settingsProvider,
        InjectionProvider<Transport> logTransportProvider,
        InjectionProvider<RemoteConfigManager> remoteConfigProvider,
        InjectionProvider<a_2> configProvider,
        InjectionProvider<SessionManager> sessionManagerProvider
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
     * Direct construction without providers; arguments go straight to PerfCore in the same order.
     */
    public static PerfCore newInstance(
        f_2 firebaseApp,
        Transport transport,
        Settings settings,
        Transport logTransport,
        RemoteConfigManager remoteConfigManager,
        a_2 config,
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
        // Every provider's get runs on each call, so each PerfCore receives whatever the providers
        // return at that moment.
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
