/*
 * Builds PageTracker from an anonymous UrlBridge returning a fixed URL, a FlagCheck lambda for the
 * login state and an AdvertisingIdProvider, then reads the map buildBaseContext returns. The same
 * tracker is asked twice to show that the first call uses up the remote config value, and a second
 * tracker with a relative URL shows how the keys look for a guest without a host.
 */
package app.tracking2

import app.contracts.FlagCheck
import app.contracts.UrlBridge
import app.util2.AdvertisingIdProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The base context every tracked page carries: shop host and country, login state, remote config once. */
@RunWith(RobolectricTestRunner::class)
class PageTrackerTest {

    private fun tracker(url: String, loggedIn: Boolean) = PageTracker(
        object : UrlBridge { override fun getUrl() = url },
        FlagCheck { loggedIn },
        AdvertisingIdProvider(RuntimeEnvironment.getApplication()),
    )

    @Test
    fun baseContextMapsHostLoginAndRemoteConfig() {
        val tracker = tracker("https://beta-www.shop.example.de/cart", loggedIn = true)
        tracker.firebaseRemoteConfig = "exp_a"

        val first = tracker.buildBaseContext()
        assertEquals("shop.example.de", first["app.hostname"])
        assertEquals("de", first["app.shop.country"])
        assertEquals("user_loggedin", first["app.login.status"])
        assertEquals("exp_a", first["app.firebase_remoteconfig"])
        // The remote config value is reported only once.
        assertFalse(tracker.buildBaseContext().containsKey("app.firebase_remoteconfig"))

        // A path with no scheme or host leaves the hostname key out entirely rather than setting
        // it empty.
        val guest = tracker("/cart", loggedIn = false).buildBaseContext()
        assertFalse(guest.containsKey("app.hostname"))
        assertEquals("user_not_loggedin", guest["app.login.status"])
    }
}
