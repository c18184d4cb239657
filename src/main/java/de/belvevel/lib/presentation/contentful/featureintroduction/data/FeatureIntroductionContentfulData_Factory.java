/*
 * Builds FeatureIntroductionContentfulData from an AdvertisingIdProvider and a CDAClient. The
 * providers are stored at construction, and each get() fetches one value from both, casts them and
 * hands them to newInstance, which calls the constructor. The javax.inject create overload wraps
 * its arguments with Providers.asDaggerProvider before storing them.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.data;

import app.util2.AdvertisingIdProvider;

import com.contentful.java.cda.CDAClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FeatureIntroductionContentfulData_Factory implements Factory {
  private final Provider systemUtilProvider;

  private final Provider cdaClientProvider;

  public FeatureIntroductionContentfulData_Factory(
      Provider systemUtilProvider, Provider cdaClientProvider) {
    this.systemUtilProvider = systemUtilProvider;
    this.cdaClientProvider = cdaClientProvider;
  }

  @Override
  public FeatureIntroductionContentfulData get() {
    // The provider stored as systemUtilProvider must yield an AdvertisingIdProvider and
    // cdaClientProvider a CDAClient, or the cast throws ClassCastException; both are fetched again
    // on every call.
    return newInstance((AdvertisingIdProvider) systemUtilProvider.get(), (CDAClient) cdaClientProvider.get());
  }

  public static FeatureIntroductionContentfulData_Factory create(
      javax.inject.Provider systemUtil,
      javax.inject.Provider cdaClient) {
    return new FeatureIntroductionContentfulData_Factory(Providers.asDaggerProvider(systemUtil), Providers.asDaggerProvider(cdaClient));
  }

  public static FeatureIntroductionContentfulData_Factory create(
      Provider systemUtilProvider, Provider cdaClientProvider) {
    return new FeatureIntroductionContentfulData_Factory(systemUtilProvider, cdaClientProvider);
  }

  public static FeatureIntroductionContentfulData newInstance(AdvertisingIdProvider systemUtil,
      CDAClient cdaClient) {
    return new FeatureIntroductionContentfulData(systemUtil, cdaClient);
  }
}
