package de.belvevel.lib.presentation.contentful.featureintroduction.ui;

import provision.InjectionProvider;

import config.ConfigStore;

import app.bottomnav.BottomNavigationController;

import app.referrer.InstallReferrer;

import app.tracking2.PageTracker;

import app.locale.LocaleSwitcher;

import app.deeplink.DeepLinkLauncher;

import injector.MembersInjector;

import di.InstanceProvider;
import di.ProviderConverter;

/**
 * Fills the activity's injected fields from seven providers; run it before any of those fields are
 * read.
 */
public final class FeatureIntroductionOverlayActivity_MembersInjector implements MembersInjector {
  private final InstanceProvider contextConfigDataProvider;

  private final InstanceProvider bottomNavHolderProvider;

  private final InstanceProvider adobeTrackingProvider;

  private final InstanceProvider referrerTrackingUtilProvider;

  private final InstanceProvider localeManagerProvider;

  private final InstanceProvider nfiTrackingManagerProvider;

  private final InstanceProvider deepLinkingActivityHelperProvider;

  public FeatureIntroductionOverlayActivity_MembersInjector(
      InstanceProvider contextConfigDataProvider,
      InstanceProvider bottomNavHolderProvider,
      InstanceProvider adobeTrackingProvider,
      InstanceProvider referrerTrackingUtilProvider,
      InstanceProvider localeManagerProvider,
      InstanceProvider nfiTrackingManagerProvider,
      InstanceProvider deepLinkingActivityHelperProvider) {
    this.contextConfigDataProvider = contextConfigDataProvider;
    this.bottomNavHolderProvider = bottomNavHolderProvider;
    this.adobeTrackingProvider = adobeTrackingProvider;
    this.referrerTrackingUtilProvider = referrerTrackingUtilProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.nfiTrackingManagerProvider = nfiTrackingManagerProvider;
    this.deepLinkingActivityHelperProvider = deepLinkingActivityHelperProvider;
  }

  /**
   * Untyped entry point; any argument that is not a FeatureIntroductionOverlayActivity throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((FeatureIntroductionOverlayActivity) instance);
  }

  public void injectMembers(FeatureIntroductionOverlayActivity instance) {
    // The first five fields are set through BaseActivity's injector; the last two belong to this
    // activity.
    com.belvevel.base.activities.BaseActivity_MembersInjector.injectContextConfigData(instance, (ConfigStore) contextConfigDataProvider.get());
    com.belvevel.base.activities.BaseActivity_MembersInjector.injectBottomNavHolder(instance, (BottomNavigationController) bottomNavHolderProvider.get());
    com.belvevel.base.activities.BaseActivity_MembersInjector.injectAdobeTracking(instance, (PageTracker) adobeTrackingProvider.get());
    com.belvevel.base.activities.BaseActivity_MembersInjector.injectReferrerTrackingUtil(instance, (InstallReferrer) referrerTrackingUtilProvider.get());
    com.belvevel.base.activities.BaseActivity_MembersInjector.injectLocaleManager(instance, (LocaleSwitcher) localeManagerProvider.get());
    // The field is typed as NFITracking, so the implementation it receives depends only on the
    // provider passed in.
    injectNfiTrackingManager(instance, (NFITracking) nfiTrackingManagerProvider.get());
    injectDeepLinkingActivityHelper(instance, (DeepLinkLauncher) deepLinkingActivityHelperProvider.get());
  }

  public static MembersInjector create(
      InstanceProvider contextConfigDataProvider,
      InstanceProvider bottomNavHolderProvider,
      InstanceProvider adobeTrackingProvider,
      InstanceProvider referrerTrackingUtilProvider,
      InstanceProvider localeManagerProvider,
      InstanceProvider nfiTrackingManagerProvider,
      InstanceProvider deepLinkingActivityHelperProvider) {
    return new FeatureIntroductionOverlayActivity_MembersInjector(contextConfigDataProvider, bottomNavHolderProvider, adobeTrackingProvider, referrerTrackingUtilProvider, localeManagerProvider, nfiTrackingManagerProvider, deepLinkingActivityHelperProvider);
  }

  /**
   * Wraps each InjectionProvider with ProviderConverter, then builds the injector the same way as
   * the other overload.
   */
  public static MembersInjector create(
      InjectionProvider contextConfigData,
      InjectionProvider bottomNavHolder,
      InjectionProvider adobeTracking,
      InjectionProvider referrerTrackingUtil,
      InjectionProvider localeManager,
      InjectionProvider nfiTrackingManager,
      InjectionProvider deepLinkingActivityHelper) {
    return new FeatureIntroductionOverlayActivity_MembersInjector(ProviderConverter.toProvider(contextConfigData), ProviderConverter.toProvider(bottomNavHolder), ProviderConverter.toProvider(adobeTracking), ProviderConverter.toProvider(referrerTrackingUtil), ProviderConverter.toProvider(localeManager), ProviderConverter.toProvider(nfiTrackingManager), ProviderConverter.toProvider(deepLinkingActivityHelper));
  }

  /**
   * These static setters write the fields directly, so the fields cannot be private.
   */
  public static void injectDeepLinkingActivityHelper(
      FeatureIntroductionOverlayActivity instance, DeepLinkLauncher deepLinkingActivityHelper) {
    instance.deepLinkingActivityHelper = deepLinkingActivityHelper;
  }

  public static void injectNfiTrackingManager(FeatureIntroductionOverlayActivity instance,
      NFITracking nfiTrackingManager) {
    instance.nfiTrackingManager = nfiTrackingManager;
  }
}
