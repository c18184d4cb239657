/*
 * Shows the push-notification setting screen in Compose and sends the user to the system
 * notification settings. onCreate builds a scaffold: a toolbar whose back icon closes the
 * activity, and RalvaTroScreen as the body. A tap on the setting calls
 * onAllowPushNotificationSettingClicked, which starts an intent built by the injected
 * IntentHelper. Other code opens this screen through launch.
 */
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
import ralvatro.compose.RalvaTroScreen
import app.theme.CommonTheme
import app.cart.ui.AppToolbar

class PushNotificationSettingsActivity :
    PushNotificationSettingsActivityBase(BottomNavType.NoBottomNavType, false) {
    /**
     * It must be injected before a setting is clicked, since a lateinit property read while unset
     * throws.
     */
    @Inject
    lateinit var intentUtil: IntentHelper

    companion object {
        fun launch(context: Context) {
            // The explicit intent carries no extras, so the screen needs no input.
            context.startActivity(Intent(context, PushNotificationSettingsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            CommonTheme {
                Scaffold(
                    topBar = {
                        AppToolbar(
                            title = getString(R.string.menu_allow_push),
                            onNavigationIconClicked = { finish() },
                        )
                    },
                    content = { paddingValues ->
                        RalvaTroScreen(
                            modifier = Modifier.padding(paddingValues),
                            onSettingClicked = ::onAllowPushNotificationSettingClicked,
                        )
                    }
                )
            }
        }
    }

    private fun onAllowPushNotificationSettingClicked() {
        val systemSettingsIntent = intentUtil.buildNotificationSettingsIntent()
        startActivity(systemSettingsIntent)
    }
}
