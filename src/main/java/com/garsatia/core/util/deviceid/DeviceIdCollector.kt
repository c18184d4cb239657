/*
 * Stores and serves this install's device ids through DeviceIdDao, keeping the current list in
 * memory. collectDeviceIds sets that list, either from target providers or from a newly inserted
 * row. loadDeviceIds and refreshIds refill it from the row the DAO returns. The id getters read
 * its first entry, so they return null until one of these has run, and again after clearDeviceIds.
 * collectDeviceIdsWithCallback sends that id with the package name through the shared-packages
 * sender.
 */
package com.garsatia.core.util.deviceid

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.SharedPackages
import com.garsatia.core.repository.InformationSender
import com.garsatia.core.repository.db.dao.DeviceIdDao
import com.garsatia.core.repository.db.entities.DeviceIdEntity
import com.garsatia.core.util.StringEncoder
import com.garsatia.core.util.permissions.PermissionChecker
import com.garsatia.core.util.rng.RandomNumbersGenerator
import java.io.File

/**
 * Keeps this install's device ids in the SDK's database: the first start makes an id (or takes the
 * app's own) and stores it with the Android id, later starts load the stored set, so the id
 * survives restarts. Clearing drops only the ids held in memory; refreshIds reloads them.
 */
class DeviceIdCollector(
    private val dao: DeviceIdDao,
    private val sharedPackagesSender: InformationSender
) : DeviceIdProvider {

    /**
     * Volatile, so a list set by a suspending collect on one thread is seen by getters on another.
     * Null means no ids are in memory.
     */
    @Volatile
    private var ids: List<String>? = null
    @Volatile
    private var androidId: String? = null

    override fun getProviderId(): String = "garsatia"

    override fun loadDeviceIds(context: Context, blockDeviceId: Boolean?): List<String>? {
        // With no stored row, this returns null and leaves the in-memory list untouched.
        val entity = dao.getLatestDeviceId() ?: return null
        // listOfNotNull drops empty columns. A row with only one and two set yields a two-item
        // list: the device id, then the Android id.
        return listOfNotNull(entity.one, entity.two, entity.three, entity.four, entity.five, entity.six, entity.seven)
            .also { ids = it }
    }

    override suspend fun collectDeviceIds(
        context: Context,
        randomNumbersGenerator: RandomNumbersGenerator,
        permissionChecker: PermissionChecker,
        targetProviders: List<String>?,
        sessionId: String?,
        blockDeviceId: Boolean?,
        sessionTimestamp: Long?
    ): Any? {
        // The Android id is read on every collect, even when target providers decide the list.
        androidId = readAndroidId(context)
        // A non-empty target provider list becomes the ids as given, and nothing is stored.
        if (!targetProviders.isNullOrEmpty()) {
            ids = targetProviders
            return targetProviders
        }
        // sessionId is the app's own device id when it passes one.
        val deviceId = sessionId?.takeIf { it.isNotBlank() } ?: StringEncoder.encode(randomNumbersGenerator.generate(16))
        // A blank sessionId counts as absent. The 16 random bytes then become a 32-character hex
        // id. It goes into column one, with the Android id in column two.
        val entity = DeviceIdEntity(
            one = deviceId,
            two = androidId,
            deviceIdProvider = getProviderId(),
            createdAt = System.currentTimeMillis()
        )
        // Each such call inserts a new row rather than updating an existing one.
        dao.insert(entity)
        // A null Android id is left out, so the list may hold only the device id.
        return listOfNotNull(entity.one, entity.two).also { ids = it }
    }

    /**
     * Falls back to the first target provider only when no ids are in memory.
     */
    override suspend fun collectDeviceIdsForSession(
        context: Context,
        sessionId: String?,
        targetProviders: List<String>?,
        blockDeviceId: Boolean?,
        sessionTimestamp: Long?
    ): String? = getHardwareId() ?: targetProviders?.firstOrNull()

    /** With sharing enabled, tells the server which id this app's package holds. */
    override suspend fun collectDeviceIdsWithCallback(
        context: Context,
        targetProviders: List<String>?,
        blockDeviceId: Boolean?,
        sessionId: String?,
        callback: GarsatiaRequestCallback?
    ): Any? {
        // Only an explicit true goes on. Null and false both return null without sending.
        if (blockDeviceId != true) return null
        // Without an id in memory, nothing is sent.
        val deviceId = getHardwareId() ?: return null
        sharedPackagesSender
            .configure(null, context.packageName, SharedPackages(deviceId, listOf(context.packageName)), "shared-packages")
            .sendEvents(callback)
        // Returns the id at once. The request's outcome reaches only the callback.
        return deviceId
    }

    override fun getAdvertisingId(): String? = null

    override fun getAndroidId(): String? = androidId

    override fun getHardwareId(): String? = ids?.firstOrNull()

    override fun getSerialNumber(): String? = null

    override fun getDeviceId(): String? = getHardwareId()

    override fun getBuildFingerprint(): String? = Build.FINGERPRINT

    override fun clearDeviceIds(context: Context) {
        ids = null
    }

    /**
     * Any failure to read the file, such as a missing file, yields null.
     */
    override fun getBootId(): String? = try {
        File("/proc/sys/kernel/random/boot_id").readText().trim()
    } catch (e: Exception) {
        null
    }

    override fun refreshIds(context: Context) {
        loadDeviceIds(context, null)
    }

    @SuppressLint("HardwareIds")
    private fun readAndroidId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
