package com.garsatia.core.repository.db.dao

import com.garsatia.core.repository.db.entities.DeviceIdEntity

/** The stored device ids: insert a set, read the latest one. */
interface DeviceIdDao {
    fun insert(deviceId: DeviceIdEntity)

    fun getLatestDeviceId(): DeviceIdEntity?
}
