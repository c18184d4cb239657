package de.belvevel.lib.presentation.gamification

import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.gamification.CouponJsBridge
import de.belvevel.StartApp
import de.belvevel.lib.presentation.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A game link opens the game; the coupon it wins is copied and home opens with the game overlay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class GamificationTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun wonCouponIsCopiedAndHomeOpens() {
        val open = StartApp.openLink("https://spring.playable.com/game")!!
        val game = Robolectric.buildActivity(GamificationWebActivity::class.java, open).setup().get()
        val page = game.findViewById<android.webkit.WebView>(de.belvevel.R.id.webView)
        // the game page gets the device's game token
        StartApp.waitFor { page.url?.takeIf { it.startsWith("https://spring.playable.com/game?token=") } }

        // the page's script calls window.couponHandler.copyCoupon(code) when the game is won
        (shadowOf(page).getJavascriptInterface("couponHandler") as CouponJsBridge).copyCoupon("SPRING15")
        assertEquals("SPRING15", context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        // the coupon is kept under the game's title and time, which a game link does not give
        assertEquals("#SPRING15", context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).getString("GAMIFICATION_SAVED_KEY", null))
        val home = shadowOf(game).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("GAME_OVERLAY_FROM_DEEPLINK", false))
        assertTrue(game.isFinishing)
    }
}
