/*
 * Builds AppMarketingBannerHelper instances for dependency injection. Three providers are stored
 * at construction. Each get() pulls one value from each provider, casts it to the matching
 * constructor parameter type and hands the values to newInstance. The two create overloads differ
 * only in whether the providers must first be adapted from javax.inject to Dagger's own Provider
 * type.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner;

import app.auth.LoginStatusChecker;

import app.cohort.CustomerProfileManager;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppMarketingBannerHelper_Factory implements Factory<AppMarketingBannerHelper> {
  /**
   * Raw provider, so the SharedPreferences type is enforced only by the cast in get().
   */
  private final Provider sharedPreferencesProvider;

  /**
   * Its value is cast to LoginStatusChecker in get(), the second constructor argument.
   */
  private final Provider sessionControllerProvider;

  private final Provider customerProfileRepositoryProvider;

  public AppMarketingBannerHelper_Factory(Provider sharedPreferencesProvider,
      Provider sessionControllerProvider,
      Provider customerProfileRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
  }

  @Override
  public AppMarketingBannerHelper get() {
    // Arguments are read in constructor order: preferences, login checker, profile manager. A
    // provider returning another type fails here with a ClassCastException, not when the factory
    // is built.
    return newInstance((SharedPreferences) sharedPreferencesProvider.get(), (LoginStatusChecker) sessionControllerProvider.get(), (CustomerProfileManager) customerProfileRepositoryProvider.get());
  }

  public static AppMarketingBannerHelper_Factory create(
      javax.inject.Provider sharedPreferencesProvider,
      javax.inject.Provider sessionControllerProvider,
      javax.inject.Provider customerProfileRepositoryProvider) {
    return new AppMarketingBannerHelper_Factory(
        Providers.asDaggerProvider(sharedPreferencesProvider), 
        Providers.asDaggerProvider(sessionControllerProvider), 
        Providers.asDaggerProvider(customerProfileRepositoryProvider));
  }

  /**
   * Overload for callers already holding Dagger providers, which are stored as given without
   * wrapping.
   */
  public static AppMarketingBannerHelper_Factory create(
      Provider sharedPreferencesProvider,
      Provider sessionControllerProvider,
      Provider customerProfileRepositoryProvider) {
    return new AppMarketingBannerHelper_Factory(sharedPreferencesProvider, sessionControllerProvider, customerProfileRepositoryProvider);
  }

  /**
   * Constructs the helper without any providers. get() delegates here, so both paths build it the
   * same way.
   */
  public static AppMarketingBannerHelper newInstance(SharedPreferences sharedPreferences,
      LoginStatusChecker sessionController, CustomerProfileManager customerProfileRepository) {
    return new AppMarketingBannerHelper(sharedPreferences, sessionController, customerProfileRepository);
  }
}
