/*
 * Drives the consent screens of a fresh install under Robolectric; no returningUser setup runs
 * here. Each click is followed by StartApp.nextScreen, which returns the intent the activity
 * started. The test also checks the keys written to "BelvevelPreferences". The splash is then
 * built from the dialog's intent to show that the start continues.
 */
package de.belvevel.lib.presentation.home.onetrust

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The consent dialog of a fresh install: adjusting opens the preferences, "only necessary" stores the choice and the start goes on; a choice made in the preferences is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class ConsentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun onlyNecessaryIsStoredAndNotAskedAgain() {
        val dialog = Robolectric.buildActivity(ConsentManagementActivity::class.java, Intent(context, ConsentManagementActivity::class.java)).setup().get()

        // In this dialog, the cancel button is the one that opens the preferences screen.
        dialog.findViewById<View>(R.id.cancelButton).performClick()
        assertEquals(ConsentPreferenceActivity::class.java.name, StartApp.nextScreen(dialog)?.component?.className)

        // Tapping the message text stores "only necessary" and leads on to the splash.
        dialog.findViewById<View>(R.id.messageText).performClick()
        val splash = StartApp.nextScreen(dialog)!!
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertTrue(context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).getBoolean("isConsentDialogShownV2", false))
        // The splash is built from the very intent the dialog started. With consent stored, it
        // continues to the push consent screen, which is named here by class name.
        val next = StartApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java, splash).setup().get())
        assertEquals("de.belvevel.lib.compose.ui.screen.pushnotification.PushConsentActivity", next?.component?.className)

        // the preferences: switching performance on and confirming stores that one choice
        val preferences = Robolectric.buildActivity(ConsentPreferenceActivity::class.java, Intent(context, ConsentPreferenceActivity::class.java)).setup().get()
        // The check below shows that this switch is the performance toggle.
        preferences.findViewById<CompoundButton>(R.id.thirdSwitch).isChecked = true
        preferences.findViewById<View>(R.id.secondButton).performClick()
        assertEquals(SplashActivity::class.java.name, StartApp.nextScreen(preferences)?.component?.className)
        // Polled, because storing the choice can complete after the click returns.
        val stored = StartApp.waitFor { context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).takeIf { it.getBoolean("CONSENT_KEY_PERFORMANCE", false) } }
        // The default here is true, so this passes only if targeting was written as false.
        assertFalse(stored.getBoolean("CONSENT_KEY_TARGETING", true))
    }
}
