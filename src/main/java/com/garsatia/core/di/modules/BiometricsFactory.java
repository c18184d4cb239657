/*
 * Hands out a BiometricsManager by passing the Application from its provider to
 * CoreModule.provideBiometrics. The constructor and create only store the module and provider, so
 * the dependency is resolved when get is called.
 */
package com.garsatia.core.di.modules;

import android.app.Application;

import com.garsatia.core.util.biometrics.BiometricsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BiometricsFactory implements Factory<BiometricsManager> {
  private final CoreModule component;

  private final Provider<Application> applicationProvider;

  public BiometricsFactory(CoreModule component, Provider<Application> applicationProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BiometricsManager get() {
    return provide(component, applicationProvider.get());
  }

  public static BiometricsFactory create(CoreModule component,
      Provider<Application> applicationProvider) {
    return new BiometricsFactory(component, applicationProvider);
  }

  public static BiometricsManager provide(CoreModule instance, Application application) {
    // If provideBiometrics returns null, checkNotNullFromProvides throws NullPointerException, so
    // no null manager reaches consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideBiometrics(application));
  }
}
