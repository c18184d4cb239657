package com.garsatia.core.repository.db.entities

/** One stored set of device ids (table device_ids): up to seven ids, the provider that collected them, and when. */
data class DeviceIdEntity(
    val id: Int? = null,
    val one: String? = null,
    val two: String? = null,
    val three: String? = null,
    val four: String? = null,
    val five: String? = null,
    val six: String? = null,
    val seven: String? = null,
    val deviceIdProvider: String? = null,
    val createdAt: Long? = null
)
