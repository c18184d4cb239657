package com.garsatia.core.repository.db

import androidx.room.RoomDatabase
import com.garsatia.core.repository.db.dao.DeviceIdDao

/** The SDK's database; its implementation is [AppDatabase_Impl]. */
abstract class AppDatabase : RoomDatabase() {
    abstract fun deviceIdDao(): DeviceIdDao
}
