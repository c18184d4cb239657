/*
 * Reads the current config state. When that state was loaded from the remote source and has user
 * notifications, it opens UserNotificationActivity for the first one. show() reports whether an
 * activity was started.
 */
package app.di

import android.content.Context
import android.content.Intent
import app.contextapi.ConfigStore
import app.contextapi.ContextState
import app.contextapi.hasUserNotifications
import de.belvevel.lib.api.model.contextapi.DynamicConfig
import de.belvevel.lib.ui.UserNotificationActivity

class UserNotificationLauncher(
    private val context: Context,
    private val contextConfigData: ConfigStore,
) {

    /**
     * Returns null unless the state is Some, its source is Remote, and hasUserNotifications() is
     * true. Even when all three hold, firstOrNull still yields null if the list is null or empty.
     */
    fun getUserNotification(): DynamicConfig.UserNotification? {
        val configState = contextConfigData.state.value
        return if (configState !is ContextState.Some
            || configState.source != ContextState.Source.Remote
            || !configState.value.hasUserNotifications()
        ) {
            null
        } else {
            configState.value.userNotifications?.firstOrNull()
        }
    }

    /**
     * Returns true only when a notification was found and startActivity was called, and false
     * otherwise.
     */
    fun show(): Boolean = getUserNotification()?.let {
        with(Intent(context, UserNotificationActivity::class.java)) {
            putExtra("title", it.title)
            putExtra("text", it.text)
            putExtra("dismissable", it.dismissable)
            // NEW_TASK is required when starting an activity from a non-Activity context. Combined
            // with CLEAR_TASK, it clears the target task before the activity starts.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(this)
        }
        true
    } ?: false
}
