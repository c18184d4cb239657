/*
 * Shows the Compose SplashScreen edge to edge for 1.5 seconds, then finishes with no closing
 * animation.
 */
package de.belvevel.lib.ui

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.deeplink.SplashScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ZoodaysSplashActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent { SplashScreen() }
        // Tied to lifecycleScope, so the delay is cancelled if the activity is destroyed earlier.
        lifecycleScope.launch {
            delay(1_500)
            finish()
            // API 34 and later use overrideActivityTransition; older versions fall back to the
            // deprecated call. Zero resources mean no animation in both cases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(0, 0)
            }
        }
    }
}
