package de.belvevel.lib.ui

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.deeplink.DeepLinkLauncher
import app.util2.AdvertisingIdProvider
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

/** Shop links open the matching screen through DeepLinkingActivity; an unknown one the web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class DeepLinkTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun shopLinksOpenTheirScreens() {
        val shop = "https://127.0.0.1"
        assertEquals(ProductDetailActivity::class.java.name, open("$shop/shop/dog/dry_food/100001"))
        assertEquals(SearchResultActivity::class.java.name, open("$shop/search?q=chicken"))
        // a page the app has no screen for opens in the web view
        assertEquals(BaseWebActivity::class.java.name, open("$shop/info/shipping"))
    }

    /** The screen that DeepLinkingActivity opens for [url], started as the app's launcher starts it. */
    private fun open(url: String): String? {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkLauncher(host, AdvertisingIdProvider(context)).launch(url)
        val link = shadowOf(host.application).nextStartedActivity
        return StartApp.nextScreen(Robolectric.buildActivity(DeepLinkingActivity::class.java, link).setup().get())?.component?.className
    }
}
