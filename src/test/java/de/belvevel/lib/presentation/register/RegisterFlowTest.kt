/*
 * Drives the register screen end to end under Robolectric. Preferences are seeded first so the
 * splash skips onboarding and its dialogs, and the splash then loads the shop config. The test
 * walks each step through one shared input field and a submit button, idling the main looper after
 * every action so that posted UI updates run. After the create-account click it polls until the
 * success dialog appears. Finally it proves the account exists by posting a login straight to
 * StartApp.BASE_URL with HttpURLConnection.
 */
package de.belvevel.lib.presentation.register

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.register.result.RegisterContract
import com.google.android.material.textfield.TextInputLayout
import de.belvevel.StartApp
import de.belvevel.lib.R
import de.belvevel.lib.ui.SplashActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Register: consent, first name, last name, e-mail and password, then the register call against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class RegisterFlowTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun walksTheStepsToANewAccountAndKeepsAShortFirstNameBack() {
        // These keys mark the consent dialog as shown, the app as launched before, onboarding as
        // off and the current country as set; commit writes synchronously, so the splash built
        // below already reads them.
        context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("isConsentDialogShownV2", true).putBoolean("WAS_LAUNCHED", true)
            .putBoolean("SHOW_ONBOARDING", false).putString("CurrentCountry", "Deutschland").commit()
        // Turns off the push notification permission dialog, which would otherwise open on top of
        // the register screen.
        context.getSharedPreferences("PushNotificationPermissionDialog", Context.MODE_PRIVATE).edit()
            .putBoolean("DONT_SHOW_PNS_PERMISSION_DIALOG_ANYMORE", true).commit()
        // the start loads the shop's config from the stand-in
        StartApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java, Intent(context, SplashActivity::class.java)).setup().get())

        // The false argument is the input passed to RegisterContract.createIntent; setup runs the
        // whole lifecycle before the first click.
        val activity = Robolectric.buildActivity(RegisterActivity::class.java, RegisterContract().createIntent(context, false)).setup().get()
        idle()
        // The action button leads from the consent step to the first name step; idle lets that
        // step change run before anything is typed.
        activity.findViewById<Button>(R.id.actionButton).performClick()
        idle()

        // first name: empty or one letter keeps "Next" off, with the length rule's message for the letter
        type(activity.findViewById(R.id.emailInput), "")
        assertFalse(activity.findViewById<Button>(R.id.submitButton).isEnabled)
        type(activity.findViewById(R.id.emailInput), "A")
        assertFalse(activity.findViewById<Button>(R.id.submitButton).isEnabled)
        // The expected error is form_length formatted with 2 and 50, so "A", at one letter, is
        // below the minimum of two.
        assertEquals(context.getString(R.string.form_length, 2, 50), activity.findViewById<TextInputLayout>(R.id.emailLayout).error.toString())
        type(activity.findViewById(R.id.emailInput), "Anna")
        activity.findViewById<Button>(R.id.submitButton).performClick()
        idle()

        // The same input field now takes the last name; submitting moves on to the e-mail and
        // password step.
        type(activity.findViewById(R.id.emailInput), "Tester")
        activity.findViewById<Button>(R.id.submitButton).performClick()
        idle()

        type(activity.findViewById(R.id.emailInput), "anna.tester@example.com")
        type(activity.findViewById(R.id.passwordInput), "Secret123")
        val create = activity.findViewById<Button>(R.id.submitButton)
        // On the last step the submit button's label becomes create_account, which shows the flow
        // really reached it.
        assertEquals(context.getString(R.string.create_account), create.text.toString())
        create.performClick()

        val success = context.getString(R.string.regSuccText)
        // Up to 100 rounds, each sleeping 100 ms of real time for the network thread and then
        // advancing the main looper by 200 ms so that posted responses are handled: at most about
        // 10 s of wall time.
        for (step in 1..100) {
            if (ShadowDialog.getLatestDialog()?.let { success in texts(it.window!!.decorView) } == true) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        // Checked again after the loop, so a timeout fails here instead of passing silently.
        assertTrue(success in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // the stand-in now knows the account: it logs in with the entered password
        assertEquals(200, login("anna.tester@example.com", "Secret123"))
    }

    /**
     * setText fires the field's text watchers; idle runs whatever they post, such as the layout's
     * error and the submit button's enabled state.
     */
    private fun type(field: EditText, text: String) {
        field.setText(text)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Walks the tree depth first and collects the text of every TextView, which includes buttons
     * and edit fields; any other leaf view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reading responseCode sends the request and returns the HTTP status; the test expects 200 for
     * a known account.
     */
    private fun login(email: String, password: String): Int {
        val connection = URL(StartApp.BASE_URL + "account/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"email":"$email","password":"$password"}""".toByteArray()) }
        return connection.responseCode
    }
}
