package de.belvevel.lib.presentation.notificationcenter

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.analytics.UserPrefs
import app.settings.push.PushSettingsViewModel
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.messaging.RemoteMessage
import de.belvevel.StartApp
import de.belvevel.lib.presentation.ralvatro.PushNotificationSettingsActivity
import de.belvevel.lib.ui.DeepLinkingActivity
import de.belvevel.lib.util.FirebaseMessageReceiver
import java.net.HttpURLConnection
import java.net.URL
import de.belvevel.lib.api.model.TokenResponse
import de.belvevel.lib.presentation.login.web.SSOLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notification center lists the stand-in's messages and opens one; push settings show the channels' state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class NotificationsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun centerListsMessagesAndOpensOneMarkedRead() {
        logIn()
        val center = open(NotificationCenterActivity::class.java) { NotificationCenterActivity.start(it) }
        val shown = StartApp.waitFor { StartApp.texts(center.window.decorView).takeIf { "Weekend offer" in it } }
        println("[NotificationCenterActivity] " + shown.joinToString(" | "))
        assertTrue(shown.toString(), "Weekend offer" in shown && "Your order was delivered" in shown)

        // opening the list marks its new messages unread at the stand-in (no longer new)
        assertEquals("UNREAD", generateSequence { Thread.sleep(100); status("msg-1") }.take(100).firstOrNull { it == "UNREAD" } ?: status("msg-1"))
        // a message without a link opens nothing
        press(center, "Your order was delivered")
        assertNull(StartApp.nextScreen(center))

        press(center, "Weekend offer")
        val link = StartApp.nextScreen(center)!!
        assertEquals(DeepLinkingActivity::class.java.name, link.component!!.className)
        assertEquals(StartApp.BASE_URL + "search?q=food", link.dataString)
        // the stand-in has it marked read once the app's request is through
        assertEquals("READ", generateSequence { Thread.sleep(100); status("msg-2") }.take(100).firstOrNull { it == "READ" } ?: status("msg-2"))
    }

    @Test
    fun pushSettingsShowTheChannelsAndLinkToTheSystemSettings() {
        // the order channels are on, the marketing channel is blocked
        val channels = context.getSystemService(NotificationManager::class.java)
        for (id in listOf("parcel-notification", "payment-reminder", "marketing-notification-channel"))
            channels.createNotificationChannel(NotificationChannel(id, id,
                if (id.startsWith("marketing")) NotificationManager.IMPORTANCE_NONE else NotificationManager.IMPORTANCE_DEFAULT))
        val settings = open(PushNotificationSettingsActivity::class.java) { PushNotificationSettingsActivity.launch(it) }
        println("[PushNotificationSettingsActivity] " + StartApp.texts(settings.window.decorView).joinToString(" | "))
        val state = ViewModelProvider(settings)[PushSettingsViewModel::class.java]
        assertTrue(state.orderStatusState.value.isChecked)
        assertFalse(state.promotionsState.value.isChecked)

        // the promotions row only shows its state: pressing it opens nothing
        press(settings, context.getString(de.belvevel.R.string.push_notification_setting_promotions_title))
        assertNull(StartApp.nextScreen(settings))
        press(settings, context.getString(de.belvevel.R.string.push_notification_setting_disable_all_title))
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, StartApp.nextScreen(settings)!!.action)
    }

    @Test
    fun pushMessageShowsANotificationThatOpensItsLink() {
        // as Firebase hands a message with a notification part and a data payload to the app's service
        val url = StartApp.BASE_URL + "search?q=food"
        val service = Robolectric.buildService(FirebaseMessageReceiver::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("shop@fcm.googleapis.com").setData(mapOf("gcm.n.e" to "1",
            "gcm.n.title" to "Your parcel is on its way", "gcm.n.body" to "It arrives tomorrow", "url" to url)).build())
        val notifications = context.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("Your parcel is on its way", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // a message naming no channel goes to the parcel channel, which the app set up at its start
        assertEquals("parcel-notification", posted.channelId)
        assertNotNull(notifications.getNotificationChannel(posted.channelId))
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(DeepLinkingActivity::class.java.name, opens.component!!.className)
        assertEquals(url, opens.dataString)

        // a new token from Firebase is kept for the push subscription
        service.onNewToken("token-of-this-device")
        assertEquals("token-of-this-device", UserPrefs(context).getFirebaseToken())

        // switching the promotions channel on in the system's settings turns the marketing consent on
        context.sendBroadcast(Intent(NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED).setPackage(context.packageName)
            .putExtra(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID, "marketing-notification-channel").putExtra(NotificationManager.EXTRA_BLOCKED_STATE, false))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(context.getSharedPreferences("PushNotificationPermissionDialog", Context.MODE_PRIVATE).getBoolean("PNS_DIALOG_MARKETING", false))
    }

    /** Logs the stand-in's test account in: its tokens and session cookie stored as the login screen stores them. */
    private fun logIn() {
        val request = URL(StartApp.BASE_URL + "account/login").openConnection() as HttpURLConnection
        request.doOutput = true
        request.setRequestProperty("Content-Type", "application/json")
        request.outputStream.use { it.write("{\"email\":\"test@example.com\",\"password\":\"test1234\"}".toByteArray()) }
        val tokens = ObjectMapper().readValue(request.inputStream, TokenResponse::class.java)
        val login = Robolectric.buildActivity(SSOLoginActivity::class.java).create().get()
        login.processLoginUtils.handleLoginTokens(listOf("KEYCLOAK_SESSION=${tokens.accessToken}; Path=/"), tokens)
        assertTrue(login.sessionController.isLoggedIn())
    }

    private fun status(messageId: String): String =
        ObjectMapper().readTree(URL(StartApp.BASE_URL + "settings/v1/customers/1/notifications?language=de")
            .openConnection().apply { setRequestProperty("x-security-token", "test") }.getInputStream())
            .first { it["messageId"].asText() == messageId }["status"].asText()

    private fun press(activity: Activity, label: String) =
        StartApp.buttons(activity.window.decorView).first { label in it.first }.second()

    /** The screen that [start] starts from a plain host screen, set up. */
    private fun <T : Activity> open(screen: Class<T>, start: (Activity) -> Unit): T {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        return Robolectric.buildActivity(screen, shadowOf(host.application).nextStartedActivity).setup().get()
    }
}
