package de.belvevel.lib.ui

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.web.WebCartBridge
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.belvevel.LoggedIn
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity
import de.belvevel.lib.feature.magazine.presentation.categories.MagazineCategoriesActivity
import de.belvevel.lib.feature.reorder.ui.presentation.ReorderVariantActivity
import de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity
import de.belvevel.lib.presentation.home.HomeActivity
import de.belvevel.lib.presentation.home.referfriend.ReferFriendActivity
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
import org.robolectric.shadows.ShadowEnvironment

/** Shop links open the matching screen through DeepLinkingActivity, an unknown one the web view; the app's own scheme stands for the shop, a short link for its link; the shop's pages talk to the app through its bridge, pick images and download files. */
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
        // the app's own scheme stands for the shop's address
        assertEquals(ProductDetailActivity::class.java.name, open("belvevel://shop/dog/dry_food/100001"))
        // a short link of the attribution service opens the link it stands for
        assertEquals(SearchResultActivity::class.java.name, open("https://alphashop.onelink.me/w1?deep_link_value=" + Uri.encode("https://links%baseUrl%/search?q=chicken")))
        // a page the app has no screen for opens in the web view
        assertEquals(BaseWebActivity::class.java.name, open("$shop/info/shipping"))
        // the shop's pages that the app has its own screens for
        val screens = mapOf(
            "/account/wishlist" to WishListActivity::class, "/account/reorder" to ReorderVariantActivity::class,
            "/account/invitations" to ReferFriendActivity::class, "/magazine" to MagazineCategoriesActivity::class,
            "/checkout/cart" to CartOverviewActivity::class, "/account/mypetprofile" to HomeActivity::class,
            "/app-inbox" to HomeActivity::class, "/game/play" to HomeActivity::class, "/native/home" to SplashActivity::class,
        )
        screens.forEach { (path, screen) -> assertEquals(path, screen.java.name, open(shop + path)) }
        // (the inbox opens home without a login); a link to another domain leaves the app
        assertEquals(null, open("https://www.example.org/"))
        // each link is registered with the shop for the session
        StartApp.waitFor { StartApp.STAND_IN.received().firstOrNull { it.path("path").asText() == "deeplinks" && it.path("url").asText().endsWith("/info/shipping") } }
        // and the app's opening by a link from another app (its referrer) goes to the push SDK's events
        StartApp.waitFor { true.takeIf { referred() >= before + 5 } }
    }

    @Test
    fun shopPagesTalkToTheAppThroughItsBridgePickImagesAndDownloadFiles() {
        val page = Robolectric.buildActivity(BaseWebActivity::class.java, LoggedIn.intentOf { BaseWebActivity.startWebActivity(it, StartApp.STAND_IN.baseUrl() + "checkout/preview") }).setup().get()
        val web = StartApp.waitFor { StartApp.views(page.window.decorView).filterIsInstance<WebView>().firstOrNull() }
        // the page's script calls window.android.updateUserData(json) after it changed the basket
        val bridge = shadowOf(web).getJavascriptInterface("android") as WebCartBridge
        bridge.updateUserData("""{"result": {"basketCount": 3}}""")
        val nav = page.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        StartApp.waitFor { nav.getBadge(R.id.bottomNavigationCartItem)?.number?.takeIf { it == 3 } }
        // the web checkout hands its order to the payment provider
        bridge.initiateMobileAppPaypal("order-7")
        assertEquals("order-7", (page as BaseWebActivity).payPalNativeCheckout.pendingOrderId)

        // a page's file field opens the image picker, and the picked image goes back to the page
        var chosen: List<Uri>? = null
        val field = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN; override fun getAcceptTypes() = arrayOf("image/*"); override fun isCaptureEnabled() = false
            override fun getTitle() = null; override fun getFilenameHint() = null; override fun createIntent() = Intent()
        }
        shadowOf(web).webChromeClient!!.onShowFileChooser(web, { chosen = it.toList() }, field)
        val picker = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/1")))
        assertEquals(listOf(Uri.parse("content://media/external/images/1")), chosen)

        // a page's file goes to the download manager, and the finished file opens as a PDF (the host keeps
        // shared storage's public folders apart from its root: one root, as on a device)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath())
        shadowOf(web).downloadListener.onDownloadStart(StartApp.STAND_IN.baseUrl() + "invoice/4711", "", "attachment; filename=\"invoice-4711.pdf\"", "application/pdf", 0)
        val downloads = context.getSystemService(DownloadManager::class.java)
        assertEquals("invoice-4711.pdf", shadowOf(shadowOf(downloads).getRequest(0)).title)
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(context.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        val viewer = StartApp.nextScreen(page)!!
        assertEquals("application/pdf", viewer.type)
        assertEquals("content", viewer.data!!.scheme)
    }


    /** The screen that DeepLinkingActivity opens for [url], started as the app's launcher starts it. */
    private fun open(url: String): String? = StartApp.openLink(url)?.component?.className
}
