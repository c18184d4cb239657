/*
 * Builds FeatureIntroductionViewModel instances from six injected providers. The providers are
 * stored at construction, and each get() call pulls one value from every provider, casts it to the
 * type the constructor needs and passes all six to newInstance, which calls the constructor. The
 * two create overloads differ only in the provider type they accept: javax.inject providers are
 * wrapped with Providers.asDaggerProvider first. newInstance can also be called directly with
 * ready values, which skips the providers.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction;

import app.locale.CountryManager;

import android.content.SharedPreferences;

import com.garsatia.core.util.coroutines.DispatcherProvider;

import app.core.StringPredicate;

import app.util2.AdvertisingIdProvider;

import introduction.data.Repository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FeatureIntroductionViewModel_Factory implements Factory {
  /**
   * The providers are raw types, so nothing checks their value types until get() casts them; a
   * provider yielding the wrong type fails there with ClassCastException.
   */
  private final Provider repositoryProvider;

  private final Provider sharedPreferencesProvider;

  private final Provider dispatcherProvider;

  private final Provider appFirstLaunchCheckerProvider;

  private final Provider countryManagerProvider;

  private final Provider systemUtilProvider;

  public FeatureIntroductionViewModel_Factory(Provider repositoryProvider,
      Provider sharedPreferencesProvider,
      Provider dispatcherProvider,
      Provider appFirstLaunchCheckerProvider,
      Provider countryManagerProvider,
      Provider systemUtilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.appFirstLaunchCheckerProvider = appFirstLaunchCheckerProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.systemUtilProvider = systemUtilProvider;
  }

  @Override
  public FeatureIntroductionViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried once each per call, in
    // constructor-parameter order; the one stored as appFirstLaunchCheckerProvider must yield a
    // StringPredicate and systemUtilProvider an AdvertisingIdProvider.
    return newInstance((Repository) repositoryProvider.get(), (SharedPreferences) sharedPreferencesProvider.get(), (DispatcherProvider) dispatcherProvider.get(), (StringPredicate) appFirstLaunchCheckerProvider.get(), (CountryManager) countryManagerProvider.get(), (AdvertisingIdProvider) systemUtilProvider.get());
  }

  public static FeatureIntroductionViewModel_Factory create(javax.inject.Provider repository,
      javax.inject.Provider sharedPreferences,
      javax.inject.Provider dispatcher,
      javax.inject.Provider appFirstLaunchChecker,
      javax.inject.Provider countryManager,
      javax.inject.Provider systemUtil) {
    // Wraps each javax.inject provider so it fits the dagger Provider fields; argument order must
    // match the constructor's.
    return new FeatureIntroductionViewModel_Factory(Providers.asDaggerProvider(repository), Providers.asDaggerProvider(sharedPreferences), Providers.asDaggerProvider(dispatcher), Providers.asDaggerProvider(appFirstLaunchChecker), Providers.asDaggerProvider(countryManager), Providers.asDaggerProvider(systemUtil));
  }

  public static FeatureIntroductionViewModel_Factory create(
      Provider repositoryProvider, Provider sharedPreferencesProvider,
      Provider dispatcherProvider,
      Provider appFirstLaunchCheckerProvider,
      Provider countryManagerProvider,
      Provider systemUtilProvider) {
    return new FeatureIntroductionViewModel_Factory(repositoryProvider, sharedPreferencesProvider, dispatcherProvider, appFirstLaunchCheckerProvider, countryManagerProvider, systemUtilProvider);
  }

  public static FeatureIntroductionViewModel newInstance(Repository repository,
      SharedPreferences sharedPreferences, DispatcherProvider dispatcher,
      StringPredicate appFirstLaunchChecker, CountryManager countryManager,
      AdvertisingIdProvider systemUtil) {
    return new FeatureIntroductionViewModel(repository, sharedPreferences, dispatcher, appFirstLaunchChecker, countryManager, systemUtil);
  }
}
