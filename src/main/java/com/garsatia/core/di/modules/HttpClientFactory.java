/*
 * Assembles the OkHttpClient by drawing an Application, a Cache and two Interceptor instances from
 * their providers and passing them to NetworkModule.provideOkHttpClient. The constructor and
 * create only record the providers, so nothing is resolved until get runs, and every get resolves
 * all four again. The static provide mirrors get for callers that already hold the arguments.
 */
package com.garsatia.core.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * Both interceptor providers share the Interceptor type, so they are told apart only by
   * position: this one fills the interceptor argument and loggerProvider fills the logger
   * argument.
   */
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Interceptor> loggerProvider;

  public HttpClientFactory(NetworkModule module, Provider<Application> applicationProvider,
      Provider<Cache> cacheProvider, Provider<Interceptor> interceptorProvider,
      Provider<Interceptor> loggerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OkHttpClient get() {
    return provide(module, applicationProvider.get(), cacheProvider.get(), interceptorProvider.get(), loggerProvider.get());
  }

  public static HttpClientFactory create(NetworkModule module,
      Provider<Application> applicationProvider, Provider<Cache> cacheProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<Interceptor> loggerProvider) {
    return new HttpClientFactory(module, applicationProvider, cacheProvider, interceptorProvider, loggerProvider);
  }

  public static OkHttpClient provide(NetworkModule instance, Application application,
      Cache cache, Interceptor interceptor, Interceptor logger) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(application, cache, interceptor, logger));
  }
}
