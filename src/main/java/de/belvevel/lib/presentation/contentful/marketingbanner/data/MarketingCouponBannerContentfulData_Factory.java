/*
 * Builds a new MarketingCouponBannerContentfulData from a CDAClient and an AdvertisingIdProvider
 * each time Dagger calls get. Both create overloads wrap the two providers into this factory.
 * newInstance does the plain construction, and get feeds it fresh values from the providers.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner.data;

import com.contentful.java.cda.CDAClient;

import app.util2.AdvertisingIdProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MarketingCouponBannerContentfulData_Factory implements Factory<MarketingCouponBannerContentfulData> {
    private final Provider cdaClientProvider;
    /**
     * Despite its name, this provider supplies the second constructor argument, which get casts to
     * AdvertisingIdProvider.
     */
    private final Provider systemUtilProvider;

    public MarketingCouponBannerContentfulData_Factory(Provider cdaClientProvider, Provider systemUtilProvider) {
        this.cdaClientProvider = cdaClientProvider;
        this.systemUtilProvider = systemUtilProvider;
    }

    /**
     * Adapts javax.inject providers to Dagger's Provider type, so callers holding either kind can
     * build the factory.
     */
    public static MarketingCouponBannerContentfulData_Factory create(javax.inject.Provider cdaClientProvider, javax.inject.Provider systemUtilProvider) {
        return new MarketingCouponBannerContentfulData_Factory(Providers.asDaggerProvider(cdaClientProvider), Providers.asDaggerProvider(systemUtilProvider));
    }

    public static MarketingCouponBannerContentfulData newInstance(CDAClient cdaClient, AdvertisingIdProvider advertisingIdProvider) {
        return new MarketingCouponBannerContentfulData(cdaClient, advertisingIdProvider);
    }

    public static MarketingCouponBannerContentfulData_Factory create(Provider cdaClientProvider, Provider systemUtilProvider) {
        return new MarketingCouponBannerContentfulData_Factory(cdaClientProvider, systemUtilProvider);
    }

    @Override // javax.inject.Provider
    public MarketingCouponBannerContentfulData get() {
        // Nothing is cached here: every call asks both providers again, so any sharing of
        // instances depends on their scopes.
        return newInstance((CDAClient) this.cdaClientProvider.get(), (AdvertisingIdProvider) this.systemUtilProvider.get());
    }
}
