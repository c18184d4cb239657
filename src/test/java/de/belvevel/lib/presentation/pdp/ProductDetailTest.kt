package de.belvevel.lib.presentation.pdp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cart.actions.CartActionsConfigurator
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import de.belvevel.R
import de.belvevel.LoggedIn
import de.belvevel.StartApp
import de.belvevel.lib.feature.pdp.ui.presentation.description.DescriptionWebActivity
import de.belvevel.lib.presentation.login.nativelogin.NativeLoginActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import de.belvevel.lib.presentation.search.searchresult.SearchResultActivity
import de.belvevel.lib.ui.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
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
import slideshow.SlideShowFragment

/** The product page reached from a search result: the stand-in's title, price and variants, add to cart, save to the wishlist after logging in; its tabs (description, ingredients, feeding guide, reviews), the pictures' slide show and sharing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class ProductDetailTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())

    @Before
    fun returningUser() {
        // a crash on any thread fails the test (Crashlytics' handler would end the test's JVM)
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crashes.add(e) }
        StartApp.returningUser(context)
        // the start loads the shop's config from the stand-in
        StartApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java, Intent(context, SplashActivity::class.java)).setup().get())
    }

    @Test
    fun searchResultOpensThePageThatAddsToTheCart() {
        val home = Robolectric.buildActivity(SearchHomeActivity::class.java, Intent(context, SearchHomeActivity::class.java)).setup().get()
        home.findViewById<SearchView>(R.id.search_bar_search_view).setQuery("chicken", true)
        val list = Robolectric.buildActivity(SearchResultActivity::class.java, StartApp.nextScreen(home)!!).setup().get()
        StartApp.nextScreen(list)
        val result = rows(list.window.decorView).first { row -> StartApp.texts(row).any { "Adult chicken dry food" in it } }
        result.performClick()
        val opened = StartApp.nextScreen(list)!!
        assertEquals(ProductDetailActivity::class.java.name, opened.component!!.className)

        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, opened).setup().get()
        waitFor(page) { shown -> shown.any { "Adult chicken dry food" in it } && shown.any { "11,99" in it } }
        println("[ProductDetailActivity] " + StartApp.texts(page.window.decorView).joinToString(" | "))
        // the placeholder shimmered while the product loaded (showing the content only stops it)
        assertTrue(page.findViewById<ShimmerFrameLayout>(R.id.simmerLayout).isShimmerVisible)

        // the cart needs the shop session that the app fetches at its start
        LoggedIn.session(page)
        page.findViewById<View>(R.id.add_remove_scene_empty__add_button).performClick()
        val nav = page.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        waitFor(page) { nav.getBadge(R.id.bottomNavigationCartItem)?.number == 1 }

        // saving to the wishlist asks a logged-out user to log in first
        press(page.window.decorView, context.getString(R.string.accessibility_npdp_add_to_saved_products))
        val loginIntent = StartApp.nextScreen(page)!!
        assertEquals(NativeLoginActivity::class.java.name, loginIntent.component!!.className)
        val login = Robolectric.buildActivity(NativeLoginActivity::class.java, loginIntent).setup().get()
        login.findViewById<EditText>(R.id.firstInput).setText("test@example.com")
        login.findViewById<EditText>(R.id.secondInput).setText("test1234")
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<Button>(R.id.formFirstButton).performClick()
        waitFor(login) { login.isFinishing }
        press(page.window.decorView, context.getString(R.string.accessibility_npdp_add_to_saved_products))
        waitFor(page) { nav.getBadge(R.id.bottomNavigationWishlistItem)?.number == 1 }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun firstAddOfAFurtherVariantShowsTheCartOverlay() {
        val page = puppyFood()
        // the cart needs the shop session, which can take the app's cookie reads (some seconds) to come
        LoggedIn.session(page)
        rows(page.window.decorView).first { row -> StartApp.texts(row).any { "7 kg" in it } }.findViewById<View>(R.id.add_remove_scene_empty__add_button).performClick()
        // the overlay shows the added variant; its stepper changes the line's quantity, its button closes it
        val overlay = StartApp.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && StartApp.texts(it.window!!.decorView).any { "7 kg" in it } } }
        val shown = StartApp.views(overlay.window!!.decorView).filter { it.isShown }
        val plus = shown.first { it.id == R.id.add_remove_scene_counter__add_button }
        // its plus acts only with a network that reaches the internet, which the host does not report by itself
        plus.performClick()
        assertEquals("1", (shown.first { it.id == R.id.counter_text } as TextView).text.toString())
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        plus.performClick()
        val nav = page.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        waitFor(page) { nav.getBadge(R.id.bottomNavigationCartItem)?.number == 2 }
        overlay.findViewById<View>(R.id.buttonAction).performClick()
        // the page's line follows the overlay's quantity
        waitFor(page) { texts -> !overlay.isShowing && "2" in texts }
    }

    @Test
    fun cartOverlayWithoutAVariantOpens() {
        val page = puppyFood()
        CartActionsConfigurator().show(page.supportFragmentManager, null)
        waitFor(page) { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun unknownProductClosesThePage() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ProductDetailActivity.start(caller, "999999", "/shop/dog/dry_food/999999", null, null)
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        waitFor(page) { page.isFinishing }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun reviewsTabListsTheProductsReviews() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ProductDetailActivity.start(caller, "100003", "/shop/dog/dry_food/100003", null, null)
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        waitFor(page) { shown -> shown.any { "Puppy salmon dry food" in it } }
        val tabs = page.findViewById<TabLayout>(R.id.tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == context.getString(R.string.pdp_tab_reviews) }.select()
        // the count of the stand-in's three reviews of the product, then the first
        assertTrue(de.belvevel.LoggedIn.shows(page, "Review 1 of puppy salmon dry food"))
        assertTrue("3 customer reviews" in StartApp.texts(page.window.decorView))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun descriptionTabShowsTheProductsDescription() {
        val page = puppyFood()
        tab(page, R.string.pdp_tab_description)
        val web = holding(page, "Puppy salmon dry food by Happy Paws.") as WebView
        // a link in it (not to a product) opens in the description's web screen
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, StartApp.BASE_URL + "info/delivery")
        assertEquals(DescriptionWebActivity::class.java.name, StartApp.nextScreen(page)!!.component!!.className)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun ingredientsAndFeedingGuideTabsShowTheProductsData() {
        val page = puppyFood()
        tab(page, R.string.pdp_tab_ingredients)
        holding(page, "Salmon (30%), rice")
        // the analysis of the first variant that has one
        holding(page, "Crude protein")
        // a component without a quantity shows an empty value, not the word null
        holding(page, "Crude fibre")
        assertTrue(StartApp.views(page.window.decorView).none { it is TextView && it.text.toString() == "null" })
        tab(page, R.string.pdp_tab_feeding_guide)
        holding(page, "<td>120 g</td>")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun pictureOpensTheSlideShow() {
        val page = puppyFood()
        LoggedIn.laidOut(page)
        press(page.window.decorView, "Puppy salmon dry food")
        waitFor(page) { page.supportFragmentManager.findFragmentByTag("SlideShow") is SlideShowFragment }
        assertEquals(listOf(StartApp.BASE_URL + "img/p100003.png"), SlideShowFragment.ImageCache.images.map { it.full }.distinct())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun shareSendsTheProductsAddress() {
        val page = puppyFood()
        page.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.share, 0)
        val shared = StartApp.nextScreen(page)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(StartApp.BASE_URL + "-1/shop/dog/dry_food/100003"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun footersNoteOpensTheShippingCosts() {
        val page = puppyFood()
        page.findViewById<View>(R.id.legalContentText).performClick()
        assertEquals(StartApp.BASE_URL + "info/shipping", StartApp.nextScreen(page)!!.getStringExtra("WEB_URL"))
    }

    /** The puppy food's page, opened by the app's launcher with the product's web address, as a web link does. */
    private fun puppyFood(): ProductDetailActivity {
        val path = "/shop/dog/dry_food/100003"
        val intent = LoggedIn.intentOf { ProductDetailActivity.start(it, "100003", path, StartApp.BASE_URL + path.drop(1), null) }
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        waitFor(page) { shown -> shown.any { "Puppy salmon dry food" in it } }
        return page
    }

    private fun tab(page: Activity, title: Int) {
        val tabs = page.findViewById<TabLayout>(R.id.tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == context.getString(title) }.select()
    }

    /** The view of [page] that shows [text]: a text, or a web view given HTML that holds it. */
    private fun holding(page: Activity, text: String): View {
        repeat(20) {
            StartApp.views(page.window.decorView).firstOrNull { it is TextView && text in it.text || it is WebView && text in shadowOf(it).lastLoadDataWithBaseURL?.data.orEmpty() }?.let { return it }
            LoggedIn.laidOut(page)
        }
        throw AssertionError("nothing shows $text")
    }

    /** The rows of the lists that [view] shows. */
    private fun rows(view: View): List<View> = when (view) {
        is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Presses the compose element that [view] shows under this content description. */
    private fun press(view: View, description: String) {
        fun nodes(v: View): List<SemanticsNode> = when (v) {
            is ViewRootForTest -> listOf(v.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { description in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
                ?: n.children.firstNotNullOfOrNull { find(it) }
        nodes(view).firstNotNullOf { find(it) }.config[SemanticsActions.OnClick].action!!()
    }

    private fun waitFor(page: Activity, done: (List<String>) -> Boolean) {
        repeat(60) {
            crashes.firstOrNull()?.let { throw it }
            if (done(StartApp.texts(page.window.decorView))) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        val shown = StartApp.texts(page.window.decorView)
        assertTrue(shown.toString(), done(shown))
    }
}
