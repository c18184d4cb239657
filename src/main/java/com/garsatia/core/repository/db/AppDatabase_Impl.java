/*
 * Implements the Room database over one table, device_ids, with schema version 1. Room calls
 * createOpenHelper to build the SQLite helper; its delegate creates or drops the table and
 * registers each opened connection. createInvalidationTracker watches that table for changes.
 * deviceIdDao creates the DAO on first use and then hands out the same instance. clearAllTables
 * empties the table away from the main thread, then checkpoints and compacts the file.
 */
package com.garsatia.core.repository.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.garsatia.core.repository.db.dao.DeviceIdDao;
import com.garsatia.core.repository.db.dao.DeviceIdDaoImpl;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The Room implementation of AppDatabase: one table, device_ids, served by DeviceIdDaoImpl. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so the double-checked creation in deviceIdDao publishes a fully built DAO to other
  // threads.
  private volatile DeviceIdDao _deviceIdDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The id column autoincrements, so an entity inserted with a null id gets a fresh key. All
        // other columns accept null, matching the nullable fields of DeviceIdEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_ids` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `one` TEXT, `two` TEXT, `three` TEXT, `four` TEXT, `five` TEXT, `six` TEXT, `seven` TEXT, `deviceIdProvider` TEXT, `createdAt` INTEGER)");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `device_ids`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the opened connection and starts invalidation tracking on it. Without this,
        // changes to device_ids would not be observed.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Always reports the schema as valid, so the existing table's columns are never checked
        // against the statement above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "garsatia-device-ids-v1", "garsatia-device-ids-v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    // device_ids is the only tracked table. There are no shadow or view tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device_ids");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the configuration allows main-thread queries,
    // because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `device_ids`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed. The checkpoint flushes the write-ahead log, and VACUUM,
      // which SQLite refuses inside a transaction, reclaims the emptied pages only when no outer
      // transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(DeviceIdDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public DeviceIdDao deviceIdDao() {
    // The unlocked read serves every call after the first. The check is repeated under the lock,
    // so two racing first calls still create only one DeviceIdDaoImpl.
    if (_deviceIdDao != null) {
      return _deviceIdDao;
    } else {
      synchronized (this) {
        if (_deviceIdDao == null) {
          _deviceIdDao = new DeviceIdDaoImpl(this);
        }
        return _deviceIdDao;
      }
    }
  }
}
