/*
 * Jackson-decoded flag telling whether new notifications exist; other JSON keys are ignored.
 */
package de.belvevel.lib.api.model.notificationcenter

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class NewNotificationResponse(
    val newNotifications: Boolean
)
