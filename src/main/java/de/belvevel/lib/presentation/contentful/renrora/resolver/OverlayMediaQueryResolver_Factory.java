/*
 * Creates OverlayMediaQueryResolver instances for injection, passing each one the
 * AdvertisingIdProvider taken from the single stored provider.
 */
package de.belvevel.lib.presentation.contentful.renrora.resolver;

import app.util2.AdvertisingIdProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OverlayMediaQueryResolver_Factory implements Factory {
   private final Provider systemUtilProvider;

   public OverlayMediaQueryResolver_Factory(Provider systemUtilProvider) {
      this.systemUtilProvider = systemUtilProvider;
   }

   /**
    * Converts the javax.inject provider with Providers.asDaggerProvider; the overload taking a
    * Dagger provider skips that step.
    */
   public static OverlayMediaQueryResolver_Factory create(javax.inject.Provider systemUtilProvider) {
      return new OverlayMediaQueryResolver_Factory(Providers.asDaggerProvider(systemUtilProvider));
   }

   public static OverlayMediaQueryResolver newInstance(AdvertisingIdProvider systemUtil) {
      return new OverlayMediaQueryResolver(systemUtil);
   }

   public static OverlayMediaQueryResolver_Factory create(Provider systemUtilProvider) {
      return new OverlayMediaQueryResolver_Factory(systemUtilProvider);
   }

   @Override
   public OverlayMediaQueryResolver get() {
      // Each get reads the provider again and constructs a new resolver; the cast throws
      // ClassCastException if the provider returns some other type.
      return newInstance((AdvertisingIdProvider)this.systemUtilProvider.get());
   }
}
