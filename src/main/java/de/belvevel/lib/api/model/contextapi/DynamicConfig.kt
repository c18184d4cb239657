/*
 * Describes a configuration payload decoded with kotlinx.serialization, with nested classes for
 * order bounds, notifications, upgrade data and Qualtrics settings.
 */
package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present in the input; nullable ones may hold
 * null but may not be missing.
 */
@Serializable
data class DynamicConfig(
    val order: Order,
    val userNotifications: List<UserNotification>?,
    val maintenanceEnabled: Boolean,
    val upgradeInfo: UpgradeInfo?,
    val version: String,
    val retryAfter: Int,
    val qualtrics: Qualtrics?,
) {
    @Serializable
    data class Order(
        val minEdd: Int,
        val maxEdd: Int,
    )

    @Serializable
    data class Qualtrics(
        val projectId: String,
        val interceptId: String,
        val brand: String,
        val language: String,
    )

    @Serializable
    data class UpgradeInfo(
        val supportedTill: String,
        val androidVersion: String,
        val iosVersion: String,
    )

    /**
     * Both version limits are optional; the Android limit is an Int while the iOS limit is a
     * String.
     */
    @Serializable
    data class UserNotification(
        val title: String,
        val text: String,
        val dismissable: Boolean,
        val androidVersionBelowOrEqual: Int?,
        val iosVersionBelowOrEqual: String?,
    )
}
