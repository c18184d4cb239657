/*
 * Builds the AppDatabase through DatabaseModule.provideAppDatabase, passing it the Application
 * taken from the injected provider each time get runs. The static provide does the same work for
 * callers that hold the module and Application directly.
 */
package com.garsatia.core.di.modules;

import android.app.Application;

import com.garsatia.core.repository.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public AppDatabaseFactory(DatabaseModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    // The Application provider is queried on every get, so whether the database is shared depends
    // on the module or an outer scope, not on this class.
    return provide(module, applicationProvider.get());
  }

  public static AppDatabaseFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new AppDatabaseFactory(module, applicationProvider);
  }

  public static AppDatabase provide(DatabaseModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(application));
  }
}
