/*
 * Dagger factory for TealiumEventTracker that holds providers for the consent preferences and for
 * the Tealium data provider. Each get asks both providers in that order and passes the results to
 * a new tracker, so any scoping comes from the providers and not from this class. The two create
 * overloads differ only in the provider type they accept.
 */
package de.belvevel.analytics.tealium;

import app.core.ConsentPrefs;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TealiumEventTracker_Factory implements Factory<de.belvevel.analytics.tealium.TealiumEventTracker> {
  /**
   * Supplies the ConsentPrefs passed as the tracker's first constructor argument.
   */
  private final Provider<ConsentPrefs> consentDataProvider;

  private final Provider<TealiumDataProvider> tealiumDataProvider;

  public TealiumEventTracker_Factory(Provider<ConsentPrefs> consentDataProvider,
      Provider<TealiumDataProvider> tealiumDataProvider) {
    this.consentDataProvider = consentDataProvider;
    this.tealiumDataProvider = tealiumDataProvider;
  }

  @Override
  public TealiumEventTracker get() {
    return newInstance(
        consentDataProvider.get(),
        tealiumDataProvider.get());
  }

  public static TealiumEventTracker_Factory create(
      javax.inject.Provider<ConsentPrefs> consentDataProviderProvider,
      javax.inject.Provider<TealiumDataProvider> tealiumDataProviderProvider) {
    // Each javax.inject provider is wrapped separately, keeping the consent-then-data argument
    // order.
    return new TealiumEventTracker_Factory(Providers.asDaggerProvider(consentDataProviderProvider), Providers.asDaggerProvider(tealiumDataProviderProvider));
  }

  public static TealiumEventTracker_Factory create(
      Provider<ConsentPrefs> consentDataProviderProvider,
      Provider<TealiumDataProvider> tealiumDataProviderProvider) {
    return new TealiumEventTracker_Factory(consentDataProviderProvider, tealiumDataProviderProvider);
  }

  public static TealiumEventTracker newInstance(ConsentPrefs consentDataProvider,
      TealiumDataProvider tealiumDataProvider) {
    return new TealiumEventTracker(consentDataProvider, tealiumDataProvider);
  }
}
