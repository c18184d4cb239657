package de.belvevel.lib.api.model.contextapi

import x5.JsonIgnoreUnknown

/**
 * The Android threshold is an Int and the iOS one a String; either may be null.
 */
@JsonIgnoreUnknown(ignoreUnknown = true)
data class UserNotificationsObject(
        val title: String,
        val text: String,
        val dismissable: Boolean,
        val androidVersionBelowOrEqual: Int?,
        val iosVersionBelowOrEqual: String?)
