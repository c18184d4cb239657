package de.belvevel.lib.feature.cart

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.belvevel.LoggedIn
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The cart: adding from the product page, the overview with the stand-in cart's lines and totals, quantities, coupons, the checkout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class CartTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun overviewShowsTotalsChangesAQuantityAndTakesOnlyAKnownCoupon() {
        addFromTheProductPage()
        val cart = Robolectric.buildActivity(CartOverviewActivity::class.java, LoggedIn.intentOf { CartOverviewActivity.start(it) }).setup().get()
        LoggedIn.shows(cart, "Adult chicken dry food")
        // 11,99 for the article and 3,99 shipping below the free-shipping sum
        assertShows(cart, "Adult chicken dry food", "15,98")

        // the quantity buttons act only with a network that reaches the internet, which the host does not report by itself
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        StartApp.views(cart.window.decorView).first { it.id == R.id.add_remove_scene_counter__add_button && it.isShown }.performClick()
        LoggedIn.shows(cart, "27,97")
        assertShows(cart, "27,97")

        // an unknown code leaves the total, the shop's coupon takes 10 % off the articles
        coupon(cart, "NOPE10")
        assertShows(cart, "27,97")
        coupon(cart, "WELCOME10")
        LoggedIn.shows(cart, "25,57")
        assertShows(cart, "25,57")

        // checkout goes on in the web view, at the shop's checkout preview
        StartApp.views(cart.window.decorView).first { it.id == R.id.checkout_button && it.isShown }.performClick()
        val checkout = StartApp.nextScreen(cart)!!
        assertTrue(checkout.getStringExtra("WEB_URL")!!.endsWith("/checkout/preview"))
    }

    /** The product page's add button puts one article in the stand-in's cart, which the cart badge counts. */
    private fun addFromTheProductPage() {
        LoggedIn.customer()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java,
            LoggedIn.intentOf { ProductDetailActivity.start(it, "100001", "/shop/dog/dry_food/100001", null, null) }).setup().get()
        StartApp.waitFor { page.findViewById<View>(R.id.add_remove_scene_empty__add_button)?.takeIf { it.isShown } }.performClick()
        val nav = page.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        StartApp.waitFor { nav.getBadge(R.id.bottomNavigationCartItem)?.number?.takeIf { it == 1 } }
    }

    private fun coupon(cart: Activity, code: String) {
        cart.findViewById<View>(R.id.goToCheckOutButtonApple).performClick()
        StartApp.nextScreen(cart)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.edit_text_coupon_code).setText(code)
        sheet.findViewById<View>(R.id.button_apply).performClick()
        // the sheet closes on the stand-in's answer, whether it takes the code or not
        StartApp.waitFor { true.takeIf { !sheet.isShowing } }
    }

    private fun assertShows(cart: Activity, vararg parts: String) {
        val shown = StartApp.texts(cart.window.decorView)
        println("[CartOverviewActivity] " + shown.joinToString(" | "))
        parts.forEach { part -> assertTrue("$part in $shown", shown.any { it.contains(part) }) }
    }

}
