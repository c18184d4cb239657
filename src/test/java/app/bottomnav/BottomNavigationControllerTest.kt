/*
 * Robolectric tests for the bottom navigation. BottomNavigationExecutor.screenFor maps each menu
 * item id to an activity class name. BottomNavigationController is attached to a real
 * BottomNavigationView and fed by a CommonCartData and a CustomerSettingsData backed by
 * SharedPreferences. The counts change only after attach, and the main looper is drained before
 * each check, so the test covers badges that follow later data changes and are applied through
 * main-thread work.
 */
package app.bottomnav

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.referrer.R
import customer.CustomerSettingsData
import bottomnav.BottomNavigationExecutor
import app.cart.CommonCartData
import com.belvevel.base.activities.BottomNavType
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bottom navigation: which screen each item leads to, the selected tab and the count badges. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationControllerTest {

    private val cart = CommonCartData()
    /**
     * The preferences come from the application context that Robolectric sets up for the test.
     */
    private val settings = CustomerSettingsData(ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE))
    private val executor = BottomNavigationExecutor()

    @Test
    fun eachItemLeadsToItsScreen() {
        assertEquals("de.belvevel.lib.presentation.home.HomeActivity", executor.screenFor(BottomNavItem.Home.bottomNavItemId))
        assertEquals("de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity", executor.screenFor(BottomNavItem.Search.bottomNavItemId))
        assertEquals("de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity", executor.screenFor(BottomNavItem.Wishlist.bottomNavItemId))
        assertEquals("de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity", executor.screenFor(BottomNavItem.Cart.bottomNavItemId))
        assertEquals("de.belvevel.lib.presentation.profile.ProfileActivity", executor.screenFor(BottomNavItem.Profile.bottomNavItemId))
        // The menu's root id is not a tab, so it maps to no screen.
        assertNull(executor.screenFor(R.id.bottomNavigationRoot))
    }

    @Test
    fun showsTheFixedTabAndTheCartAndWishlistCounts() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Material components require a MaterialComponents theme, and it has to be set before
        // setup() runs onCreate.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        // The view is inflated from the app's own menu, so its item ids match the ids the
        // controller and the assertions use.
        val view = BottomNavigationView(activity).apply { inflateMenu(R.menu.bottom_navigation_menu) }
        activity.setContentView(view)

        // FixedBottomNavType(Cart) picks the tab that is checked, which is asserted below.
        BottomNavigationController(settings, cart, executor)
            .attach(BottomNavType.FixedBottomNavType(BottomNavItem.Cart), view, activity, BottomNavClickTracker())
        // The counts are set after attach, so the badges can only come from the controller
        // observing the data, not from a single read at attach.
        cart.setArticleCount(3)
        // Two saved ids are expected to show as a wishlist badge of 2.
        settings.updateSetting("shop/savedProductsList", listOf(11, 12))
        // Runs the work posted to the main thread; the badges are checked only after it.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(view.menu.findItem(R.id.bottomNavigationCartItem).isChecked)
        assertEquals(3, view.getBadge(R.id.bottomNavigationCartItem)?.number)
        assertEquals(2, view.getBadge(R.id.bottomNavigationWishlistItem)?.number)

        // An empty cart removes the badge instead of showing 0.
        cart.clear()
        shadowOf(Looper.getMainLooper()).idle()
        // getBadge returns null when no badge exists, so this shows the badge was removed rather
        // than set to 0.
        assertNull(view.getBadge(R.id.bottomNavigationCartItem))
    }
}
