/*
 * Fills the injectable fields of a FeatureIntroductionOverlayActivity from seven stored providers.
 * injectMembers first sets five fields by delegating to BaseActivity_MembersInjector, then sets
 * the activity's own nfiTrackingManager and deepLinkingActivityHelper through the static helpers
 * at the end of the class. Each provider is queried once per injectMembers call, in that order.
 * The create overloads build the injector from dagger or javax.inject providers, and the
 * javax.inject ones are wrapped with Providers.asDaggerProvider.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui;

import app.contextapi.ConfigStore;

import app.bottomnav.BottomNavigationController;

import app.referrer.InstallReferrer;

import app.tracking2.PageTracker;

import app.locale.LocaleSwitcher;

import app.deeplink.DeepLinkLauncher;

import dagger.MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FeatureIntroductionOverlayActivity_MembersInjector implements MembersInjector {
  /**
   * The providers are raw, so their values are only type-checked by the casts in injectMembers,
   * which throw ClassCastException on a mismatch.
   */
  private final Provider contextConfigDataProvider;

  private final Provider bottomNavHolderProvider;

  private final Provider adobeTrackingProvider;

  private final Provider referrerTrackingUtilProvider;

  private final Provider localeManagerProvider;

  private final Provider nfiTrackingManagerProvider;

  private final Provider deepLinkingActivityHelperProvider;

  public FeatureIntroductionOverlayActivity_MembersInjector(
      Provider contextConfigDataProvider,
      Provider bottomNavHolderProvider,
      Provider adobeTrackingProvider,
      Provider referrerTrackingUtilProvider,
      Provider localeManagerProvider,
      Provider nfiTrackingManagerProvider,
      Provider deepLinkingActivityHelperProvider) {
    this.contextConfigDataProvider = contextConfigDataProvider;
    this.bottomNavHolderProvider = bottomNavHolderProvider;
    this.adobeTrackingProvider = adobeTrackingProvider;
    this.referrerTrackingUtilProvider = referrerTrackingUtilProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.nfiTrackingManagerProvider = nfiTrackingManagerProvider;
    this.deepLinkingActivityHelperProvider = deepLinkingActivityHelperProvider;
  }

  public void injectMembers(Object instance) {
    // Bridge for the untyped MembersInjector interface: passing anything other than a
    // FeatureIntroductionOverlayActivity throws ClassCastException here.
    injectMembers((FeatureIntroductionOverlayActivity) instance);
  }

  public void injectMembers(FeatureIntroductionOverlayActivity instance) {
    // Fields handled by BaseActivity_MembersInjector are set first, then the two fields declared
    // for this activity; the provider named for tracking is cast to PageTracker and the referrer
    // one to InstallReferrer.
    com.belvevel.base.activities.BaseActivity_MembersInjector.injectContextConfigData(instance, (ConfigStore) contextConfigDataProvider.get());
    com.belvevel.base.activities.BaseActivity_MembersInjector.injectBottomNavHolder(instance, (BottomNavigationController) bottomNavHolderProvider.get());
    com.belvevel.base.activities.BaseActivity_MembersInjector.injectAdobeTracking(instance, (PageTracker) adobeTrackingProvider.get());
    com.belvevel.base.activities.BaseActivity_MembersInjector.injectReferrerTrackingUtil(instance, (InstallReferrer) referrerTrackingUtilProvider.get());
    com.belvevel.base.activities.BaseActivity_MembersInjector.injectLocaleManager(instance, (LocaleSwitcher) localeManagerProvider.get());
    // nfiTrackingManagerProvider must yield an NFITracking, and the value is stored straight into
    // the activity's field.
    injectNfiTrackingManager(instance, (NFITracking) nfiTrackingManagerProvider.get());
    injectDeepLinkingActivityHelper(instance, (DeepLinkLauncher) deepLinkingActivityHelperProvider.get());
  }

  public static MembersInjector create(
      Provider contextConfigDataProvider,
      Provider bottomNavHolderProvider,
      Provider adobeTrackingProvider,
      Provider referrerTrackingUtilProvider,
      Provider localeManagerProvider,
      Provider nfiTrackingManagerProvider,
      Provider deepLinkingActivityHelperProvider) {
    return new FeatureIntroductionOverlayActivity_MembersInjector(contextConfigDataProvider, bottomNavHolderProvider, adobeTrackingProvider, referrerTrackingUtilProvider, localeManagerProvider, nfiTrackingManagerProvider, deepLinkingActivityHelperProvider);
  }

  /**
   * All seven parameters share the same raw type, so a swapped argument compiles and only fails at
   * the casts in injectMembers; the order must match the constructor's.
   */
  public static MembersInjector create(
      javax.inject.Provider contextConfigData,
      javax.inject.Provider bottomNavHolder,
      javax.inject.Provider adobeTracking,
      javax.inject.Provider referrerTrackingUtil,
      javax.inject.Provider localeManager,
      javax.inject.Provider nfiTrackingManager,
      javax.inject.Provider deepLinkingActivityHelper) {
    return new FeatureIntroductionOverlayActivity_MembersInjector(Providers.asDaggerProvider(contextConfigData), Providers.asDaggerProvider(bottomNavHolder), Providers.asDaggerProvider(adobeTracking), Providers.asDaggerProvider(referrerTrackingUtil), Providers.asDaggerProvider(localeManager), Providers.asDaggerProvider(nfiTrackingManager), Providers.asDaggerProvider(deepLinkingActivityHelper));
  }

  public static void injectDeepLinkingActivityHelper(
      FeatureIntroductionOverlayActivity instance, DeepLinkLauncher deepLinkingActivityHelper) {
    // Writes the field directly, so the field must be visible from this package; the value is
    // stored as given, null included.
    instance.deepLinkingActivityHelper = deepLinkingActivityHelper;
  }

  public static void injectNfiTrackingManager(FeatureIntroductionOverlayActivity instance,
      NFITracking nfiTrackingManager) {
    instance.nfiTrackingManager = nfiTrackingManager;
  }
}
