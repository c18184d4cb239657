/*
 * Jackson-mapped notification payload with title, text, a dismissable flag and optional version
 * limits: an Int for Android, a String for iOS.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserNotificationsObject(
        val title: String,
        val text: String,
        val dismissable: Boolean,
        val androidVersionBelowOrEqual: Int?,
        val iosVersionBelowOrEqual: String?)
