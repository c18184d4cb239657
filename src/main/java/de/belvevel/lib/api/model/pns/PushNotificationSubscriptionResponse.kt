/*
 * Holds subscription details for a device token, with every field non-null.
 */
package de.belvevel.lib.api.model.pns

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Jackson ignores unrecognized JSON properties rather than failing, so extra response fields don't
 * break deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PushNotificationSubscriptionResponse(
    val customerEmail: String,
    val topics: String,
    val deviceToken: String,
    val locale: String,
    val platform: String,
    val siteId: Int
)
