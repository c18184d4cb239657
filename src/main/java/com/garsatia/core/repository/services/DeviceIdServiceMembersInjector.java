/*
 * Dagger helper that assigns the AppDatabase straight into a DeviceIdService's database field, so
 * that field cannot be private.
 */
package com.garsatia.core.repository.services;

import com.garsatia.core.repository.db.AppDatabase;

import dagger.MembersInjector;

public abstract class DeviceIdServiceMembersInjector implements MembersInjector {
  public static void injectDatabase(final DeviceIdService instance, final AppDatabase database) {
    instance.database = database;
  }

  public abstract void injectMembers(final Object instance);
}
