/*
 * One notification center entry decoded from JSON; the nullable fields may be absent, and status
 * is the only mutable field.
 */
package de.belvevel.lib.api.model.notificationcenter

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationCenterResponseItem(
    val messageId: String,
    val title: String,
    val message: String,
    val imageUrl: String?,
    val topic: String?,
    var status: String?,
    val timestamp: Long,
    val targetUrl: String?,
    val tag: NotificationTag
)
