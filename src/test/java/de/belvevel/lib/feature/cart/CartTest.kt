package de.belvevel.lib.feature.cart

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import de.belvevel.LoggedIn
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The cart: adding from the product page, the overview with the stand-in cart's lines and totals, quantities, coupons, the checkout;
 * a guest's shipping country and its logistics fee; a subscription (ixnobex) line and its delivery interval.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class CartTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun overviewShowsTotalsChangesAQuantityAndTakesOnlyAKnownCoupon() {
        LoggedIn.customer()
        addFromTheProductPage("100001", "/shop/dog/dry_food/100001")
        val cart = Robolectric.buildActivity(CartOverviewActivity::class.java, LoggedIn.intentOf { CartOverviewActivity.start(it) }).setup().get()
        LoggedIn.shows(cart, "Adult chicken dry food")
        // 11,99 for the article and 3,99 shipping below the free-shipping sum
        assertShows(cart, "Adult chicken dry food", "15,98")
        // and the stand-in's recommendations for the cart
        LoggedIn.shows(cart, "Recommended for you")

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

    @Test
    fun aGuestsShippingCountryBringsItsLogisticsFeeToTheFeeOverlay() {
        LoggedIn.guest()
        // 6 kg of litter: Germany charges one 5 kg band above 5 kg, Austria two bands from 0 kg
        addFromTheProductPage("100012", "/shop/cat/litter/100012")
        val cart = Robolectric.buildActivity(CartOverviewActivity::class.java, LoggedIn.intentOf { CartOverviewActivity.start(it) }).setup().get()
        val fee = cart.findViewById<View>(R.id.delivery_options_section)
        val overlay = { StartApp.waitFor { fee.performClick(); ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.totalFeeText)?.text?.toString() } }
        val country = StartApp.waitFor { cart.findViewById<TextView>(R.id.country_dropdown).takeIf { it.isShown && it.text == "Germany" } }
        assertTrue(overlay().contains("1,00"))
        // the shipping fee keeps its row beside the logistics fee
        val fees = cart.findViewById<View>(R.id.checkout_info_section)
        assertTrue(fees.findViewById<TextView>(R.id.fee_amount).text.contains("3,99"))
        assertTrue(fees.findViewById<View>(R.id.fee_container).isShown && !fees.findViewById<View>(R.id.empty_fee_view).isShown)

        country.performClick()
        val countries = shadowOf(cart.application).latestPopupWindow.contentView.findViewById<ListView>(R.id.listView)
        countries.performItemClick(countries.adapter.getView(1, null, countries), 1, 1)
        assertTrue(ShadowToast.getTextOfLatestToast() == "Österreich")
        StartApp.waitFor { overlay().takeIf { it.contains("5,00") } }
    }

    @Test
    fun aSubscribedLineGetsTheDeliveryIntervalChosenInTheConfigurator() {
        // the site has the subscription, as Firebase remote config says
        StartApp.remoteConfig("ixnobex_enabled_sites" to "1")
        LoggedIn.customer()
        addFromTheProductPage("100002", "/shop/dog/dry_food/100002")
        val cart = Robolectric.buildActivity(CartOverviewActivity::class.java, LoggedIn.intentOf { CartOverviewActivity.start(it) }).setup().get()
        // the line's switch (after the one in its quantity control) orders it as a subscription: the shop's shipment then comes every 4 weeks
        StartApp.waitFor { StartApp.views(cart.window.decorView).lastOrNull { it.id == R.id.ixnobex_switch && it.isShown } }.performClick()
        val interval = StartApp.waitFor { cart.findViewById<TextView>(R.id.txt_bottom_ixnobex_frequency).takeIf { it.isShown && it.text == "Delivery every 4 weeks" } }

        interval.performClick()
        val sheet = StartApp.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(R.id.btnSaveFrequency) != null } }
        sheet.findViewById<View>(R.id.frequencySelector).performClick()
        val frequencies = sheet.findViewById<RecyclerView>(R.id.rvFrequencies)
        StartApp.waitFor { StartApp.views(frequencies).firstOrNull { it is TextView && it.text == "Every 8 days" } }.let { frequencies.findContainingItemView(it)!!.performClick() }
        sheet.findViewById<View>(R.id.btnSaveFrequency).performClick()
        StartApp.waitFor { interval.takeIf { it.text == "Delivery every 8 weeks" } }
    }

    @After
    fun noRemoteConfig() {
        Firebase.remoteConfig.reset()
    }

    /** The product page's add button puts one article in the stand-in's cart, which the cart badge counts. */
    private fun addFromTheProductPage(productId: String, path: String) {
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java,
            LoggedIn.intentOf { ProductDetailActivity.start(it, productId, path, null, null) }).setup().get()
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
