package de.belvevel.lib.feature.magazine

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.belvevel.LoggedIn
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.feature.magazine.presentation.categories.MagazineCategoriesActivity
import de.belvevel.lib.feature.magazine.presentation.subcategories.MagazineSubcategoriesActivity
import de.belvevel.lib.presentation.base.BaseWebActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The magazine: the stand-in's menu of categories, a category's topics, a topic's articles in the web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class MagazineTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun listsTheMenuAndOpensATopicInTheWebView() {
        val magazine = Robolectric.buildActivity(MagazineCategoriesActivity::class.java, LoggedIn.intentOf { MagazineCategoriesActivity.start(it) }).setup().get()
        // Texts are flattened across the rows, so the expected list follows the adapter's order.
        assertEquals(listOf("Dog care", "Cat care", "Small pet care"), rows(magazine, R.id.recyclerView).flatMap { StartApp.texts(it) })

        // Row 0 is the first past the headers, "Dog care", whose topics are checked next.
        rows(magazine, R.id.recyclerView)[0].performClick()
        val topics = Robolectric.buildActivity(MagazineSubcategoriesActivity::class.java, StartApp.nextScreen(magazine)).setup().get()
        assertEquals(listOf("Dog nutrition", "Dog training"), rows(topics, R.id.subcategoriesRecyclerView).flatMap { StartApp.texts(it) })

        // Row 1 is "Dog training", the topic whose address is asserted below.
        rows(topics, R.id.subcategoriesRecyclerView)[1].performClick()
        val article = StartApp.nextScreen(topics)!!
        assertEquals(BaseWebActivity::class.java.name, article.component!!.className)
        // The expected address joins BASE_URL and the path with no separator, so it holds only
        // where BASE_URL ends in a slash.
        assertEquals(StartApp.BASE_URL + "magazine/dog-training", article.getStringExtra("WEB_URL"))
    }

    /** The rows of a magazine grid, past its header rows (one a column). */
    private fun rows(screen: Activity, id: Int): List<View> {
        val grid = screen.findViewById<RecyclerView>(id)
        return StartApp.waitFor {
            // The span count is taken as the number of header positions: with 3 spans, positions 0
            // to 2 are skipped and rows start at 3. An empty result gives null, so waitFor tries
            // again, but a row not yet laid out makes the !! throw out of the wait.
            val headers = (grid.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount
            (headers until (grid.adapter?.itemCount ?: 0)).map { grid.findViewHolderForAdapterPosition(it)!!.itemView }.takeIf { it.isNotEmpty() }
        }
    }
}
