package de.belvevel.lib.feature.reorder

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.belvevel.LoggedIn
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.feature.reorder.ui.presentation.ReorderVariantActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reorder: the stand-in's products to buy again, one of them added to the cart from its card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class ReorderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun listsTheStandInsProductsAndAddsOneToTheCart() {
        LoggedIn.customer()
        val reorder = Robolectric.buildActivity(ReorderVariantActivity::class.java, LoggedIn.intentOf { ReorderVariantActivity.start(it) }).setup().get()
        val shown = StartApp.waitFor { LoggedIn.laidOut(reorder); StartApp.texts(reorder.window.decorView).takeIf { "Adult chicken dry food" in it } }
        println("[ReorderVariantActivity] " + shown.joinToString(" | "))
        assertTrue(shown.toString(), "Adult chicken dry food" in shown)
        // the toolbar's switch between grid and list is an icon of 24 dp
        assertEquals(24 * reorder.resources.displayMetrics.density, LoggedIn.tagged(reorder, "iv_gridView").single().size.width.toFloat())

        // its card's cart button puts the article in the stand-in's cart, which the cart badge counts
        LoggedIn.press(reorder, "cart_button")
        val nav = reorder.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        StartApp.waitFor { nav.getBadge(R.id.bottomNavigationCartItem)?.number?.takeIf { it == 1 } }
    }
}
