package de.belvevel.lib.presentation.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import de.belvevel.StartApp
import de.belvevel.lib.R
import de.belvevel.lib.presentation.login.nativelogin.NativeLoginActivity
import de.belvevel.lib.presentation.profile.ProfileActivity
import de.belvevel.lib.ui.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Native login from the logged-out profile: an invalid e-mail and a wrong password are refused, the stand-in's account logs in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class NativeLoginTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() {
        StartApp.returningUser(context)
        // the start loads the shop's config from the stand-in
        StartApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java, Intent(context, SplashActivity::class.java)).setup().get())
    }

    @Test
    fun logsInFromTheProfileAfterAWrongPassword() {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent(context, ProfileActivity::class.java)).setup().get()
        assertFalse(profile.sessionController.isLoggedIn())

        var login = openLogin(profile)
        type(login, R.id.firstInput, "test@example")
        assertEquals(context.getString(R.string.invalid_email), login.findViewById<TextInputLayout>(R.id.inputLayout).error.toString())
        assertFalse(login.findViewById<Button>(R.id.formFirstButton).isEnabled)

        type(login, R.id.firstInput, "test@example.com")
        type(login, R.id.secondInput, "wrong")
        login.findViewById<Button>(R.id.formFirstButton).performClick()
        val wrong = context.getString(R.string.invalid_user_credentials)
        waitFor { ShadowDialog.getLatestDialog()?.let { wrong in StartApp.texts(it.window!!.decorView) } == true }
        assertFalse(profile.sessionController.isLoggedIn())

        login = openLogin(profile)
        type(login, R.id.firstInput, "test@example.com")
        type(login, R.id.secondInput, "test1234")
        login.findViewById<Button>(R.id.formFirstButton).performClick()
        waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(profile.sessionController.isLoggedIn())
    }

    /** The logged-out profile's sign-up prompt opens the shop's login screen. */
    private fun openLogin(profile: ProfileActivity): NativeLoginActivity {
        StartApp.buttons(profile.binding.signUpPrompt).single().second()
        val intent = shadowOf(profile.application).nextStartedActivity
        assertEquals(NativeLoginActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(NativeLoginActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        for (step in 1..100) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertTrue(done())
    }
}
