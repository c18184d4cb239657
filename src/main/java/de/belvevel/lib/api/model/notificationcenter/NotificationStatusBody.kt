/*
 * Pairs a status string with an optional message id that defaults to null.
 */
package de.belvevel.lib.api.model.notificationcenter

data class NotificationStatusBody(
    val messageId: String? = null,
    val status: String
)
