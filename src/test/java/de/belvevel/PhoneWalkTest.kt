package de.belvevel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.PetType
import app.core.PetTypePreferences
import de.belvevel.lib.presentation.login.nativelogin.NativeLoginActivity
import de.belvevel.lib.presentation.profile.ProfileActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import de.belvevel.lib.presentation.settings.SettingsActivity
import de.belvevel.lib.presentation.shopselection.ui.ShopSelectionActivity
import de.belvevel.lib.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The screens near the start on a phone of 360 by 740 dp, walked by touch as a user would: each
 * control touched has a size, lies on the screen, and takes the touch (what it opens follows).
 * Robolectric's default graphics: a native-graphics sandbox in the same JVM breaks the next tests'
 * screens (a logged-in home's recommendations never come).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class, qualifiers = "w360dp-h740dp")
class PhoneWalkTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun walksFromTheHomeScreenByTouch() {
        StartApp.returningUser(context)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(context, SplashActivity::class.java)).setup().get()
        val home = open(StartApp.nextScreen(splash))

        // the header's settings button, and the settings' first row
        val settings = open(touch(home, R.id.settings_button), SettingsActivity::class.java)
        touch(settings, R.id.item1, ShopSelectionActivity::class.java)

        // the search bar, then the profile tab's sign-up prompt, whose login screen closes by its button
        touch(home, R.id.search_text, SearchHomeActivity::class.java)
        val profile = open(touch(home, R.id.bottomNavigationProfileItem), ProfileActivity::class.java)
        val login = open(touch(profile, R.id.ctaButton), NativeLoginActivity::class.java)
        touch(login.findViewById<View>(R.id.secondImage))
        assertTrue("the login screen's close button did not close it", login.isFinishing)

        // last, once the home's first requests have answered: the header's pet selector opens its
        // panel, where a pet is chosen
        touch(home, R.id.pet_selector_button)
        val pets = home.findViewById<RecyclerView>(R.id.rv_pets)
        StartApp.waitFor { pets.adapter?.itemCount?.takeIf { it > 1 } }
        shadowOf(Looper.getMainLooper()).idle()
        val dog = StartApp.views(pets).firstOrNull { it is TextView && it.text == "Dog" }?.parent as View?
        assertNotNull("the pet list's Dog is not on the screen", dog)
        touch(dog!!)
        assertEquals(PetType.DOGS, StartApp.waitFor { PetTypePreferences.getPetHome(context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE)) })
    }

    private fun open(intent: Intent?, screen: Class<out Activity>? = null): Activity {
        screen?.let { assertEquals(it.name, intent?.component?.className) }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<out Activity>, intent).setup().get()
    }

    /** Touches the view [id] of [activity] and gives the screen it opens, which must be [screen] where one is named. */
    private fun touch(activity: Activity, id: Int, screen: Class<out Activity>? = null): Intent? {
        touch(activity.findViewById(id))
        val next = StartApp.nextScreen(activity)
        screen?.let { assertEquals("${activity.resources.getResourceEntryName(id)} did not open its screen", it.name, next?.component?.className) }
        return next
    }

    /** A finger's tap at the middle of [view], once the view shows with a size inside the screen. */
    private fun touch(view: View) {
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.toString()
        val window = view.rootView
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        assertTrue("$name has no size", view.isShown && view.width > 0 && view.height > 0)
        assertTrue("$name lies off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
