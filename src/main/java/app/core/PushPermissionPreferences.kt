/*
 * Stores two flags for the push notification permission dialog in its own private preferences
 * file: whether the dialog stays hidden, which nothing here clears again, and whether marketing is
 * enabled. Both flags read as false until they are set.
 */
package app.core

import android.content.Context

class PushPermissionPreferences(private val context: Context) {
    fun isDontShowAgain(): Boolean {
        return context.getSharedPreferences(
            "PushNotificationPermissionDialog",
            Context.MODE_PRIVATE
        )
            .getBoolean(
                "DONT_SHOW_PNS_PERMISSION_DIALOG_ANYMORE",
                false
            )
    }

    fun setDontShowAgain() {
        val sharedPref =
            context.getSharedPreferences("PushNotificationPermissionDialog", Context.MODE_PRIVATE)
                ?: return
        with(sharedPref.edit() ?: return) {
            putBoolean("DONT_SHOW_PNS_PERMISSION_DIALOG_ANYMORE", true)
            // apply makes the new value visible to the getters at once and writes it to disk in
            // the background.
            apply()
        }
    }

    fun isMarketingEnabled(): Boolean {
        return context.getSharedPreferences(
            "PushNotificationPermissionDialog",
            Context.MODE_PRIVATE
        )
            .getBoolean("PNS_DIALOG_MARKETING", false)
    }

    fun setMarketingEnabled(value: Boolean) {
        val sharedPref =
            context.getSharedPreferences("PushNotificationPermissionDialog", Context.MODE_PRIVATE)
                ?: return
        with(sharedPref.edit() ?: return) {
            putBoolean("PNS_DIALOG_MARKETING", value)
            apply()
        }
    }

    /**
     * Only the exact string "on" enables marketing. Any other non-null value, such as "ON",
     * disables it, and null leaves the stored flag unchanged.
     */
    fun setMarketingFromValue(value: String?) {
        if (value != null) {
            if (value == "on") {
                setMarketingEnabled(true)
            } else {
                setMarketingEnabled(false)
            }
        }
    }

    companion object
}
