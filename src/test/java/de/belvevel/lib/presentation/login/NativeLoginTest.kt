package de.belvevel.lib.presentation.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import account.AccountContent
import app.analytics.UserPrefs
import com.google.android.material.textfield.TextInputLayout
import de.belvevel.LoggedIn
import de.belvevel.StartApp
import de.belvevel.lib.R
import de.belvevel.lib.presentation.home.HomeActivity
import de.belvevel.lib.presentation.login.nativelogin.NativeLoginActivity
import de.belvevel.lib.presentation.login.web.SSOLoginActivity
import de.belvevel.lib.presentation.profile.ProfileActivity
import de.belvevel.lib.presentation.settings.SettingsActivity
import de.belvevel.lib.ui.SplashActivity
import de.belvevel.web.ZappWebview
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

/**
 * Native login from the logged-out profile: an invalid e-mail and a wrong password are refused, the stand-in's account
 * logs in, each attempt reporting the device's fingerprint; the checkout's web login exchanges the login page's code for tokens; logout from the profile's settings.
 */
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
        val reports = { StartApp.STAND_IN.received().count { it.path("path").asText() == "garsatia/fingerprint" } }
        val before = reports()
        // the fingerprint SDK reports at most once a second, and the start has just reported
        Thread.sleep(1000)
        login.findViewById<Button>(R.id.formFirstButton).performClick()
        // a login attempt reports the device's fingerprint to the fraud check
        waitFor { reports() > before }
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

    @Test
    fun logsInOnTheCheckoutsWebLogin() {
        // a checkout page that asks for a login opens the web login (BaseWebActivity.onFlag)
        val sso = Robolectric.buildActivity(SSOLoginActivity::class.java, LoggedIn.intentOf { SSOLoginActivity.startForResult(it, false, "checkout", 222) }).setup().get()
        val web = sso.findViewById<WebView>(R.id.web_view)
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page, page.startsWith(StartApp.BASE_URL + "login"))
        // the host's web view loads no page: as the login page would, it sets the login server's session cookie
        // and redirects to the app with a code and the state it was given
        CookieManager.getInstance().setCookie(StartApp.BASE_URL, "KEYCLOAK_SESSION=web; Path=/")
        val state = Regex("state=([^&]+)").find(page)!!.groupValues[1]
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, StartApp.BASE_URL + "app/redirect?code=web-login&state=$state"))
        waitFor { sso.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(sso).resultCode)
        assertTrue(sso.sessionController.isLoggedIn())
    }

    @Test
    fun logsOutFromTheProfilesSettings() {
        // the device's push subscription at the stand-in (site.json), valid for another day
        val push = UserPrefs(context).apply { setFirebaseToken("device-of-the-test-account"); setPnsSubscriptionTime("${System.currentTimeMillis() + 86_400_000}") }
        LoggedIn.customer()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, LoggedIn.intentOf { ProfileActivity.launch(it, AccountContent.Overview) }).setup().get()
        assertEquals(StartApp.BASE_URL + "account/overview", shadowOf(profile.binding.webview.webView).lastLoadedUrl)
        shadowOf(profile).clickMenuItem(R.id.action_settings)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(profile.application).nextStartedActivity).setup().get()
        // the hidden web view opens the shop's logout page, which the host's web view reports loaded
        val logoutPage = shadowOf(settings.findViewById<ZappWebview>(R.id.webview).webView)
        logoutPage.performSuccessfulPageLoadClientCallbacks()
        settings.findViewById<View>(R.id.item5).performClick()
        assertEquals(StartApp.BASE_URL + "logout", logoutPage.lastLoadedUrl)
        assertEquals(HomeActivity::class.java.name, StartApp.nextScreen(settings)!!.component!!.className)
        assertFalse(settings.sessionController.isLoggedIn())
        // the stand-in ended the push subscription, and the app marked it expired
        waitFor { push.getPnsSubscriptionTime().toLong() <= System.currentTimeMillis() }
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
