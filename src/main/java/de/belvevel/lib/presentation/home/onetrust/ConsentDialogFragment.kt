/*
 * Shows the details of one cookie category and lets the user switch consent for the optional ones.
 * newInstance stores the category code in the arguments, and onCreateView reads it back and
 * inflates the binding. onViewCreated then fills the view through showPreference and only after
 * that registers the listeners, so setting the switch's initial state does not write consent back.
 * Switch changes go to ConsentManager for the stored code. The two buttons open
 * CookieDescriptionActivity with an SDK or cookies page URL built from the configured base URL and
 * version. The binding exists only between onCreateView and onDestroyView.
 */
package de.belvevel.lib.presentation.home.onetrust

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.contextapi.ConfigStore
import app.consent.BaseConsentFragment
import app.consent.ConsentManager
import app.binding.ScrollSwitchBinding
import de.belvevel.lib.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.locale.CountryManager
import app.core.ConsentPrefs
import app.util2.AdvertisingIdProvider
import javax.inject.Inject

class ConsentDialogFragment : BaseConsentFragment(), CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    @Inject lateinit var oneTrustHelper: ConsentManager
    @Inject lateinit var consentDataProvider: ConsentPrefs
    @Inject lateinit var systemUtil: AdvertisingIdProvider
    @Inject lateinit var countryManager: CountryManager
    @Inject lateinit var contextConfigData: ConfigStore

    private var consentPreference: String? = null
    private var binding: ScrollSwitchBinding? = null

    /** Shows the title of the given cookie category and, for optional ones, its consent switch. **/
    private fun showPreference(pref: String) {
        var title = ""
        context?.apply {
            binding?.run {
                when (pref) {
                    "2" -> {
                        title = resources.getString(R.string.txt_performance_cookies); switchView.visibility = View.VISIBLE
                        switchView.text =
                            resources.getString(R.string.txt_shows_the_information); switchView.isChecked =
                            consentDataProvider.isPerformanceConsent()
                    }
                    "3" -> {
                        title = resources.getString(R.string.rb_Functional_cookies); switchView.visibility = View.VISIBLE
                        switchView.text =
                            resources.getString(R.string.txt_this_switch_is_on_applies_cookies_for_instant_chat_supp); switchView.isChecked =
                            consentDataProvider.isFunctionalConsent()
                    }
                    "4" -> {
                        title = resources.getString(R.string.rb_Targeting_cookies); switchView.visibility = View.VISIBLE
                        switchView.text =
                            resources.getString(R.string.txt_if_on_applies_cookies_help_belvevel_provide_rel); switchView.isChecked =
                            consentDataProvider.isTargetingConsent()
                    }
                    "6" -> {
                        title = resources.getString(R.string.rb_marketing_cookies); switchView.visibility = View.VISIBLE
                        switchView.text =
                            resources.getString(R.string.txt_marketing_allows_to_set_cookies_to_present_our_produ); switchView.isChecked =
                            consentDataProvider.isMarketingConsent()
                    }
                    "1" -> {
                        // Code "1" has no switch. It shows contentLayout instead and leaves the
                        // switch's visibility as the layout defines it.
                        title = resources.getString(R.string.txt_required_cookies); contentLayout.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        }
        binding?.thirdText?.text = title
    }

    /**
     * Only codes "2", "3", "4" and "6" write consent, the same codes for which showPreference
     * shows the switch. Nothing is written while no context is attached or the code is null.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        context?.apply {
            consentPreference?.run {
                when (this) {
                    "2" -> oneTrustHelper.setPerformance(isChecked)
                    "3" -> {
                        // Turning functional consent on or off also passes the new state to
                        // systemUtil.refresh in a coroutine on Dispatchers.Default.
                        oneTrustHelper.setFunctional(isChecked); CoroutineScope(
                        Dispatchers.Default
                    ).launch {
                            systemUtil.refresh(
                                isChecked
                            )
                        }
                    }
                    "4" -> oneTrustHelper.setTargeting(isChecked)
                    "6" -> oneTrustHelper.setExternalMarketing(isChecked)
                    else -> {}
                }
            }
        }
    }

    companion object {
        private const val KEY_CONSENT_PREFERENCE = "KEY_CONSENT_PREFERENCE"

        /**
         * Adds a trailing slash only if there is none, so "base" and "base/" both become "base/"
         * and the path never gets a double slash.
         */
        private fun String.appendSlash() = if (this.endsWith("/")) this else "$this/"
        /**
         * For example, url "base", version "7" and siteID 3 give
         * "base/website/cookies.html?version=7&site_id=3".
         */
        fun getCookiesUrl(url: String, version: String, siteID: Int) =
            "${url.appendSlash()}website/cookies.html?version=$version&site_id=$siteID"
        fun getSdkUrl(url: String, version: String) =
            "${url.appendSlash()}website/sdks_android_de.html?version=$version"

        /**
         * The code goes into the arguments rather than a field, so the platform restores it when
         * it recreates the fragment.
         */
        fun newInstance(pref: String) =
            ConsentDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CONSENT_PREFERENCE, pref)
                }
            }
    }

    /**
     * The click is tracked for both buttons. The page opens only if the static config has a
     * consent page base URL. The first button opens the SDK page with the flag true, and the
     * second opens the cookies page for the current country's site id with the flag false.
     */
    override fun onClick(view: View?) {
        activity?.let {
            when (view?.id) {
                binding?.firstButton?.id -> {
                    Analytics.trackAction("app.consent_dialog.click: show_sdk", null); contextConfigData.staticConfig.apiUrls.consentPageProvider
                        ?.baseUrl?.let { configUrl ->
                            CookieDescriptionActivity.start(it, getSdkUrl(configUrl, contextConfigData.dynamicConfig.version), true)
                        }
                }
                binding?.secondButton?.id -> {
                    Analytics.trackAction("app.consent_dialog.click: show_cookies", null); contextConfigData.staticConfig.apiUrls.consentPageProvider
                        ?.baseUrl?.let { configUrl ->
                        CookieDescriptionActivity.start(it, getCookiesUrl(configUrl,
                            contextConfigData.dynamicConfig.version,
                            countryManager.getCurrentCountry().siteId), false)
                    }
                }

                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The arguments are read before inflating. Without them consentPreference stays null, and
        // showPreference and onCheckedChanged do nothing.
        arguments?.let { consentPreference = it.getString(KEY_CONSENT_PREFERENCE) }
        return ScrollSwitchBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed view. Later callbacks see null
        // and skip their view updates.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        consentPreference?.let { showPreference(it) }
        // This must follow showPreference. Setting isChecked with the listener already attached
        // would call onCheckedChanged and store the current value again.
        binding?.switchView?.setOnCheckedChangeListener(this)
        binding?.firstButton?.setOnClickListener(this)
        binding?.secondButton?.setOnClickListener(this)
    }
}
