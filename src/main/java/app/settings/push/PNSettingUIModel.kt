/*
 * Pairs a notification type with title and description string resources and an optional click
 * handler.
 */
package app.settings.push

import androidx.annotation.StringRes

data class PNSettingUIModel(
    val type: NotificationType,
    @StringRes
    val titleStringRes: Int,
    @StringRes
    val descriptionStringRes: Int,
    val onSettingClicked: (() -> Unit)? = null
)
