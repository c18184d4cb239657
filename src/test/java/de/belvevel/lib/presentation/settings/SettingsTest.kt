/*
 * Checks the settings area under Robolectric. Each settings item is clicked and the intent it
 * starts is inspected, and web items must carry their URL in WEB_URL. The app icon screen is
 * followed through its view model's save state while an icon is chosen and confirmed, and then the
 * package manager shows which launcher alias is enabled. A finished web checkout must raise a
 * rating dialog, and feedback entered there must show up among the requests StartApp.STAND_IN
 * received.
 */
package de.belvevel.lib.presentation.settings

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import java.time.Duration
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.icon.AppIconViewModel
import com.codemybrainsout.ratingdialog.RatingDialog
import de.belvevel.LoggedIn
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.settings.appicon.AppIconActivity
import de.belvevel.lib.ui.SplashActivity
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

/** The settings screen's items open their screens; the app icon screen saves a chosen icon. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class SettingsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun itemsOpenTheirScreens() {
        // A plain Activity is the host that SettingsActivity.start launches from; the started
        // intent is then read from the application's shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SettingsActivity.start(host)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get()
        println("[SettingsActivity] " + StartApp.texts(settings.window.decorView).joinToString(" | "))
        // Clicks the view with the given id and returns the intent it started; the !! fails the
        // test when nothing was started.
        fun press(id: Int): Intent {
            settings.findViewById<View>(id).performClick()
            return StartApp.nextScreen(settings)!!
        }

        val contact = press(R.id.item2)
        assertEquals(BaseWebActivity::class.java.name, contact.component!!.className)
        assertEquals(StartApp.BASE_URL + "contact", contact.getStringExtra("WEB_URL"))
        // Here only the web URL is checked: the base URL followed by info/imprint.
        assertEquals(StartApp.BASE_URL + "info/imprint", press(R.id.item4).getStringExtra("WEB_URL"))
        val consent = press(R.id.item6)
        assertEquals(ConsentSettingsActivity::class.java.name, consent.component!!.className)
        // Building the consent screen from its intent only checks that it sets up without
        // throwing.
        Robolectric.buildActivity(ConsentSettingsActivity::class.java, consent).setup()
        assertEquals(AppIconActivity::class.java.name, press(R.id.content_section).component!!.className)
        // feedback is offered on the shops that the remote flag names only, not on this one
        assertFalse(settings.findViewById<View>(R.id.item3).isShown)
    }

    @Test
    fun appIconSavesTheChosenIcon() {
        val screen = Robolectric.buildActivity(AppIconActivity::class.java, Intent(context, AppIconActivity::class.java)).setup().get()
        // Icon choices are the buttons without a label; the first nine are taken in layout order,
        // so icons[0] and icons[4] depend on that order.
        val icons = StartApp.buttons(screen.window.decorView).filter { it.first.isEmpty() }.take(9)
        // A ViewModelProvider with the same owner returns the view model instance the screen
        // itself uses, so uiState reflects its choices.
        val state = ViewModelProvider(screen)[AppIconViewModel::class.java].uiState

        // choosing the icon already in use leaves nothing to save
        icons[0].second()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(state.value.isSaveEnabled)

        icons[4].second()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(state.value.isSaveEnabled)
        StartApp.buttons(screen.window.decorView).first { it.first == context.getString(R.string.app_icon_set_button) }.second()
        // Advances the looper by one second so that delayed work can show the confirmation dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StartApp.buttons(StartApp.waitFor { ShadowDialog.getLatestDialog() }.window!!.decorView)
            .first { it.first == context.getString(R.string.app_icon_alert_set) }.second()
        shadowOf(Looper.getMainLooper()).idle()
        // After confirming, the chosen icon is the one in use, so saving is off again.
        assertFalse(state.value.isSaveEnabled)
        // the chosen launcher alias of the splash screen is enabled, the default one disabled
        val pm = context.packageManager
        // Each alias must be enabled or disabled as listed and must point at SplashActivity;
        // MATCH_DISABLED_COMPONENTS is needed to find the disabled alias at all.
        for ((alias, enabled) in listOf("dog2" to PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                "catdog1" to PackageManager.COMPONENT_ENABLED_STATE_DISABLED)) {
            val name = ComponentName(context, "de.belvevel.lib.$alias")
            assertEquals(enabled, pm.getComponentEnabledSetting(name))
            assertEquals(SplashActivity::class.java.name,
                pm.getActivityInfo(name, PackageManager.MATCH_DISABLED_COMPONENTS).targetActivity)
        }
    }

    @Test
    fun rateTheAppAfterAnOrderSendsTheFeedback() {
        // the web checkout, opened as the cart opens it, reaches the shop's order confirmation page
        val web = Robolectric.buildActivity(BaseWebActivity::class.java,
            LoggedIn.intentOf { BaseWebActivity.startWebActivity(it, StartApp.BASE_URL + "checkout/preview") }).setup().get()
        val page = web.binding.webview.webView
        page.loadUrl(StartApp.BASE_URL + "checkout/finish")
        // Robolectric's WebView does not run page loads, so onPageFinished is called by hand with
        // the finish URL to drive the app's handling of that page.
        shadowOf(page).webViewClient.onPageFinished(page, page.url)
        // the first order asks for a rating (3 s later); a rating below five stars opens the feedback form
        val dialog = StartApp.waitFor { ShadowDialog.getLatestDialog() as? RatingDialog }
        // Two stars, under five, so submitting goes to the feedback form rather than to a store
        // rating.
        dialog.findViewById<RatingBar>(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)!!.rating = 2f
        dialog.findViewById<EditText>(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)!!.setText("Faster delivery please")
        dialog.findViewById<View>(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit)!!.performClick()
        // JsonNode.path returns a missing node instead of null, so requests without a "path" field
        // are skipped quietly.
        val sent = StartApp.waitFor { StartApp.STAND_IN.received().firstOrNull { it.path("path").asText() == "submitFeedback" } }
        assertEquals("Faster delivery please", sent.path("text").asText())
    }
}
