/*
 * Dagger factory for TealiumDataProvider. It holds a provider of AnalyticsDataProvider and, on
 * every get, pulls a fresh dependency and constructs a new instance, with no caching in this
 * class. Either create overload yields the same factory, and newInstance lets callers build
 * directly from a dependency they already have.
 */
package de.belvevel.analytics.tealium;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import tracking.AnalyticsDataProvider;

public final class TealiumDataProvider_Factory implements Factory<de.belvevel.analytics.tealium.TealiumDataProvider> {
  private final Provider<AnalyticsDataProvider> analyticsDataProvider;

  public TealiumDataProvider_Factory(
      Provider<AnalyticsDataProvider> analyticsDataProvider) {
    this.analyticsDataProvider = analyticsDataProvider;
  }

  @Override
  public TealiumDataProvider get() {
    return newInstance(
        analyticsDataProvider.get());
  }

  public static TealiumDataProvider_Factory create(
      javax.inject.Provider<AnalyticsDataProvider> analyticsDataProviderProvider) {
    // javax.inject providers are adapted to Dagger's Provider type before they are stored.
    return new TealiumDataProvider_Factory(Providers.asDaggerProvider(analyticsDataProviderProvider));
  }

  public static TealiumDataProvider_Factory create(
      Provider<AnalyticsDataProvider> analyticsDataProviderProvider) {
    return new TealiumDataProvider_Factory(analyticsDataProviderProvider);
  }

  public static TealiumDataProvider newInstance(AnalyticsDataProvider analyticsDataProvider) {
    return new TealiumDataProvider(analyticsDataProvider);
  }
}
