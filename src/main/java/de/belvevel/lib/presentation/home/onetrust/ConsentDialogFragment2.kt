/*
 * Shows a consent settings screen. Four switches write each consent category to the consent
 * manager as they change. Two buttons either accept everything or keep the current choices, then
 * finish the host activity and start the splash screen. Stored consent sets the switches when the
 * view is created and on every resume, and it also describes the current choices in click
 * analytics. Icons and a label open a description screen for one category. The binding exists only
 * between onCreateView and onDestroyView, and handlers reach views through safe calls.
 */
package de.belvevel.lib.presentation.home.onetrust

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.analytics.Analytics
import consent.ConsentFragmentBase
import app.consent.ConsentManager
import app.core.ConsentPrefs
import app.binding.SettingsBinding
import de.belvevel.lib.ui.SplashActivity
import javax.inject.Inject
import tracking3.TrackingEventData
import tracking3.TrackingManager

class ConsentDialogFragment2 : ConsentFragmentBase(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Non-null only while the view exists, and cleared in onDestroyView so the fragment does not
     * keep the old view hierarchy.
     */
    private var binding: SettingsBinding? = null

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var oneTrustHelper: ConsentManager

    @Inject
    lateinit var consentDataProvider: ConsentPrefs

    /**
     * Matches the changed switch to its category, writes the new state to the consent manager and
     * sends a consent tracking event. The context check skips all of this once the fragment is
     * detached.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (context == null) return

        when (buttonView?.id) {
            binding?.thirdSwitch?.id -> {
                oneTrustHelper.setPerformance(isChecked)
                trackingManager.track(TrackingEventData.ConsentEventData())
            }
            binding?.secondSwitch?.id -> {
                oneTrustHelper.setFunctional(isChecked)
                trackingManager.track(TrackingEventData.ConsentEventData())
            }
            binding?.fourthSwitch?.id -> {
                oneTrustHelper.setTargeting(isChecked)
                trackingManager.track(TrackingEventData.ConsentEventData())
            }
            binding?.firstSwitch?.id -> {
                oneTrustHelper.setExternalMarketing(isChecked)
                trackingManager.track(TrackingEventData.ConsentEventData())
            }
        }
    }
    /**
     * Builds the consent analytics context from a fixed click type plus one info string that lists
     * the four categories in a set order. For example, performance on, functional off, targeting
     * on and external marketing off gives "performance: yes|functional: no|targeting:
     * yes|externalMarketing: no".
     */
    private fun buildConsentContextData(
        isPerformanceAccepted: Boolean,
        isFunctionalAccepted: Boolean,
        isTargetingAccepted: Boolean,
        isExternalAdvertisingAccepted: Boolean
    ): Map<String, String> = HashMap<String, String>().apply {
        put("app.click.type", "consent")
        put(
            "app.click.info",
            buildString {
                append("performance: ")
                append(isPerformanceAccepted.yesNo())
                append("|functional: ")
                append(isFunctionalAccepted.yesNo())
                append("|targeting: ")
                append(isTargetingAccepted.yesNo())
                append("|externalMarketing: ")
                append(isExternalAdvertisingAccepted.yesNo())
            }
        )
    }

    /**
     * Describes the consent stored in the prefs, not the switch positions. Returns null when the
     * fragment has no context, and that null is passed on as the analytics context.
     */
    private fun buildCurrentContextData(): Map<String, String>? = context?.let {
        buildConsentContextData(
            isPerformanceAccepted = consentDataProvider.isPerformanceConsent(),
            isFunctionalAccepted  = consentDataProvider.isFunctionalConsent(),
            isTargetingAccepted   = consentDataProvider.isTargetingConsent(),
            isExternalAdvertisingAccepted = consentDataProvider.isMarketingConsent()
        )
    }

    private fun Boolean.yesNo(): String = if (this) "yes" else "no"

    /**
     * Returns early without an activity, since every branch needs one to finish it or to start
     * another screen.
     */
    override fun onClick(view: View?) {
        val activity = this.activity ?: return

        when (view?.id) {
            // Reports every category as accepted directly instead of reading the prefs back after
            // acceptAll.
            binding?.firstButton?.id -> {
                oneTrustHelper.acceptAll()
                trackingManager.track(TrackingEventData.ConsentEventData())
                Analytics.trackAction(
                    "app.consent_dialog.click: accept_all",
                    buildConsentContextData(
                        isPerformanceAccepted = true,
                        isFunctionalAccepted = true,
                        isTargetingAccepted = true,
                        isExternalAdvertisingAccepted = true
                    )
                )
                // The host activity is finished and the splash screen is started from it.
                activity.finish()
                SplashActivity.start(activity)
            }
            binding?.secondButton?.id -> {
                // Keeps the choices the switches already wrote, and analytics reads them back from
                // the prefs.
                oneTrustHelper.refresh()
                trackingManager.track(TrackingEventData.ConsentEventData())
                Analytics.trackAction(
                    "app.consent_dialog.click: confirm_selection",
                    buildCurrentContextData()
                )
                activity.finish()
                SplashActivity.start(activity)
            }
            // Each remaining branch logs a click without context data and opens the description
            // screen with that category's key, leaving consent unchanged.
            binding?.secondLabel?.id -> {
                Analytics.trackAction("app.consent_dialog.click: necessary", null)
                ConsentDescriptionActivity.start(activity, "1")
            }
            binding?.thirdIcon?.id -> {
                Analytics.trackAction("app.consent_dialog.click: performance", null)
                ConsentDescriptionActivity.start(activity, "2")
            }
            binding?.secondIcon?.id -> {
                Analytics.trackAction("app.consent_dialog.click: functional", null)
                ConsentDescriptionActivity.start(activity, "3")
            }
            binding?.fourthIcon?.id -> {
                Analytics.trackAction("app.consent_dialog.click: targeting", null)
                ConsentDescriptionActivity.start(activity, "4")
            }
            binding?.firstIcon?.id -> {
                Analytics.trackAction("app.consent_dialog.click: externalMarketing", null)
                ConsentDescriptionActivity.start(activity, "6")
            }
        }
    }

    /**
     * Uses the same switch-to-category pairing as onCheckedChanged, and does nothing without a
     * context or binding.
     */
    private fun syncSwitches() {
        if (context == null) return
        binding?.thirdSwitch?.isChecked = consentDataProvider.isPerformanceConsent()
        binding?.secondSwitch?.isChecked = consentDataProvider.isFunctionalConsent()
        binding?.fourthSwitch?.isChecked = consentDataProvider.isTargetingConsent()
        binding?.firstSwitch?.isChecked = consentDataProvider.isMarketingConsent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A switch whose value changes here fires onCheckedChanged, because listeners are attached
        // by this point.
        syncSwitches()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Synced before the listeners are attached, so the initial state neither calls the consent
        // setters nor sends tracking events.
        syncSwitches()

        binding?.apply {
            firstButton.setOnClickListener(this@ConsentDialogFragment2)
            secondButton.setOnClickListener(this@ConsentDialogFragment2)
            secondLabel.setOnClickListener(this@ConsentDialogFragment2)
            fourthIcon.setOnClickListener(this@ConsentDialogFragment2)
            firstIcon.setOnClickListener(this@ConsentDialogFragment2)
            thirdIcon.setOnClickListener(this@ConsentDialogFragment2)
            secondIcon.setOnClickListener(this@ConsentDialogFragment2)
            thirdSwitch.setOnCheckedChangeListener(this@ConsentDialogFragment2)
            secondSwitch.setOnCheckedChangeListener(this@ConsentDialogFragment2)
            fourthSwitch.setOnCheckedChangeListener(this@ConsentDialogFragment2)
            firstSwitch.setOnCheckedChangeListener(this@ConsentDialogFragment2)
        }
    }

    companion object Factory {
        fun create(): ConsentDialogFragment2 = ConsentDialogFragment2()
    }
}
