/*
 * Checks which screen SplashActivity starts for a returning user. Each test builds the activity
 * with Robolectric and reads the component of the intent it starts next. Two Application
 * subclasses change the shared StartApp.STAND_IN dynamic config before the app's own onCreate
 * runs. The server behind STAND_IN is shared across tests, so each of those tests puts the config
 * back in a finally block.
 */
package de.belvevel.lib.ui

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import de.belvevel.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SplashActivity's routing for a returning user (consent given, push dialog declined, onboarding done). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class SplashRoutingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun opensHomeOrTheUrlExtra() {
        // With no extras, a returning user lands on HomeActivity.
        assertEquals("de.belvevel.lib.presentation.home.HomeActivity", nextScreen(Intent(context, SplashActivity::class.java)))
        val withUrl = Intent(context, SplashActivity::class.java).putExtra("url", "https://www.petshop-de.example/shop/dogs")
        // A "url" extra sends the user through DeepLinkingActivity, not straight to the page's
        // screen.
        assertEquals("de.belvevel.lib.ui.DeepLinkingActivity", nextScreen(withUrl))
    }

    @Test
    fun opensOnboardingUntilItIsDone() {
        // This runs after the @Before setup, so it overrides the onboarding state that setup left.
        // commit() writes the value before SplashActivity is built.
        context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).edit().putBoolean("SHOW_ONBOARDING", true).commit()
        assertEquals("de.belvevel.lib.presentation.onboarding.OnboardingWelcomeActivity", nextScreen(Intent(context, SplashActivity::class.java)))
    }

    /** The app starting while the shop is in maintenance. */
    class ShopDown : StartApp.App() {
        override fun onCreate() {
            // The flag is set before super.onCreate, so the app already sees maintenance when it
            // starts.
            StartApp.STAND_IN.dynamicConfig().put("maintenanceEnabled", true)
            super.onCreate()
        }
    }

    @Test
    @Config(application = ShopDown::class)
    fun opensMaintenanceWhileTheShopIsDown() {
        try {
            assertEquals("de.belvevel.lib.presentation.maintenance.MaintenanceActivity", nextScreen(Intent(context, SplashActivity::class.java)))
        } finally {
            // The flag is reset even when the assertion fails, so later tests see the shop as up.
            StartApp.STAND_IN.dynamicConfig().put("maintenanceEnabled", false)
        }
    }

    /** The app starting while the shop's config carries a notice for its users. */
    class ShopNotice : StartApp.App() {
        override fun onCreate() {
            // putArray replaces any earlier userNotifications array with a new one holding this
            // single notice. The notice cannot be dismissed.
            StartApp.STAND_IN.dynamicConfig().putArray("userNotifications").addObject()
                .put("title", "Please update").put("text", "This version is no longer supported.").put("dismissable", false)
            super.onCreate()
        }
    }

    @Test
    @Config(application = ShopNotice::class)
    fun showsTheUsersNotice() {
        try {
            // The whole intent is kept, not just its class name, because the notice screen is then
            // built from that same intent and its extras.
            val intent = StartApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java, Intent(context, SplashActivity::class.java)).setup().get())!!
            assertEquals(UserNotificationActivity::class.java.name, intent.component!!.className)
            val notice = Robolectric.buildActivity(UserNotificationActivity::class.java, intent).setup().get()
            val shown = StartApp.texts(notice.window.decorView)
            // On failure, the message lists every text found on the screen.
            assertTrue(shown.toString(), shown.containsAll(listOf("Please update", "This version is no longer supported.")))
        } finally {
            // putArray leaves an empty notice list, so later tests start without a notice.
            StartApp.STAND_IN.dynamicConfig().putArray("userNotifications")
        }
    }

    /**
     * Returns null when SplashActivity starts nothing.
     */
    private fun nextScreen(intent: Intent): String? =
        StartApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get())?.component?.className
}
