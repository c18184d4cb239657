/*
 * Holds a required device token plus nullable locale, topics and platform values.
 */
package de.belvevel.lib.api.model.pns

data class PushNotificationRequestModel(
    val deviceToken: String,
    val locale: String?,
    val topics: String?,
    val platform: String?
)
