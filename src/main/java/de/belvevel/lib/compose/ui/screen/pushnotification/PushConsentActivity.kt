package de.belvevel.lib.compose.ui.screen.pushnotification

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Scaffold
import app.theme.CommonTheme
import com.belvevel.base.activities.BottomNavType
import notification.consent.NotificationConsentScreen

/**
 * Asks for push notifications on start. SplashActivity opens it until "don't show again" is set;
 * every choice on the screen closes it and goes back to SplashActivity.
 */
class PushConsentActivity : PushConsentActivityBase(BottomNavType.NoBottomNavType, false) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CommonTheme {
                Scaffold { paddingValues ->
                    NotificationConsentScreen(paddingValues)
                }
            }
        }
    }
}
