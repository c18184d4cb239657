package de.belvevel.lib.presentation.home.onetrust

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The consent dialog of a fresh install: adjusting opens the preferences, "only necessary" stores the choice and the start goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class ConsentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun onlyNecessaryIsStoredAndNotAskedAgain() {
        val dialog = Robolectric.buildActivity(ConsentManagementActivity::class.java, Intent(context, ConsentManagementActivity::class.java)).setup().get()

        dialog.findViewById<View>(R.id.cancelButton).performClick()
        assertEquals(ConsentPreferenceActivity::class.java.name, StartApp.nextScreen(dialog)?.component?.className)

        dialog.findViewById<View>(R.id.messageText).performClick()
        val splash = StartApp.nextScreen(dialog)!!
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertTrue(context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).getBoolean("isConsentDialogShownV2", false))
        val next = StartApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java, splash).setup().get())
        assertEquals("de.belvevel.lib.compose.ui.screen.pushnotification.PushConsentActivity", next?.component?.className)
    }
}
