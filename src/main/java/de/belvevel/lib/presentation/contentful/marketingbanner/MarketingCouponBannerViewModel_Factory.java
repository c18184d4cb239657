/*
 * Builds MarketingCouponBannerViewModel instances for injection from six stored providers. Each
 * get() resolves every provider once, casts the values to the types the view model's constructor
 * expects and passes them to newInstance in a fixed order. The create overloads only decide
 * whether javax.inject providers must first be wrapped as Dagger providers. The class keeps no
 * state beyond the six final provider references.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner;

import app.locale.CountryManager;

import app.coupon2.AddCouponRepository;

import app.tracking2.VariantCache;

import app.contracts.VersionInfo;

import de.belvevel.lib.presentation.contentful.marketingbanner.repository.MarketingBannerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MarketingCouponBannerViewModel_Factory implements Factory<MarketingCouponBannerViewModel> {
  private final Provider marketingBannerRepositoryProvider;

  private final Provider addCouponRepositoryProvider;

  private final Provider appMarketingBannerHelperProvider;

  /**
   * Its value is cast to VariantCache in get() and passed fourth.
   */
  private final Provider adobeRemoteConfigHelperProvider;

  /**
   * Its value is cast to VersionInfo in get() and passed fifth.
   */
  private final Provider currentCountryDataProvider;

  private final Provider countryManagerProvider;

  public MarketingCouponBannerViewModel_Factory(
      Provider marketingBannerRepositoryProvider,
      Provider addCouponRepositoryProvider,
      Provider appMarketingBannerHelperProvider,
      Provider adobeRemoteConfigHelperProvider,
      Provider currentCountryDataProvider,
      Provider countryManagerProvider) {
    this.marketingBannerRepositoryProvider = marketingBannerRepositoryProvider;
    this.addCouponRepositoryProvider = addCouponRepositoryProvider;
    this.appMarketingBannerHelperProvider = appMarketingBannerHelperProvider;
    this.adobeRemoteConfigHelperProvider = adobeRemoteConfigHelperProvider;
    this.currentCountryDataProvider = currentCountryDataProvider;
    this.countryManagerProvider = countryManagerProvider;
  }

  @Override
  public MarketingCouponBannerViewModel get() {
    // The casts and positions must match newInstance's parameter list: repository, coupon
    // repository, helper, VariantCache, VersionInfo, CountryManager. Swapping two providers of
    // different types shows up as a ClassCastException here at resolution time, not when the
    // factory is built. Each call creates a new view model, while whether its dependencies are
    // shared depends on what the providers return.
    return newInstance((MarketingBannerRepository) marketingBannerRepositoryProvider.get(), (AddCouponRepository) addCouponRepositoryProvider.get(), (AppMarketingBannerHelper) appMarketingBannerHelperProvider.get(), (VariantCache) adobeRemoteConfigHelperProvider.get(), (VersionInfo) currentCountryDataProvider.get(), (CountryManager) countryManagerProvider.get());
  }

  /**
   * Wraps each javax.inject.Provider with Providers.asDaggerProvider, so the constructor always
   * receives Dagger's Provider type.
   */
  public static MarketingCouponBannerViewModel_Factory create(
      javax.inject.Provider marketingBannerRepositoryProvider,
      javax.inject.Provider addCouponRepositoryProvider,
      javax.inject.Provider appMarketingBannerHelperProvider,
      javax.inject.Provider adobeRemoteConfigHelperProvider,
      javax.inject.Provider currentCountryDataProvider,
      javax.inject.Provider countryManagerProvider) {
    return new MarketingCouponBannerViewModel_Factory(
        Providers.asDaggerProvider(marketingBannerRepositoryProvider), 
        Providers.asDaggerProvider(addCouponRepositoryProvider), 
        Providers.asDaggerProvider(appMarketingBannerHelperProvider), 
        Providers.asDaggerProvider(adobeRemoteConfigHelperProvider), 
        Providers.asDaggerProvider(currentCountryDataProvider), 
        Providers.asDaggerProvider(countryManagerProvider));
  }

  /**
   * Takes Dagger providers as they are, so no wrapping is needed.
   */
  public static MarketingCouponBannerViewModel_Factory create(
      Provider marketingBannerRepositoryProvider,
      Provider addCouponRepositoryProvider,
      Provider appMarketingBannerHelperProvider,
      Provider adobeRemoteConfigHelperProvider,
      Provider currentCountryDataProvider,
      Provider countryManagerProvider) {
    return new MarketingCouponBannerViewModel_Factory(marketingBannerRepositoryProvider, addCouponRepositoryProvider, appMarketingBannerHelperProvider, adobeRemoteConfigHelperProvider, currentCountryDataProvider, countryManagerProvider);
  }

  /**
   * Direct construction path without providers. get() funnels through here, so a change to the
   * view model's constructor needs the argument order updated only here and in get().
   */
  public static MarketingCouponBannerViewModel newInstance(
      MarketingBannerRepository marketingBannerRepository, AddCouponRepository addCouponRepository,
      AppMarketingBannerHelper appMarketingBannerHelper, VariantCache adobeRemoteConfigHelper,
      VersionInfo currentCountryData, CountryManager countryManager) {
    return new MarketingCouponBannerViewModel(marketingBannerRepository, addCouponRepository, appMarketingBannerHelper, adobeRemoteConfigHelper, currentCountryData, countryManager);
  }
}
