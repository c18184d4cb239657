package de.belvevel.lib.presentation.contentful.featureintroduction.data;

import provision.InjectionProvider;

import app.util2.AdvertisingIdProvider;

import com.contentful.java.cda.CDAClient;

import di.Factory;
import di.InstanceProvider;
import di.ProviderConverter;

/**
 * Builds FeatureIntroductionContentfulData from an AdvertisingIdProvider and a CDAClient, asking
 * both providers again on each get().
 */
public final class FeatureIntroductionContentfulData_Factory implements Factory {
  private final InstanceProvider systemUtilProvider;

  private final InstanceProvider cdaClientProvider;

  public FeatureIntroductionContentfulData_Factory(
      InstanceProvider systemUtilProvider, InstanceProvider cdaClientProvider) {
    this.systemUtilProvider = systemUtilProvider;
    this.cdaClientProvider = cdaClientProvider;
  }

  @Override
  public FeatureIntroductionContentfulData get() {
    // The order is systemUtil first, then cdaClient; passing them swapped throws
    // ClassCastException.
    return newInstance((AdvertisingIdProvider) systemUtilProvider.get(), (CDAClient) cdaClientProvider.get());
  }

  /**
   * Converts InjectionProvider inputs so that both create overloads share one constructor.
   */
  public static FeatureIntroductionContentfulData_Factory create(
      InjectionProvider systemUtil,
      InjectionProvider cdaClient) {
    return new FeatureIntroductionContentfulData_Factory(ProviderConverter.toProvider(systemUtil), ProviderConverter.toProvider(cdaClient));
  }

  public static FeatureIntroductionContentfulData_Factory create(
      InstanceProvider systemUtilProvider, InstanceProvider cdaClientProvider) {
    return new FeatureIntroductionContentfulData_Factory(systemUtilProvider, cdaClientProvider);
  }

  public static FeatureIntroductionContentfulData newInstance(AdvertisingIdProvider systemUtil,
      CDAClient cdaClient) {
    return new FeatureIntroductionContentfulData(systemUtil, cdaClient);
  }
}
