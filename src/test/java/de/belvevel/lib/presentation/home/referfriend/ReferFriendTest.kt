package de.belvevel.lib.presentation.home.referfriend

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import de.belvevel.LoggedIn
import de.belvevel.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Refer a friend for a logged-in customer: the stand-in's rewards for both sides and the invitation link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class ReferFriendTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun showsRewardsAndTheInvitationLink() {
        LoggedIn.customer()
        val intent = LoggedIn.intentOf { ReferFriendActivity.launch(it) }
        val screen = Robolectric.buildActivity(ReferFriendActivity::class.java, intent).setup().get()
        // logged in: no login screen is opened
        assertEquals(null, StartApp.nextScreen(screen))
        val shown = StartApp.texts(screen.window.decorView)
        println("[ReferFriendActivity] " + shown.joinToString(" | "))
        assertTrue(shown.toString(), shown.any { it.matches(Regex("http://127\\.0\\.0\\.1:\\d+/raf/invite/de/\\w+")) })
        // the friend's voucher (10) from the stand-in's rewards for the shop's country
        assertTrue(shown.toString(), shown.any { it.contains("10") && !it.startsWith("http") })
    }
}
