/*
 * Follows the home's category tree to a level-three page. Home is built from the intent the splash
 * starts, and the tree's "Dog" row is clicked once it is bound. The LevelThreeActivity intent is
 * then picked from everything home started. The page is created and resumed, but made visible only
 * after its adapter holds more than two items. Its subcategory rows are then read, and clicking
 * the first must open that category's web page.
 */
package de.belvevel.lib.presentation.shoppingcategories

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.home.HomeActivity
import de.belvevel.lib.presentation.shoppingcategories.levelthree.LevelThreeActivity
import de.belvevel.lib.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The level-three category page that the home's category tree opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class CategoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun listsTheCategorysSubcategoriesAndOpensTheirProducts() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(context, SplashActivity::class.java)).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, StartApp.nextScreen(splash)).setup().get()
        val tree = home.findViewById<View>(R.id.homeCategoriesLayoutIncluded).findViewById<RecyclerView>(R.id.recyclerItems)
        // findViewHolderForAdapterPosition gives null until the row is bound, so waitFor retries
        // until row 0 shows "Dog".
        StartApp.waitFor { tree.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { "Dog" in StartApp.texts(it) } }.performClick()

        // the category's page, among what home starts
        val opened = StartApp.waitFor { StartApp.started(home).firstOrNull { it.component?.className == LevelThreeActivity::class.java.name } }
        // the page is shown once its categories have come (the host answers enqueued calls on the network's thread, which may not touch shown views)
        val showing = Robolectric.buildActivity(LevelThreeActivity::class.java, opened).create().start().postCreate(null).resume()
        val page = showing.get()
        val list = page.findViewById<RecyclerView>(R.id.categoryRecycler)
        // More than two items means at least one subcategory row after the two header rows.
        StartApp.waitFor { list.adapter?.itemCount?.takeIf { it > 2 } }
        showing.visible()
        // the stand-in's subcategories of Dog, below the list's two header rows
        val rows = StartApp.waitFor { (2 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.takeIf { it.size == list.adapter!!.itemCount - 2 } }
        // Each row's texts are flattened in order, so exactly one text per subcategory is
        // expected.
        assertEquals(listOf("Dry food", "Toys"), rows.flatMap { StartApp.texts(it) })

        rows[0].performClick()
        val products = StartApp.nextScreen(page)!!
        assertEquals(BaseWebActivity::class.java.name, products.component!!.className)
        // trimEnd('/') keeps a single slash between the base URL and the path.
        assertEquals(StartApp.BASE_URL.trimEnd('/') + "/shop/dog/dry_food", products.getStringExtra("WEB_URL"))
    }
}
