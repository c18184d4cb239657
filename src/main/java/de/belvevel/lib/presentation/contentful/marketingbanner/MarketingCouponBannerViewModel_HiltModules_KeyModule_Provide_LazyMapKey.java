/*
 * Keeps the view model's fully qualified class name as a string key, beside a static field
 * declared with that class type.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner;

public final class MarketingCouponBannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.belvevel.lib.presentation.contentful.marketingbanner.MarketingCouponBannerViewModel";

  static MarketingCouponBannerViewModel keepFieldType;
}
