/*
 * Drives ShopSelectionActivity, whose shops are buttons labelled with their host names. Clicking
 * the current shop shows no dialog. Another shop asks for confirmation, after which home is
 * started and the CurrentCountry preference holds the new country's name.
 */
package de.belvevel.lib.presentation.shopselection

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import de.belvevel.StartApp
import de.belvevel.lib.presentation.shopselection.ui.ShopSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Switching the shop: the chosen country is stored, its config loaded, and home opens again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class ShopSelectionTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun anotherShopIsChosenAfterConfirming() {
        val screen = Robolectric.buildActivity(ShopSelectionActivity::class.java, Intent(context, ShopSelectionActivity::class.java)).setup().get()
        // Idling first runs posted work, so the shop list is filled before its buttons are read.
        shadowOf(Looper.getMainLooper()).idle()
        val shops = StartApp.buttons(screen.window.decorView)
        println("[ShopSelectionActivity] " + shops.joinToString(" | ") { it.first })

        // the current shop is not chosen again
        shops.first { it.first.contains("petshop-de.example") }.second()
        shadowOf(Looper.getMainLooper()).idle()
        // A null means no dialog has been shown at all in this test.
        assertNull(ShadowDialog.getLatestDialog())

        shops.first { it.first.contains("petshop-be.example") }.second()
        shadowOf(Looper.getMainLooper()).idle()
        // waitFor covers a dialog that only appears after pending work has run.
        val confirm = StartApp.waitFor { ShadowDialog.getLatestDialog() }
        StartApp.buttons(confirm.window!!.decorView).first { it.first == "OK" }.second()

        assertEquals("de.belvevel.lib.presentation.home.HomeActivity", StartApp.nextScreen(screen)?.component?.className)
        // What is stored is the country's name, "Belgique", not the shop's host.
        assertEquals("Belgique", context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).getString("CurrentCountry", null))
    }
}
