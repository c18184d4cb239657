package de.belvevel.lib.presentation.search

import android.content.Context
import android.content.Intent
import android.widget.SearchView
import androidx.test.core.app.ApplicationProvider
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import de.belvevel.lib.presentation.search.searchresult.SearchResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Searching from the search tab: a typed query opens the result list with the stand-in's matching products. */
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
        assertNull(StartApp.nextScreen(home))

        searchView.setQuery("chicken", true)
        val results = StartApp.nextScreen(home)!!
        assertEquals(SearchResultActivity::class.java.name, results.component!!.className)
        val list = Robolectric.buildActivity(SearchResultActivity::class.java, results).setup().get()
        StartApp.nextScreen(list)
        val shown = StartApp.texts(list.window.decorView)
        println("[SearchResultActivity] " + shown.joinToString(" | "))
        assertTrue(shown.toString(), shown.any { it.contains("Adult chicken dry food") })
    }
}
