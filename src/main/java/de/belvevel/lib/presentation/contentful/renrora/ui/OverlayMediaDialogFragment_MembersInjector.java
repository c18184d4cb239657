/*
 * Injects the two fields of OverlayMediaDialogFragment from stored providers. injectMembers
 * resolves each provider once per call and assigns the result through a static helper, which
 * callers can also use on its own to set one field. The fields are written directly, so they must
 * be visible within this package.
 */
package de.belvevel.lib.presentation.contentful.renrora.ui;

import app.deeplink.DeepLinkLauncher;

import dagger.MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OverlayMediaDialogFragment_MembersInjector implements MembersInjector<OverlayMediaDialogFragment> {
  private final Provider deepLinkingActivityHelperProvider;

  private final Provider overlayMediaTrackingProvider;

  public OverlayMediaDialogFragment_MembersInjector(
      Provider deepLinkingActivityHelperProvider,
      Provider overlayMediaTrackingProvider) {
    this.deepLinkingActivityHelperProvider = deepLinkingActivityHelperProvider;
    this.overlayMediaTrackingProvider = overlayMediaTrackingProvider;
  }

  public static MembersInjector<OverlayMediaDialogFragment> create(
      javax.inject.Provider deepLinkingActivityHelperProvider,
      javax.inject.Provider overlayMediaTrackingProvider) {
    // Adapts javax.inject providers to Dagger's Provider before storing them.
    return new OverlayMediaDialogFragment_MembersInjector(
        Providers.asDaggerProvider(deepLinkingActivityHelperProvider), 
        Providers.asDaggerProvider(overlayMediaTrackingProvider));
  }

  public static MembersInjector<OverlayMediaDialogFragment> create(
      Provider deepLinkingActivityHelperProvider,
      Provider overlayMediaTrackingProvider) {
    return new OverlayMediaDialogFragment_MembersInjector(
        deepLinkingActivityHelperProvider, 
        overlayMediaTrackingProvider);
  }

  @Override
  public void injectMembers(OverlayMediaDialogFragment instance) {
    // The deep-link launcher is assigned before the tracking object. Each get() runs per
    // injection, so repeated calls may store new values, depending on the providers.
    injectDeepLinkingActivityHelper(instance, (DeepLinkLauncher) deepLinkingActivityHelperProvider.get());
    injectOverlayMediaTracking(instance, (OverlayMediaTracking) overlayMediaTrackingProvider.get());
  }

  /**
   * Plain field write with no null check, so passing null clears the field.
   */
  public static void injectDeepLinkingActivityHelper(OverlayMediaDialogFragment instance,
      DeepLinkLauncher deepLinkingActivityHelper) {
    instance.deepLinkingActivityHelper = deepLinkingActivityHelper;
  }

  public static void injectOverlayMediaTracking(OverlayMediaDialogFragment instance,
      OverlayMediaTracking overlayMediaTracking) {
    instance.overlayMediaTracking = overlayMediaTracking;
  }
}
