/*
 * Pairs the view model's fully qualified class name, as a string key, with a static field typed to
 * that class.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner;

public final class MarketingCouponBannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.belvevel.lib.presentation.contentful.marketingbanner.MarketingCouponBannerViewModel";

  static MarketingCouponBannerViewModel keepFieldType;
}
