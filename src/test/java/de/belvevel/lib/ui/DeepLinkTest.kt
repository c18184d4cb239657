package de.belvevel.lib.ui

import android.content.Context
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.web.WebCartBridge
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.belvevel.LoggedIn
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import de.belvevel.lib.presentation.search.searchresult.SearchResultActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Shop links open the matching screen through DeepLinkingActivity, an unknown one the web view; the shop's pages talk to the app through its bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class DeepLinkTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun shopLinksOpenTheirScreens() {
        // with the performance consent, the push SDK's events are sent
        context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).edit().putBoolean("CONSENT_KEY_PERFORMANCE", true).commit()
        val referred = { StartApp.STAND_IN.received().count { it.path("path").asText() == "pns/v1/melvarel-events" && it.path("body").path("eventType").asText() == "OnMobileReferredFromLink" } }
        val before = referred()
        val shop = "https://127.0.0.1"
        assertEquals(ProductDetailActivity::class.java.name, open("$shop/shop/dog/dry_food/100001"))
        assertEquals(SearchResultActivity::class.java.name, open("$shop/search?q=chicken"))
        // a page the app has no screen for opens in the web view
        assertEquals(BaseWebActivity::class.java.name, open("$shop/info/shipping"))
        // each link is registered with the shop for the session
        StartApp.waitFor { StartApp.STAND_IN.received().firstOrNull { it.path("path").asText() == "deeplinks" && it.path("url").asText().endsWith("/info/shipping") } }
        // and the app's opening by a link from another app (its referrer) goes to the push SDK's events
        StartApp.waitFor { true.takeIf { referred() >= before + 3 } }
    }

    @Test
    fun shopPagesUpdateTheCartBadgeThroughTheAppsBridge() {
        val page = Robolectric.buildActivity(BaseWebActivity::class.java, LoggedIn.intentOf { BaseWebActivity.startWebActivity(it, StartApp.STAND_IN.baseUrl() + "checkout/preview") }).setup().get()
        val web = StartApp.waitFor { StartApp.views(page.window.decorView).filterIsInstance<WebView>().firstOrNull() }
        // the page's script calls window.android.updateUserData(json) after it changed the basket
        val bridge = shadowOf(web).getJavascriptInterface("android") as WebCartBridge
        bridge.updateUserData("""{"result": {"basketCount": 3}}""")
        val nav = page.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        StartApp.waitFor { nav.getBadge(R.id.bottomNavigationCartItem)?.number?.takeIf { it == 3 } }
    }


    /** The screen that DeepLinkingActivity opens for [url], started as the app's launcher starts it. */
    private fun open(url: String): String? = StartApp.openLink(url)?.component?.className
}
