/*
 * Offers a static provide that builds an AppDatabase from a Context through
 * ContextDatabaseModule.provideDatabase, and leaves get abstract for subclasses to implement.
 */
package com.garsatia.core.di.modules;

import android.content.Context;

import com.garsatia.core.repository.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DatabaseFactory implements Factory<Object> {
  public static AppDatabase provide(ContextDatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }

  @Override
  public abstract Object get();
}
