/*
 * Supplies an InformationSender through CoreModule.provideStore, using the Application, base-URL
 * string and FingerprintApi drawn from three providers. It matches RepositoryFactory in its inputs
 * and result type and differs only in calling provideStore, so code relying on one should not
 * assume the other yields the same object.
 */
package com.garsatia.core.di.modules;

import android.app.Application;

import com.garsatia.core.repository.InformationSender;
import com.garsatia.core.repository.remote.FingerprintApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreFactory implements Factory<InformationSender> {
  private final CoreModule component;

  private final Provider<Application> applicationProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<FingerprintApi> remoteProvider;

  public StoreFactory(CoreModule component, Provider<Application> applicationProvider,
      Provider<String> baseUrlProvider, Provider<FingerprintApi> remoteProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public InformationSender get() {
    // Providers are resolved on every get in argument order (Application, then base URL, then
    // FingerprintApi), and none of the results is kept.
    return provide(component, applicationProvider.get(), baseUrlProvider.get(), remoteProvider.get());
  }

  public static StoreFactory create(CoreModule component,
      Provider<Application> applicationProvider, Provider<String> baseUrlProvider,
      Provider<FingerprintApi> remoteProvider) {
    return new StoreFactory(component, applicationProvider, baseUrlProvider, remoteProvider);
  }

  public static InformationSender provide(CoreModule instance, Application application,
      String baseUrl, FingerprintApi remoteApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideStore(application, baseUrl, remoteApi));
  }
}
