/*
 * Presents the consent prompt, which offers three choices. The confirm button accepts all, the
 * message text rejects all, and the cancel button opens settings. Accept and reject store the
 * choice, send a consent tracking event and an analytics action, then finish this screen and start
 * the splash screen. The settings option opens the preference screen and leaves this prompt open.
 * Back just finishes.
 */
package de.belvevel.lib.presentation.home.onetrust

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.analytics.Analytics
import app.binding.ScrollButtonsBinding
import com.belvevel.base.activities.BottomNavType
import app.consent.ConsentManager
import de.belvevel.lib.ui.SplashActivity
import tracking3.TrackingEventData
import tracking3.TrackingManager

/**
 * This activity is responsible for initialization, display and all the logic related to
 * gdpr consent management popup.
 */
class ConsentManagementActivity : ConsentManagementActivityBase(BottomNavType.NoBottomNavType, false), View.OnClickListener {

    private lateinit var binding: ScrollButtonsBinding

    /**
     * Both fields must be assigned before onClick runs; reading either one while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackingManager: TrackingManager
    lateinit var oneTrustHelper: ConsentManager

    /**
     * Builds the analytics click info. All four categories share one answer, so true gives
     * "performance: yes|functional: yes|targeting: yes|externalMarketing: yes".
     */
    private fun buildClickInfo(isAccepted: Boolean): Map<String, String> {
        return hashMapOf<String, String>().apply {
            put("app.click.type", "consent")
            put("app.click.info", "performance: ${yesNo(isAccepted)}|functional: ${yesNo(isAccepted)}|targeting: ${yesNo(isAccepted)}|externalMarketing: ${yesNo(isAccepted)}")
        }
    }

    private fun yesNo(accepted: Boolean) = if (accepted) "yes" else "no"

    /**
     * Copies the base context data, adds section and page type, and passes the prompt's subsection
     * path to putSubsections before returning the map.
     */
    override fun buildAdobeContextData(trackingName: String) = super.buildAdobeContextData(trackingName).toMutableMap().apply {
        this["app.page.section"] = "consent"
        this["app.page.pagetype"] = "consent"
        adobeTracking.putSubsections(this, "/consent/home (1)")
    }

    override fun getAdobeTrackingName(): String = "app.consent_dialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScrollButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.confirmButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        binding.messageText.setOnClickListener(this)

        // Back closes the prompt without storing a choice and without starting the splash screen.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.confirmButton.id -> {
                // The consent is stored before any tracking fires. This screen finishes before the
                // splash screen starts.
                oneTrustHelper.acceptAll()
                trackingManager.track(TrackingEventData.ConsentEventData())
                Analytics.trackAction(
                    "app.consent_dialog.click: accept_all",
                    buildClickInfo(true)
                )
                finish()
                SplashActivity.start(this)
            }
            // The message text serves as the reject-all option, tracked as only_necessary.
            binding.messageText.id -> {
                oneTrustHelper.rejectAll()
                trackingManager.track(TrackingEventData.ConsentEventData())

                Analytics.trackAction(
                    "app.consent_dialog.click: only_necessary",
                    buildClickInfo(false)
                )
                finish()
                SplashActivity.start(this)
            }

            // Stores and tracks no consent here. The prompt is not finished, so it remains below
            // the preference screen.
            binding.cancelButton.id -> {
                Analytics.trackAction("app.consent_dialog.click: adjust_cookie_settings", null)
                ConsentPreferenceActivity.launch(this)
            }
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ConsentManagementActivity::class.java))
        }
    }
}
