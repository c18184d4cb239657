/*
 * Despite its name, supplies an okhttp3 Cache rather than any configuration object, obtained from
 * NetworkModule.provideCache with the Application drawn from the provider on each get.
 */
package com.garsatia.core.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class ConfigFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public ConfigFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provide(module, applicationProvider.get());
  }

  public static ConfigFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new ConfigFactory(module, applicationProvider);
  }

  public static Cache provide(NetworkModule instance,
      Application application) {
    // The result is the same Cache type that HttpClientFactory takes as its cacheProvider input,
    // and a null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCache(application));
  }
}
