/*
 * Builds IxnobexContentManager instances for Dagger. get pulls one AdvertisingIdProvider and one
 * CountryManager from the stored providers and passes them to newInstance, which calls the
 * constructor. The two create overloads differ only in the provider type they accept. The
 * javax.inject overload first adapts its arguments with Providers.asDaggerProvider.
 */
package de.belvevel.lib.presentation.contentful.ixnobex;

import app.util2.AdvertisingIdProvider;

import app.locale.CountryManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Factory that builds IxnobexContentManager from two providers.
 */
public final class IxnobexContentManager_Factory implements Factory {
    private final Provider systemUtilProvider;
    private final Provider countryManagerProvider;

    public IxnobexContentManager_Factory(
            Provider systemUtilProvider, Provider countryManagerProvider) {
        this.systemUtilProvider = systemUtilProvider;
        this.countryManagerProvider = countryManagerProvider;
    }

    @Override
    public IxnobexContentManager get() {return newInstance((AdvertisingIdProvider) systemUtilProvider.get(), (CountryManager) countryManagerProvider.get());}

    public static IxnobexContentManager_Factory create(final javax.inject.Provider systemUtilProvider, final javax.inject.Provider countryManagerProvider){
            return new IxnobexContentManager_Factory(Providers.asDaggerProvider(systemUtilProvider), Providers.asDaggerProvider(countryManagerProvider));
    }

    public static IxnobexContentManager_Factory create(final Provider systemUtilProvider, final Provider countryManagerProvider){
        return new IxnobexContentManager_Factory(
                systemUtilProvider, countryManagerProvider);
        }

    /**
     * Bypasses the providers, for callers that already hold both dependencies.
     */
    public static IxnobexContentManager newInstance(AdvertisingIdProvider systemUtil, CountryManager countryManager){
        return new IxnobexContentManager(systemUtil, countryManager);
        }
}
