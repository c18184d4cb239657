/*
 * Exercises search from SearchHomeActivity: a query is set on its SearchView, and the intent the
 * screen starts, read through StartApp.nextScreen, is built into the next activity, such as the
 * result list, the product page or a filter screen. Submitting a query starts the result list,
 * while typing without submitting shows suggestions on the home itself. Results arrive
 * asynchronously, so the tests use StartApp.waitFor to wait for a view or text before they click
 * or assert, and assertDryFoods compares product names in their shown order. The h2000dp qualifier
 * gives a tall screen, so more result rows are laid out where the tests can find them.
 */
package de.belvevel.lib.presentation.search

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import de.belvevel.lib.presentation.search.dynamicfilter.SearchDynamicFilterActivity
import de.belvevel.lib.presentation.search.searchfilter.SearchFilterActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import de.belvevel.lib.presentation.search.searchresult.SearchResultActivity
import app.tracking.VariantOverlayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf

/**
 * Searching from the search tab: a typed query opens the result list with the stand-in's matching products; typing shows
 * its suggestions; the result list's sort and brand filter re-order and narrow the products.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class SearchTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun typedQueryShowsMatchingProducts() {
        val home = Robolectric.buildActivity(SearchHomeActivity::class.java, Intent(context, SearchHomeActivity::class.java)).setup().get()
        val searchView = home.findViewById<SearchView>(R.id.search_bar_search_view)

        // a blank query starts no search
        searchView.setQuery("  ", true)
        // A query of blanks is submitted, and a null from nextScreen means no screen was started.
        assertNull(StartApp.nextScreen(home))

        // The true argument submits the query; the started intent must name the result list, which
        // is then built from that same intent.
        searchView.setQuery("chicken", true)
        val results = StartApp.nextScreen(home)!!
        assertEquals(SearchResultActivity::class.java.name, results.component!!.className)
        val list = Robolectric.buildActivity(SearchResultActivity::class.java, results).setup().get()
        StartApp.nextScreen(list)
        val shown = StartApp.texts(list.window.decorView)
        println("[SearchResultActivity] " + shown.joinToString(" | "))
        // The check uses contains because a shown text may hold more than the product name.
        assertTrue(shown.toString(), shown.any { it.contains("Adult chicken dry food") })
    }

    @Test
    fun typedTextShowsSuggestionsThatOpenTheProduct() {
        val home = Robolectric.buildActivity(SearchHomeActivity::class.java, Intent(context, SearchHomeActivity::class.java)).setup().get()
        // With false the text is only typed, not submitted, so the suggestions show in place and
        // no result screen starts.
        home.findViewById<SearchView>(R.id.search_bar_search_view).setQuery("chicken", false)
        // the stand-in suggests the matching products and their categories
        val product = StartApp.waitFor { StartApp.views(home.window.decorView).firstOrNull { it is TextView && it.isShown && "Adult chicken dry food" in it.text.toString() } }
        val shown = StartApp.texts(home.window.decorView)
        println("[SearchHomeActivity] suggest " + shown.joinToString(" | "))
        // Unlike the product check, this needs a text exactly equal to "Dry food", the category
        // suggestion.
        assertTrue(shown.toString(), "Dry food" in shown)

        // The suggested product's text view is clicked directly, and the intent it starts must
        // open the product page.
        product.performClick()
        val page = StartApp.nextScreen(home)!!
        assertEquals(ProductDetailActivity::class.java.name, page.component!!.className)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun sortByPriceReordersResults() {
        val list = results("dry food")
        // Whatever its id says, clicking this view brings up the sort choice, which is read below
        // as the latest AlertDialog.
        list.findViewById<View>(R.id.search_result_empty_layout).performClick()
        StartApp.nextScreen(list)
        // clickOnItem counts from zero, so index 2 is the dialog's third entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2) // price, lowest first
        // the stand-in's dry foods by their lowest variant price
        val byPrice = listOf("Puppy salmon dry food", "Adult chicken dry food", "Grain-free lamb dry food", "Senior turkey dry food")
        assertDryFoods(byPrice, list)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun brandFilterNarrowsResults() {
        val list = results("dry food")
        // This view opens SearchFilterActivity; the list's started intent is used to build it.
        list.findViewById<View>(R.id.search_result_filter_layout).performClick()
        val filters = Robolectric.buildActivity(SearchFilterActivity::class.java, StartApp.nextScreen(list)!!).setup().get()
        // The "Brand" label's parent is its row, which holds the header that opens the brand
        // values.
        val row = StartApp.waitFor { StartApp.views(filters.window.decorView).firstOrNull { it is TextView && it.text == "Brand" } }.parent as View
        row.findViewById<View>(R.id.filter_list_header_layout).performClick()
        val brand = Robolectric.buildActivity(SearchDynamicFilterActivity::class.java, StartApp.nextScreen(filters)!!).setup().get()
        // StartApp.buttons yields label-and-action pairs; second() runs the click of the pair
        // labelled with the brand and its count.
        StartApp.waitFor { StartApp.buttons(brand.window.decorView).firstOrNull { it.first == "Happy Paws (2)" } }.second()
        // the count follows the chosen brand; showing the products brings the narrowed list forward
        StartApp.waitFor { StartApp.buttons(brand.window.decorView).firstOrNull { it.first == "Show 2 products" } }.second()
        assertEquals(SearchResultActivity::class.java.name, StartApp.nextScreen(brand)!!.component!!.className)
        val happyPaws = listOf("Adult chicken dry food", "Puppy salmon dry food")
        // The list activity built earlier is checked again: it must now show only the chosen
        // brand's two foods, in this order.
        assertDryFoods(happyPaws, list)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun sellerIconOpensTheVariantOverlayWhoseVariantOpensTheProduct() {
        val list = results("chicken")
        // The product name's parent is its row, which holds that product's seller icon.
        val row = StartApp.waitFor { StartApp.views(list.window.decorView).firstOrNull { it is TextView && it.text == "Adult chicken dry food" } }.parent as View
        row.findViewById<View>(R.id.sellerInfoIcon).performClick()
        // the overlay lists the product's variants as the stand-in has them; one opens the product's page
        val overlay = StartApp.waitFor { list.supportFragmentManager.fragments.filterIsInstance<VariantOverlayFragment>().firstOrNull()?.dialog?.window?.decorView }
        // Only the overlay dialog's own view tree is searched, for a variant button whose label
        // contains "12 kg".
        StartApp.waitFor { StartApp.buttons(overlay).firstOrNull { "12 kg" in it.first } }.second()
        assertEquals(ProductDetailActivity::class.java.name, StartApp.nextScreen(list)!!.component!!.className)
        // the overlay opens once: switching the list to the grid later does not bring it back
        list.supportFragmentManager.fragments.filterIsInstance<VariantOverlayFragment>().forEach { it.dismissNow() }
        list.findViewById<View>(R.id.search_result_icon_image).performClick()
        // Idling lets the switched layout rebind its rows before the fragments are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.supportFragmentManager.fragments.none { it is VariantOverlayFragment })
    }

    /**
     * Submits the query from a fresh home, builds the result list from the started intent and
     * calls nextScreen on it before returning it.
     */
    private fun results(query: String): SearchResultActivity {
        val home = Robolectric.buildActivity(SearchHomeActivity::class.java, Intent(context, SearchHomeActivity::class.java)).setup().get()
        home.findViewById<SearchView>(R.id.search_bar_search_view).setQuery(query, true)
        val list = Robolectric.buildActivity(SearchResultActivity::class.java, StartApp.nextScreen(home)!!).setup().get()
        StartApp.nextScreen(list)
        return list
    }

    /** Waits until [list] shows the [expected] dry foods, in this order. */
    private fun assertDryFoods(expected: List<String>, list: SearchResultActivity) {
        // A lambda, so each call reads the current texts again; the " dry food" suffix, space
        // included, keeps product names and drops the "Dry food" label.
        val shown = { StartApp.texts(list.window.decorView).filter { it.endsWith(" dry food") } }
        // runCatching swallows waitFor's failure on timeout, so the assertEquals below fails with
        // the expected and shown lists side by side.
        runCatching { StartApp.waitFor { shown().takeIf { it == expected } } }
        assertEquals(expected, shown())
    }
}
