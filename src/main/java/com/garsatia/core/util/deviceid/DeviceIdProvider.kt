/*
 * Declares what a source of device ids must offer: three suspending ways to collect ids (with a
 * random generator and permission checker, per session with a text result, or through a
 * GarsatiaRequestCallback), single-id getters that may return null, loading of stored ids as a
 * list, and Context-based clearing and refreshing. No member has a default body, so every
 * implementation supplies all of them.
 */
package com.garsatia.core.util.deviceid

import android.content.Context

import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.util.permissions.PermissionChecker
import com.garsatia.core.util.rng.RandomNumbersGenerator

/**
 * Collects, loads and clears device identifiers. The suspending calls resume the caller with
 * their outcome.
 */
interface DeviceIdProvider {
    fun getProviderId(): String

    /**
     * The result is typed Any?, so callers must check what they get back; targetProviders,
     * blockDeviceId and sessionTimestamp are nullable, so each may be left unset.
     */
    suspend fun collectDeviceIds(
        context: Context,
        randomNumbersGenerator: RandomNumbersGenerator,
        permissionChecker: PermissionChecker,
        targetProviders: List<String>?,
        sessionId: String?,
        blockDeviceId: Boolean?,
        sessionTimestamp: Long?
    ): Any?

    suspend fun collectDeviceIdsForSession(
        context: Context,
        sessionId: String?,
        targetProviders: List<String>?,
        blockDeviceId: Boolean?,
        sessionTimestamp: Long?
    ): String?

    suspend fun collectDeviceIdsWithCallback(
        context: Context,
        targetProviders: List<String>?,
        blockDeviceId: Boolean?,
        sessionId: String?,
        callback: GarsatiaRequestCallback?
    ): Any?

    fun getAdvertisingId(): String?
    fun getAndroidId(): String?
    fun getHardwareId(): String?
    fun getSerialNumber(): String?
    fun getDeviceId(): String?

    fun loadDeviceIds(
        context: Context,
        blockDeviceId: Boolean?
    ): List<String>?

    fun getBuildFingerprint(): String?
    fun clearDeviceIds(context: Context)
    fun getBootId(): String?
    fun refreshIds(context: Context)
}
