package de.belvevel.lib.presentation.contentful.renrora.resolver;

import inject.InjectionProvider;

import app.util2.AdvertisingIdProvider;

import di.Factory;
import di.InstanceProvider;
import di.ProviderConverter;

/**
 * Makes a new GamificationQueryResolver on each get() and asks the provider for an
 * AdvertisingIdProvider every time.
 */
public final class GamificationQueryResolver_Factory implements Factory {
   private final InstanceProvider systemUtilProvider;

   public GamificationQueryResolver_Factory(InstanceProvider systemUtilProvider) {
      this.systemUtilProvider = systemUtilProvider;
   }

   /**
    * Wraps the InjectionProvider with ProviderConverter; the InstanceProvider overload further
    * down uses its argument as is.
    */
   public static GamificationQueryResolver_Factory create(InjectionProvider systemUtilProvider) {
      return new GamificationQueryResolver_Factory(ProviderConverter.convert(systemUtilProvider));
   }

   public static GamificationQueryResolver newInstance(AdvertisingIdProvider systemUtil) {
      return new GamificationQueryResolver(systemUtil);
   }

   public static GamificationQueryResolver_Factory create(InstanceProvider systemUtilProvider) {
      return new GamificationQueryResolver_Factory(systemUtilProvider);
   }

   @Override
   public GamificationQueryResolver get() {
      // Throws ClassCastException if the provider yields anything other than an
      // AdvertisingIdProvider.
      return newInstance((AdvertisingIdProvider)this.systemUtilProvider.get());
   }
}
