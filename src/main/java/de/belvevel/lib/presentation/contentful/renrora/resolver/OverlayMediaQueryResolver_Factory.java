package de.belvevel.lib.presentation.contentful.renrora.resolver;

import inject.InjectionProvider;

import app.util2.AdvertisingIdProvider;

import di.Factory;
import di.InstanceProvider;
import di.ProviderConverter;

/**
 * Each get() builds a separate OverlayMediaQueryResolver from a freshly fetched
 * AdvertisingIdProvider. No resolver is reused.
 */
public final class OverlayMediaQueryResolver_Factory implements Factory {
   private final InstanceProvider systemUtilProvider;

   public OverlayMediaQueryResolver_Factory(InstanceProvider systemUtilProvider) {
      this.systemUtilProvider = systemUtilProvider;
   }

   /**
    * Converts the InjectionProvider with ProviderConverter; the InstanceProvider overload below
    * skips that conversion.
    */
   public static OverlayMediaQueryResolver_Factory create(InjectionProvider systemUtilProvider) {
      return new OverlayMediaQueryResolver_Factory(ProviderConverter.convert(systemUtilProvider));
   }

   public static OverlayMediaQueryResolver newInstance(AdvertisingIdProvider systemUtil) {
      return new OverlayMediaQueryResolver(systemUtil);
   }

   public static OverlayMediaQueryResolver_Factory create(InstanceProvider systemUtilProvider) {
      return new OverlayMediaQueryResolver_Factory(systemUtilProvider);
   }

   @Override
   public OverlayMediaQueryResolver get() {
      // A provider value that is not an AdvertisingIdProvider throws ClassCastException here.
      return newInstance((AdvertisingIdProvider)this.systemUtilProvider.get());
   }
}
