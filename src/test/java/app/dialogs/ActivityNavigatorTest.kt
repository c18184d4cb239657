/*
 * Drives ActivityNavigator against a Robolectric activity and reads back what it started through
 * the activity's shadow. One test checks that name-based starts refuse unknown and non-activity
 * class names before a real start goes through, and the other checks the alive check before and
 * after finish.
 */
package app.dialogs

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starting a screen by its class name, as the app's routing does, and the alive check before it. */
@RunWith(RobolectricTestRunner::class)
class ActivityNavigatorTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, already taken
     * through create, start and resume by setup().
     */
    private val controller = Robolectric.buildActivity(Activity::class.java).setup()
    private val activity = controller.get()

    @Test
    fun startsOnlyActivitiesAndClearsTheTop() {
        ActivityNavigator.startActivityByName(activity, "no.such.Screen")
        ActivityNavigator.startActivityByName(activity, String::class.java.name)
        // This is null only if neither call above started anything, so both an unknown class name
        // and a class that is not an Activity must be ignored.
        assertNull(shadowOf(activity).nextStartedActivity)

        ActivityNavigator.startActivityByName(activity, Activity::class.java.name)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Activity::class.java.name, started.component?.className)
        // Masking with and keeps only the clear-top bit, so other flags on the intent don't fail
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    @Test
    fun aFinishedOrMissingActivityIsNotAlive() {
        assertTrue(ActivityNavigator.isActivityAlive(activity))
        assertFalse(ActivityNavigator.isActivityAlive(null))
        // After finish() the same object still exists but is finishing, and that alone must make
        // it count as not alive.
        activity.finish()
        assertFalse(ActivityNavigator.isActivityAlive(activity))
    }
}
