/*
 * Builds a DeviceIdSyncService, whatever the class name suggests, through
 * CoreModule.provideManager. Its get resolves five dependencies from their providers (two
 * databases, a ServiceRegistry, SharedPreferences and an EventTracker) and hands them over in that
 * order. The static provide does the same delegation for callers that already hold the objects,
 * and create just wraps the constructor.
 */
package com.garsatia.core.di.modules;

import android.content.SharedPreferences;

import com.garsatia.core.repository.EventTracker;
import com.garsatia.core.repository.broadcastsdb.BroadcastsDatabase;
import com.garsatia.core.repository.db.AppDatabase;
import com.garsatia.core.repository.services.DeviceIdSyncService;
import com.garsatia.core.repository.services.ServiceRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<DeviceIdSyncService> {
  private final CoreModule component;

  /**
   * databaseProvider and broadcastsDatabaseProvider supply different types, AppDatabase and
   * BroadcastsDatabase, and feed separate arguments of provideManager.
   */
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<BroadcastsDatabase> broadcastsDatabaseProvider;

  private final Provider<ServiceRegistry> servicesProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Named repositoryProvider, but it yields the EventTracker passed as the last argument of
   * provideManager.
   */
  private final Provider<EventTracker> repositoryProvider;

  public ManagerFactory(CoreModule component, Provider<AppDatabase> databaseProvider,
      Provider<BroadcastsDatabase> broadcastsDatabaseProvider,
      Provider<ServiceRegistry> servicesProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<EventTracker> repositoryProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
    this.broadcastsDatabaseProvider = broadcastsDatabaseProvider;
    this.servicesProvider = servicesProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeviceIdSyncService get() {
    // All five providers are asked on each call, left to right in argument order, so if an earlier
    // one throws, the later providers are never queried.
    return provide(component, databaseProvider.get(), broadcastsDatabaseProvider.get(), servicesProvider.get(), preferencesProvider.get(), repositoryProvider.get());
  }

  public static ManagerFactory create(CoreModule component,
      Provider<AppDatabase> databaseProvider,
      Provider<BroadcastsDatabase> broadcastsDatabaseProvider,
      Provider<ServiceRegistry> servicesProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<EventTracker> repositoryProvider) {
    return new ManagerFactory(component, databaseProvider, broadcastsDatabaseProvider, servicesProvider, preferencesProvider, repositoryProvider);
  }

  public static DeviceIdSyncService provide(CoreModule instance, AppDatabase database,
      BroadcastsDatabase broadcastsDatabase, ServiceRegistry service,
      SharedPreferences preferences, EventTracker eventTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideManager(database, broadcastsDatabase, service, preferences, eventTracker));
  }
}
