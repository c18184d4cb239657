/*
 * Creates GamificationQueryResolver instances for injection, each built from the
 * AdvertisingIdProvider that one stored provider supplies.
 */
package de.belvevel.lib.presentation.contentful.renrora.resolver;

import app.util2.AdvertisingIdProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GamificationQueryResolver_Factory implements Factory {
   private final Provider systemUtilProvider;

   public GamificationQueryResolver_Factory(Provider systemUtilProvider) {
      this.systemUtilProvider = systemUtilProvider;
   }

   /**
    * Wraps a javax.inject provider so it fits the Dagger Provider field; the other overload stores
    * a Dagger provider directly.
    */
   public static GamificationQueryResolver_Factory create(javax.inject.Provider systemUtilProvider) {
      return new GamificationQueryResolver_Factory(Providers.asDaggerProvider(systemUtilProvider));
   }

   public static GamificationQueryResolver newInstance(AdvertisingIdProvider systemUtil) {
      return new GamificationQueryResolver(systemUtil);
   }

   public static GamificationQueryResolver_Factory create(Provider systemUtilProvider) {
      return new GamificationQueryResolver_Factory(systemUtilProvider);
   }

   @Override
   public GamificationQueryResolver get() {
      // The provider is asked again on every call, so each get makes a new resolver; a value that
      // is not an AdvertisingIdProvider throws ClassCastException.
      return newInstance((AdvertisingIdProvider)this.systemUtilProvider.get());
   }
}
