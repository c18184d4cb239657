/*
 * Turns a RetrofitClient into the FingerprintApi through RemoteModule.provideFingerprintApi,
 * pulling the client from its provider on each get. Its input type is what ApiClientFactory
 * produces, and its output type is what RepositoryFactory and StoreFactory take through their
 * remoteProvider.
 */
package com.garsatia.core.di.modules;

import com.garsatia.core.repository.remote.FingerprintApi;
import com.garsatia.core.util.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteSourceFactory implements Factory<FingerprintApi> {
  private final RemoteModule module;

  private final Provider<RetrofitClient> retrofitProvider;

  public RemoteSourceFactory(RemoteModule module, Provider<RetrofitClient> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FingerprintApi get() {
    return provide(module, retrofitProvider.get());
  }

  public static RemoteSourceFactory create(RemoteModule module,
      Provider<RetrofitClient> retrofitProvider) {
    return new RemoteSourceFactory(module, retrofitProvider);
  }

  public static FingerprintApi provide(RemoteModule instance,
      RetrofitClient retrofit) {
    // A null API from the module makes checkNotNullFromProvides throw NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFingerprintApi(retrofit));
  }
}
