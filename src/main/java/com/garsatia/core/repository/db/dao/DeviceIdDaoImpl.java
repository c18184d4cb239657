/*
 * Room data access for the device_ids table. The constructor builds four reusable statement
 * objects on the same RoomDatabase: an insert-or-replace, a delete by id, a full-row update and a
 * delete of all rows. insert runs the insertion adapter inside a transaction. getLatestDeviceId
 * runs a one-row query and maps that row into a DeviceIdEntity. Ten entity properties map to ten
 * columns, and a null property is stored as SQL NULL and read back as null; id and createdAt go
 * through integer bindings and the rest through strings.
 */
package com.garsatia.core.repository.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garsatia.core.repository.db.entities.DeviceIdEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DeviceIdDaoImpl implements DeviceIdDao {
  /**
   * Shared by every adapter and query here, so all of them work on one connection pool and one
   * transaction state.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDeviceIdEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDeviceIdEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeviceIdEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public DeviceIdDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that collides with an existing key replaces that row instead
    // of failing the insert.
    this.__insertionAdapterOfDeviceIdEntity = new EntityInsertionAdapter<DeviceIdEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `device_ids` (`id`,`one`,`two`,`three`,`four`,`five`,`six`,`seven`,`deviceIdProvider`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceIdEntity value) {
        // Placeholders are 1-based and follow the column list in order, so id is 1 and createdAt
        // is 10; a null getter binds NULL instead of unboxing and throwing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getOne() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOne());
        }
        if (value.getTwo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTwo());
        }
        if (value.getThree() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThree());
        }
        if (value.getFour() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFour());
        }
        if (value.getFive() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFive());
        }
        if (value.getSix() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSix());
        }
        if (value.getSeven() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSeven());
        }
        if (value.getDeviceIdProvider() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceIdProvider());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCreatedAt());
        }
      }
    };
    // A null id binds NULL, and in SQL `id = NULL` is never true, so deleting such an entity
    // removes no row.
    this.__deletionAdapterOfDeviceIdEntity = new EntityDeletionOrUpdateAdapter<DeviceIdEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `device_ids` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceIdEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // This rewrites all ten columns of the row matched by id; OR ABORT makes a constraint conflict
    // fail the statement instead of replacing a row.
    this.__updateAdapterOfDeviceIdEntity = new EntityDeletionOrUpdateAdapter<DeviceIdEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `device_ids` SET `id` = ?,`one` = ?,`two` = ?,`three` = ?,`four` = ?,`five` = ?,`six` = ?,`seven` = ?,`deviceIdProvider` = ?,`createdAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceIdEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getOne() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOne());
        }
        if (value.getTwo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTwo());
        }
        if (value.getThree() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThree());
        }
        if (value.getFour() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFour());
        }
        if (value.getFive() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFive());
        }
        if (value.getSix() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSix());
        }
        if (value.getSeven() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSeven());
        }
        if (value.getDeviceIdProvider() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceIdProvider());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCreatedAt());
        }
        // The eleventh placeholder is the WHERE id, bound from the same getter as the first, so
        // the row is located by the entity's current id.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    // SharedSQLiteStatement keeps this compiled statement for reuse; the statement has no WHERE
    // clause, so it removes every row in device_ids.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM device_ids";
        return _query;
      }
    };
  }

  /**
   * An empty list, because this DAO needs no type converters.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DeviceIdEntity deviceId) {
    // This rejects a blocking call made inside a suspending Room transaction, which could
    // otherwise deadlock the connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceIdEntity.insert(deviceId);
      // If insert throws, this line is skipped and endTransaction rolls the work back; on success
      // the row is committed.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DeviceIdEntity getLatestDeviceId() {
    // This picks the row with the highest id, for example id 7 out of 3, 5 and 7; an empty table
    // yields no row.
    final String _sql = "SELECT * FROM device_ids ORDER BY id DESC LIMIT 1";
    // The second argument, 0, is the number of bind arguments; the pooled query object must be
    // released, which happens in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means no cancellation signal; the
    // cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a schema missing any of them throws here before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one");
      final int _cursorIndexOfTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two");
      final int _cursorIndexOfThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three");
      final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
      final int _cursorIndexOfFive = CursorUtil.getColumnIndexOrThrow(_cursor, "five");
      final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
      final int _cursorIndexOfSeven = CursorUtil.getColumnIndexOrThrow(_cursor, "seven");
      final int _cursorIndexOfDeviceIdProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIdProvider");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final DeviceIdEntity _result;
      // moveToFirst is false on an empty result, which makes the method return null instead of an
      // entity.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // id is read with getInt here but written with bindLong, so stored values above the int
          // range do not survive the round trip.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpOne;
        if (_cursor.isNull(_cursorIndexOfOne)) {
          _tmpOne = null;
        } else {
          _tmpOne = _cursor.getString(_cursorIndexOfOne);
        }
        final String _tmpTwo;
        if (_cursor.isNull(_cursorIndexOfTwo)) {
          _tmpTwo = null;
        } else {
          _tmpTwo = _cursor.getString(_cursorIndexOfTwo);
        }
        final String _tmpThree;
        if (_cursor.isNull(_cursorIndexOfThree)) {
          _tmpThree = null;
        } else {
          _tmpThree = _cursor.getString(_cursorIndexOfThree);
        }
        final String _tmpFour;
        if (_cursor.isNull(_cursorIndexOfFour)) {
          _tmpFour = null;
        } else {
          _tmpFour = _cursor.getString(_cursorIndexOfFour);
        }
        final String _tmpFive;
        if (_cursor.isNull(_cursorIndexOfFive)) {
          _tmpFive = null;
        } else {
          _tmpFive = _cursor.getString(_cursorIndexOfFive);
        }
        final String _tmpSix;
        if (_cursor.isNull(_cursorIndexOfSix)) {
          _tmpSix = null;
        } else {
          _tmpSix = _cursor.getString(_cursorIndexOfSix);
        }
        final String _tmpSeven;
        if (_cursor.isNull(_cursorIndexOfSeven)) {
          _tmpSeven = null;
        } else {
          _tmpSeven = _cursor.getString(_cursorIndexOfSeven);
        }
        final String _tmpDeviceIdProvider;
        if (_cursor.isNull(_cursorIndexOfDeviceIdProvider)) {
          _tmpDeviceIdProvider = null;
        } else {
          _tmpDeviceIdProvider = _cursor.getString(_cursorIndexOfDeviceIdProvider);
        }
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _result = new DeviceIdEntity(_tmpId,_tmpOne,_tmpTwo,_tmpThree,_tmpFour,_tmpFive,_tmpSix,_tmpSeven,_tmpDeviceIdProvider,_tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, whether mapping succeeded
      // or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
