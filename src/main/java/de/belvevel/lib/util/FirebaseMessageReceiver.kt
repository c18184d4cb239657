/*
 * Handles incoming Firebase Cloud Messaging messages and token refreshes. A message is offered to
 * Braze first, and messages carrying the uninstall-tracking key are dropped. Of the rest, only
 * those with a non-empty data payload and a notification part are shown through the injected
 * notification helper, with DeepLinkingActivity as the target and the payload's "url" passed
 * along. A refreshed token is stored in the injected preferences, then the uninstall token is
 * refreshed, then the token is registered with Braze unless Braze is disabled.
 */
package de.belvevel.lib.util

import android.util.Log
import app.appsflyer.AppsFlyerManager
import base.BaseMessagingService
import com.braze.Braze
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.core.NotificationHelper
import de.belvevel.lib.R
import de.belvevel.lib.ui.DeepLinkingActivity
import app.braze.BrazeManager
import javax.inject.Inject
import app.analytics.UserPrefs

class FirebaseMessageReceiver : BaseMessagingService() {

    @Inject
    lateinit var notificationUtil: NotificationHelper

    @Inject
    lateinit var firebaseTokenStorage: UserPrefs

    @Inject
    lateinit var appsFlyerUtil: AppsFlyerManager

    @Inject
    lateinit var brazeHelper: BrazeManager

    /**
     * Called when a message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "Received message from: ${remoteMessage.from}")
        // When Braze reports that it handled the message, no further handling runs.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(applicationContext, remoteMessage)) {
            return
        }

        // Messages containing this data key end here and show no notification.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            return
        }

        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: ${remoteMessage.data}")
            val notification = remoteMessage.notification
            // A message whose notification part is null shows nothing, even when it has data.
            notification?.apply {
                Log.d(TAG, "Message Notification Body: $body")
                val url = remoteMessage.data["url"]
                notificationUtil.showNotification(title, body, url, channelId, DeepLinkingActivity::class.java, R.drawable.icon, R.color.secondary)
            }
        }
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        Log.d(TAG, "Refreshed Firebase Cloud Messaging token")
        firebaseTokenStorage.setFirebaseToken(refreshedToken)
        appsFlyerUtil.refreshUninstallToken()
        with(brazeHelper) {
            // Inside the with block, context is resolved from brazeHelper. Token registration is
            // skipped while Braze is disabled.
            if (!Braze.isDisabled) {
                Braze.getInstance(context).registeredPushToken = refreshedToken
            }
        }
    }

    companion object {
        private val TAG = FirebaseMessageReceiver::class.simpleName
    }
}
