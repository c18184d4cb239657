/*
 * Supplies the KeyModule boolean as a Factory. get() boxes the constant true from
 * KeyModule.provide(), and create() always returns one shared instance.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner;

import dagger.internal.Factory;

public final class MarketingCouponBannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MarketingCouponBannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MarketingCouponBannerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: INSTANCE is built on the first create() call, with thread safety coming
   * from JVM class initialization.
   */
  private static final class InstanceHolder {
    static final MarketingCouponBannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarketingCouponBannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
