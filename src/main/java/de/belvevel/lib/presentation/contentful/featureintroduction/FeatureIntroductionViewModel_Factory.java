package de.belvevel.lib.presentation.contentful.featureintroduction;

import provision.InjectionProvider;

import app.locale.CountryManager;

import android.content.SharedPreferences;

import dispatch.DispatcherProvider;

import app.core.StringPredicate;

import app.util2.AdvertisingIdProvider;

import introduction.data.Repository;

import di.Factory;
import di.InstanceProvider;
import di.ProviderConverter;

/**
 * Builds a FeatureIntroductionViewModel from six providers, asking each one again on every get(),
 * so any reuse of dependencies depends on the providers themselves.
 */
public final class FeatureIntroductionViewModel_Factory implements Factory {
  private final InstanceProvider repositoryProvider;

  private final InstanceProvider sharedPreferencesProvider;

  private final InstanceProvider dispatcherProvider;

  private final InstanceProvider appFirstLaunchCheckerProvider;

  private final InstanceProvider countryManagerProvider;

  private final InstanceProvider systemUtilProvider;

  public FeatureIntroductionViewModel_Factory(InstanceProvider repositoryProvider,
      InstanceProvider sharedPreferencesProvider,
      InstanceProvider dispatcherProvider,
      InstanceProvider appFirstLaunchCheckerProvider,
      InstanceProvider countryManagerProvider,
      InstanceProvider systemUtilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.appFirstLaunchCheckerProvider = appFirstLaunchCheckerProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.systemUtilProvider = systemUtilProvider;
  }

  @Override
  public FeatureIntroductionViewModel get() {
    // Casts are checked only at runtime, so the providers must follow newInstance's parameter
    // order; a swapped provider throws ClassCastException here.
    return newInstance((Repository) repositoryProvider.get(), (SharedPreferences) sharedPreferencesProvider.get(), (DispatcherProvider) dispatcherProvider.get(), (StringPredicate) appFirstLaunchCheckerProvider.get(), (CountryManager) countryManagerProvider.get(), (AdvertisingIdProvider) systemUtilProvider.get());
  }

  /**
   * Wraps each InjectionProvider with ProviderConverter, so this overload ends in the same
   * constructor as the one below.
   */
  public static FeatureIntroductionViewModel_Factory create(InjectionProvider repository,
      InjectionProvider sharedPreferences,
      InjectionProvider dispatcher,
      InjectionProvider appFirstLaunchChecker,
      InjectionProvider countryManager,
      InjectionProvider systemUtil) {
    return new FeatureIntroductionViewModel_Factory(ProviderConverter.toProvider(repository), ProviderConverter.toProvider(sharedPreferences), ProviderConverter.toProvider(dispatcher), ProviderConverter.toProvider(appFirstLaunchChecker), ProviderConverter.toProvider(countryManager), ProviderConverter.toProvider(systemUtil));
  }

  /**
   * Takes providers that are already InstanceProvider and passes them straight through in the same
   * order.
   */
  public static FeatureIntroductionViewModel_Factory create(
      InstanceProvider repositoryProvider, InstanceProvider sharedPreferencesProvider,
      InstanceProvider dispatcherProvider,
      InstanceProvider appFirstLaunchCheckerProvider,
      InstanceProvider countryManagerProvider,
      InstanceProvider systemUtilProvider) {
    return new FeatureIntroductionViewModel_Factory(repositoryProvider, sharedPreferencesProvider, dispatcherProvider, appFirstLaunchCheckerProvider, countryManagerProvider, systemUtilProvider);
  }

  /**
   * Builds the view model directly, without providers; the argument order must match the
   * FeatureIntroductionViewModel constructor.
   */
  public static FeatureIntroductionViewModel newInstance(Repository repository,
      SharedPreferences sharedPreferences, DispatcherProvider dispatcher,
      StringPredicate appFirstLaunchChecker, CountryManager countryManager,
      AdvertisingIdProvider systemUtil) {
    return new FeatureIntroductionViewModel(repository, sharedPreferences, dispatcher, appFirstLaunchChecker, countryManager, systemUtil);
  }
}
