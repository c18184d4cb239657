package de.belvevel.lib.presentation.onboarding

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.ShopStandIn
import com.facebook.shimmer.ShimmerFrameLayout
import de.belvevel.StartApp
import de.belvevel.lib.presentation.onboarding.dorrilio.OnboardingDorriLioActivity
import de.belvevel.lib.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The pet onboarding: the stand-in's pet types, continue only with a pet chosen, the choice kept; a failed load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class OnboardingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aChosenPetIsKept() {
        val screen = Robolectric.buildActivity(OnboardingDorriLioActivity::class.java, Intent(context, OnboardingDorriLioActivity::class.java)).setup().get()
        StartApp.nextScreen(screen)
        // The first RecyclerView in depth-first order is taken as the pet list, and the first
        // Button as continue; `!!` fails the test if either is missing.
        val pets = find(screen.window.decorView, RecyclerView::class.java)!!
        val next = find(screen.window.decorView, Button::class.java)!!
        println("[OnboardingDorriLioActivity] " + StartApp.texts(screen.window.decorView).joinToString(" | "))

        // no pet chosen: continue stays off
        assertTrue(pets.adapter!!.itemCount > 0)
        assertFalse(next.isEnabled)

        // `findViewHolderForAdapterPosition` returns null for a row that is not laid out, so this
        // needs row 0 to be on screen.
        pets.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(next.isEnabled)
        next.performClick()
        assertEquals(SplashActivity::class.java.name, StartApp.nextScreen(screen)?.component?.className)
        assertNotNull(context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).getString("ONBOARDING_PET_TYPE", null))
    }

    @Test
    fun aFailedLoadEndsTheLoadingState() {
        // the backend can't be reached: the failure dialog shows over the content, not the loading placeholder
        val offline = ShopStandIn.startServer(0).apply { stop() }
        // The server was started on a free port and stopped at once, so its address refuses
        // connections. `commit()` writes synchronously, so the screen built next already sees this
        // URL.
        context.getSharedPreferences("EnvironmentPicker", Context.MODE_PRIVATE).edit().putString("custom_url", offline.baseUrl()).commit()
        val screen = Robolectric.buildActivity(OnboardingDorriLioActivity::class.java, Intent(context, OnboardingDorriLioActivity::class.java)).setup().get()
        StartApp.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(View.INVISIBLE, find(screen.window.decorView, ShimmerFrameLayout::class.java)!!.visibility)
    }

    /**
     * The search is pre-order, so a matching group is returned before its children. It returns
     * null when nothing in the tree matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
