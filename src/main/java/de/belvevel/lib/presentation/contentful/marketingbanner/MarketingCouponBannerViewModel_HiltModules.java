/*
 * Holds two nested modules for MarketingCouponBannerViewModel: BindsModule exposes the view model
 * as a ViewModel, and KeyModule supplies a constant true flag.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner;

import androidx.lifecycle.ViewModel;

public final class MarketingCouponBannerViewModel_HiltModules {
  private MarketingCouponBannerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MarketingCouponBannerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
