package de.belvevel.lib.feature.wishlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.SearchView
import androidx.test.core.app.ApplicationProvider
import de.belvevel.LoggedIn
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import de.belvevel.lib.presentation.search.searchresult.SearchResultActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Wishlist: a product saved from the search results is listed from the stand-in, and unsaved from the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class WishlistTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun savedProductIsListedAndUnsaved() {
        LoggedIn.customer()
        val home = Robolectric.buildActivity(SearchHomeActivity::class.java, Intent(context, SearchHomeActivity::class.java)).setup().get()
        home.findViewById<SearchView>(R.id.search_bar_search_view).setQuery("lamb", true)
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, StartApp.nextScreen(home)!!).setup().get()
        StartApp.nextScreen(results)
        // the heart on the first result saves it through the customer settings (the product page's test saves another product
        // of the same stand-in account, so this one starts unsaved)
        StartApp.views(results.window.decorView).first { it.id == R.id.pictureView }.performClick()
        StartApp.nextScreen(results)

        val list = open { shown -> shown.any { "Grain-free lamb dry food" in it } }
        val shown = StartApp.texts(list.window.decorView)
        println("[WishListActivity] " + shown.joinToString(" | "))
        assertTrue(shown.toString(), shown.any { it.contains("Grain-free lamb dry food") })

        // its heart on the wishlist unsaves it (the newest saved is listed first)
        LoggedIn.press(list, "wishlist_icon")
        // the list loaded again: empty, or with the products that other tests saved
        val after = StartApp.texts(open { shown -> "Your wishlist is empty" in shown || shown.any { "€" in it } }.window.decorView)
        println("[WishListActivity] after " + after.joinToString(" | "))
        assertFalse(after.toString(), after.any { it.contains("Grain-free lamb dry food") })
    }

    private fun open(loaded: (List<String>) -> Boolean): Activity {
        val list = Robolectric.buildActivity(WishListActivity::class.java, LoggedIn.intentOf { WishListActivity.start(it) }).setup().get()
        repeat(20) { if (!loaded(StartApp.texts(list.window.decorView))) LoggedIn.laidOut(list) }
        return list
    }

}
