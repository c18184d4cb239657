/*
 * Supplies a RetrofitClient to the dependency graph by pulling an OkHttpClient and a base-URL
 * string from their providers and handing both to NetworkModule.provideRetrofitClient. The static
 * provide does the same work for callers that already hold the module, client and URL.
 */
package com.garsatia.core.di.modules;

import com.garsatia.core.util.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ApiClientFactory implements Factory<RetrofitClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  public ApiClientFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public RetrofitClient get() {
    // Both providers are asked again on every call, the client before the base URL because Java
    // evaluates arguments left to right, and nothing is cached here.
    return provide(module, clientProvider.get(), baseUrlProvider.get());
  }

  public static ApiClientFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    return new ApiClientFactory(module, clientProvider, baseUrlProvider);
  }

  public static RetrofitClient provide(NetworkModule instance, OkHttpClient client,
      String baseUrl) {
    // If provideRetrofitClient returns null, checkNotNullFromProvides throws NullPointerException,
    // so a null client never reaches consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitClient(client, baseUrl));
  }
}
