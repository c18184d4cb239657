/*
 * Shows a notification center screen inside the common theme, under a toolbar whose navigation
 * icon finishes the activity and whose settings button opens the push notification settings. The
 * screen gets this activity's startDeepLinkingActivity and hands target URLs back to it, which
 * passes them to the injected launcher. Callers open it through the companion start method, which
 * puts a badge flag into the intent.
 */
package de.belvevel.lib.presentation.notificationcenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.presentation.ralvatro.PushNotificationSettingsActivity
import app.deeplink.DeepLinkLauncher
import javax.inject.Inject
import notificationcenter.NotificationCenterScreen
import app.theme.CommonTheme
import app.cart.ui.AppToolbar

public class NotificationCenterActivity() : NotificationCenterActivityBase(BottomNavType.NoBottomNavType, false) {
  /**
   * Must be injected before the screen calls startDeepLinkingActivity, or reading this lateinit
   * field throws.
   */
  @Inject
  public lateinit var deepLinkingActivityHelper: DeepLinkLauncher

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      CommonTheme {
        Scaffold(
          topBar = {
            // Toolbar title string resource
            val title = getString(2132017233)
            AppToolbar(title, onNavigationIconClicked = { finish() }, actions = {
              IconButton(onClick = {
                PushNotificationSettingsActivity.launch(this@NotificationCenterActivity)
              }) {
                // A null content description means accessibility services give this button no
                // label.
                Icon(Icons.Filled.Settings, contentDescription = null)
              }
            })
          }
        ) { paddingValues ->
          NotificationCenterScreen(Modifier.padding(paddingValues), startDeepLinkingActivity = ::startDeepLinkingActivity)
        }
      }
    }
  }

  /**
   * Passed to NotificationCenterScreen as a function reference.
   */
  private fun startDeepLinkingActivity(targetUrl: String) {
    deepLinkingActivityHelper.launch(targetUrl)
  }

  public companion object {
    public fun start(context: Activity, isBadgeOn: Boolean = false) {
      val intent = Intent(context, NotificationCenterActivity::class.java)
      // When the caller leaves out isBadgeOn, this extra is stored as false.
      intent.putExtra("NOTIFICATION_IS_BADGE_ON", isBadgeOn)
      context.startActivity(intent)
    }
  }
}
