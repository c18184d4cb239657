package de.belvevel.lib.presentation.contentful.renrora;

import inject.InjectionProvider;

import android.content.SharedPreferences;

import app.util2.AdvertisingIdProvider;

import coroutines.DispatcherProvider;

import renrora.RenroRaSource;

import di.Factory;
import di.InstanceProvider;
import di.ProviderConverter;

/**
 * Creates a fresh RenroRaViewModel on every get() from five providers. No instance is
 * kept here.
 */
public final class RenroRaViewModel_Factory implements Factory {
   private final InstanceProvider shopIdProvider;
   private final InstanceProvider repositoryProvider;
   private final InstanceProvider dispatcherProvider;
   private final InstanceProvider sharedPreferencesProvider;
   private final InstanceProvider systemUtilProvider;

   public RenroRaViewModel_Factory(InstanceProvider shopIdProvider, InstanceProvider repositoryProvider, InstanceProvider dispatcherProvider, InstanceProvider sharedPreferencesProvider, InstanceProvider systemUtilProvider) {
      this.shopIdProvider = shopIdProvider;
      this.repositoryProvider = repositoryProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.sharedPreferencesProvider = sharedPreferencesProvider;
      this.systemUtilProvider = systemUtilProvider;
   }

   /**
    * Overload for InjectionProvider arguments, each wrapped by ProviderConverter. All five share
    * one type, so their order must match the constructor's, or values land in the wrong slots.
    */
   public static RenroRaViewModel_Factory create(InjectionProvider shopIdProvider, InjectionProvider repositoryProvider, InjectionProvider dispatcherProvider, InjectionProvider sharedPreferencesProvider, InjectionProvider systemUtilProvider) {
      return new RenroRaViewModel_Factory(ProviderConverter.convert(shopIdProvider), ProviderConverter.convert(repositoryProvider), ProviderConverter.convert(dispatcherProvider), ProviderConverter.convert(sharedPreferencesProvider), ProviderConverter.convert(systemUtilProvider));
   }

   /**
    * Builds the view model directly from explicit dependencies, without going through the
    * providers.
    */
   public static RenroRaViewModel newInstance(String shopId, RenroRaSource repository, DispatcherProvider dispatcher, SharedPreferences sharedPreferences, AdvertisingIdProvider systemUtil) {
      return new RenroRaViewModel(shopId, repository, dispatcher, sharedPreferences, systemUtil);
   }

   public static RenroRaViewModel_Factory create(InstanceProvider shopIdProvider, InstanceProvider repositoryProvider, InstanceProvider dispatcherProvider, InstanceProvider sharedPreferencesProvider, InstanceProvider systemUtilProvider) {
      return new RenroRaViewModel_Factory(shopIdProvider, repositoryProvider, dispatcherProvider, sharedPreferencesProvider, systemUtilProvider);
   }

   @Override
   public RenroRaViewModel get() {
      // Providers are queried in constructor order and each result is cast to its parameter type.
      // A provider that returns another type fails here, not when the factory is built.
      return newInstance((String)this.shopIdProvider.get(), (RenroRaSource)this.repositoryProvider.get(), (DispatcherProvider)this.dispatcherProvider.get(), (SharedPreferences)this.sharedPreferencesProvider.get(), (AdvertisingIdProvider)this.systemUtilProvider.get());
   }
}
