/*
 * Supplies the ServiceRegistry from CoreModule.provideServiceRegistry, which takes no arguments,
 * so the factory holds only the module.
 */
package com.garsatia.core.di.modules;

import com.garsatia.core.repository.services.ServiceRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<ServiceRegistry> {
  private final CoreModule component;

  public ServiceFactory(CoreModule component) {
    this.component = component;
  }

  @Override
  public ServiceRegistry get() {
    return provideService(component);
  }

  public static ServiceFactory create(CoreModule component) {
    return new ServiceFactory(component);
  }

  /**
   * This method is named provideService rather than provide as in the other factories, and it
   * throws NullPointerException if the module returns null.
   */
  public static ServiceRegistry provideService(
      CoreModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideServiceRegistry());
  }
}
