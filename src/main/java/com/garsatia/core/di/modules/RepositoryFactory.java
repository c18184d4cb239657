/*
 * Supplies an InformationSender through CoreModule.provideRepository, given the Application, a
 * base-URL string and a FingerprintApi from three providers. StoreFactory takes the same inputs
 * and returns the same type but calls provideStore instead, so which factory is bound decides
 * which module method builds the sender. The static provide lets callers skip the factory when
 * they already hold the arguments.
 */
package com.garsatia.core.di.modules;

import android.app.Application;

import com.garsatia.core.repository.InformationSender;
import com.garsatia.core.repository.remote.FingerprintApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<InformationSender> {
  private final CoreModule component;

  private final Provider<Application> applicationProvider;

  /**
   * Provides the base URL as a plain String, the same input type ApiClientFactory uses for its
   * Retrofit client.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<FingerprintApi> remoteProvider;

  public RepositoryFactory(CoreModule component, Provider<Application> applicationProvider,
      Provider<String> baseUrlProvider, Provider<FingerprintApi> remoteProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public InformationSender get() {
    return provide(component, applicationProvider.get(), baseUrlProvider.get(), remoteProvider.get());
  }

  public static RepositoryFactory create(CoreModule component,
      Provider<Application> applicationProvider, Provider<String> baseUrlProvider,
      Provider<FingerprintApi> remoteProvider) {
    return new RepositoryFactory(component, applicationProvider, baseUrlProvider, remoteProvider);
  }

  public static InformationSender provide(CoreModule instance, Application application,
      String baseUrl, FingerprintApi remoteApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(application, baseUrl, remoteApi));
  }
}
