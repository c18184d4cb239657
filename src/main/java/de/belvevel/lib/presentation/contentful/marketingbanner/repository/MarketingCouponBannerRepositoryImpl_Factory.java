/*
 * Builds a MarketingCouponBannerRepositoryImpl from a CountryManager, a shop id string and a
 * MarketingCouponBannerDataSource, each drawn from its own provider. The create overloads only
 * store the providers. get resolves all three on every call and passes them to newInstance, which
 * calls the constructor directly.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner.repository;

import app.contentful.MarketingCouponBannerDataSource;
import app.locale.CountryManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MarketingCouponBannerRepositoryImpl_Factory implements Factory<MarketingCouponBannerRepositoryImpl> {
    /**
     * The three providers are raw Providers, so the type of each value is only checked by the
     * casts in get.
     */
    private final Provider countryManagerProvider;
    private final Provider dataProvider;
    private final Provider shopIdProvider;

    /**
     * The parameter order here is country, shop id, data, which differs from the field order. Both
     * create methods must pass their arguments in this same order, because a swap still compiles.
     */
    public MarketingCouponBannerRepositoryImpl_Factory(Provider countryManagerProvider, Provider shopIdProvider, Provider dataProvider) {
        this.countryManagerProvider = countryManagerProvider;
        this.shopIdProvider = shopIdProvider;
        this.dataProvider = dataProvider;
    }

    public static MarketingCouponBannerRepositoryImpl_Factory create(javax.inject.Provider countryManagerProvider, javax.inject.Provider shopIdProvider, javax.inject.Provider dataProvider) {
        // Each javax.inject provider is wrapped into a Dagger Provider before the factory is
        // built.
        return new MarketingCouponBannerRepositoryImpl_Factory(Providers.asDaggerProvider(countryManagerProvider), Providers.asDaggerProvider(shopIdProvider), Providers.asDaggerProvider(dataProvider));
    }

    public static MarketingCouponBannerRepositoryImpl newInstance(CountryManager countryManager, String shopId, MarketingCouponBannerDataSource dataSource) {
        return new MarketingCouponBannerRepositoryImpl(countryManager, shopId, dataSource);
    }

    public static MarketingCouponBannerRepositoryImpl_Factory create(Provider countryManagerProvider, Provider shopIdProvider, Provider dataProvider) {
        return new MarketingCouponBannerRepositoryImpl_Factory(countryManagerProvider, shopIdProvider, dataProvider);
    }

    @Override // javax.inject.Provider
    public MarketingCouponBannerRepositoryImpl get() {
        // The values are cast at the moment the repository is built. A provider wired to the wrong
        // type throws ClassCastException here, not when the factory is created.
        return newInstance((CountryManager) this.countryManagerProvider.get(), (String) this.shopIdProvider.get(), (MarketingCouponBannerDataSource) this.dataProvider.get());
    }
}
