package de.belvevel.lib.presentation.ralvatro

import de.belvevel.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import com.belvevel.base.activities.BottomNavType
import app.core.IntentHelper
import javax.inject.Inject
import settings.drawSettingsScreen
import theme.appTheme
import toolbar.appToolbar

class PushNotificationSettingsActivity :
    PushNotificationSettingsActivityBase(BottomNavType.NoBottomNavType, false) {
    @Inject
    lateinit var intentUtil: IntentHelper

    companion object {
        /**
         * Pass an Activity context. The intent has no FLAG_ACTIVITY_NEW_TASK, which Android
         * requires when starting from other contexts.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, PushNotificationSettingsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            appTheme {
                Scaffold(
                    topBar = {
                        appToolbar(
                            title = getString(R.string.menu_allow_push),
                            enableBackButton = true,
                            onBackClick = { finish() },
                        )
                    },
                    content = { paddingValues ->
                        drawSettingsScreen(
                            modifier = Modifier.padding(paddingValues),
                            onAllowClick = ::onAllowPushNotificationSettingClicked,
                        )
                    }
                )
            }
        }
    }

    /**
     * The in-app screen only links out. Notification permission is changed in the system settings
     * screen.
     */
    private fun onAllowPushNotificationSettingClicked() {
        val systemSettingsIntent = intentUtil.buildNotificationSettingsIntent()
        startActivity(systemSettingsIntent)
    }
}
