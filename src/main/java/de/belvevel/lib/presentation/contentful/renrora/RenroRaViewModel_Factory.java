/*
 * Builds RenroRaViewModel instances for injection from a shop id string, a RenroRaSource, a
 * coroutine dispatcher, SharedPreferences and an AdvertisingIdProvider. The five providers are
 * fixed at construction. Each get asks every provider once and hands the results to newInstance,
 * which calls the view model constructor in the same order.
 */
package de.belvevel.lib.presentation.contentful.renrora;

import android.content.SharedPreferences;

import app.util2.AdvertisingIdProvider;

import kotlinx.coroutines.CoroutineDispatcher;

import renrora.RenroRaSource;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Creates a fresh RenroRaViewModel on every get() from five providers. No instance is
 * kept here.
 */
public final class RenroRaViewModel_Factory implements Factory {
   /**
    * Yields the String passed as the view model's shopId; it is read anew on each get.
    */
   private final Provider shopIdProvider;
   private final Provider repositoryProvider;
   private final Provider dispatcherProvider;
   private final Provider sharedPreferencesProvider;
   /**
    * Must yield an AdvertisingIdProvider, which get casts to and passes as the last constructor
    * argument.
    */
   private final Provider systemUtilProvider;

   public RenroRaViewModel_Factory(Provider shopIdProvider, Provider repositoryProvider, Provider dispatcherProvider, Provider sharedPreferencesProvider, Provider systemUtilProvider) {
      this.shopIdProvider = shopIdProvider;
      this.repositoryProvider = repositoryProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.sharedPreferencesProvider = sharedPreferencesProvider;
      this.systemUtilProvider = systemUtilProvider;
   }

   /**
    * Wraps each javax.inject provider with Providers.asDaggerProvider, keeping the argument order,
    * before delegating to the constructor.
    */
   public static RenroRaViewModel_Factory create(javax.inject.Provider shopIdProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider sharedPreferencesProvider, javax.inject.Provider systemUtilProvider) {
      return new RenroRaViewModel_Factory(Providers.asDaggerProvider(shopIdProvider), Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(systemUtilProvider));
   }

   public static RenroRaViewModel newInstance(String shopId, RenroRaSource repository, CoroutineDispatcher dispatcher, SharedPreferences sharedPreferences, AdvertisingIdProvider systemUtil) {
      return new RenroRaViewModel(shopId, repository, dispatcher, sharedPreferences, systemUtil);
   }

   public static RenroRaViewModel_Factory create(Provider shopIdProvider, Provider repositoryProvider, Provider dispatcherProvider, Provider sharedPreferencesProvider, Provider systemUtilProvider) {
      return new RenroRaViewModel_Factory(shopIdProvider, repositoryProvider, dispatcherProvider, sharedPreferencesProvider, systemUtilProvider);
   }

   @Override
   public RenroRaViewModel get() {
      // Providers are read left to right: shop id, repository, dispatcher, preferences, then the
      // AdvertisingIdProvider. A wrong type from any of them throws ClassCastException.
      return newInstance((String)this.shopIdProvider.get(), (RenroRaSource)this.repositoryProvider.get(), (CoroutineDispatcher)this.dispatcherProvider.get(), (SharedPreferences)this.sharedPreferencesProvider.get(), (AdvertisingIdProvider)this.systemUtilProvider.get());
   }
}
