/*
 * Switches the app to a newly chosen country. onCountrySelected first applies the country to the
 * country store, locale, context config, survey parameters, tracker, logo loader and Tealium
 * tracking. It then clears the state left from the previous session and finally records the choice
 * as an analytics action. Within applyCountry, the country is stored on CountryManager before the
 * other services are reconfigured.
 */
package app.core3

import analytics.tealium.TealiumManager
import android.content.SharedPreferences
import androidx.core.content.edit
import ixnobex.IxnobexLogoLoader
import app.cart.ShoppingCart
import app.contextapi.ContextConfigLoader
import app.contracts.DataSourceFactory
import app.contracts.Startable
import app.core.PetTypePreferences
import app.locale.CountryManager
import app.locale.CountryValues
import app.locale.LocaleSwitcher
import app.remoteconfig2.FeatureConfig
import app.melvarel.MelvarelEventTracker
import app.survey.SurveyHelper
import app.analytics.Analytics
import app.url.EnvironmentPicker

class CountrySelectionHandler(
    private val countryManager: CountryManager,
    private val contextConfigController: ContextConfigLoader,
    private val sharedPreferences: SharedPreferences,
    private val shoppingCart: ShoppingCart,
    private val sidCookieUtil: DataSourceFactory,
    private val ixnobexLogoUtil: IxnobexLogoLoader,
    private val melvarelApiHelper: MelvarelEventTracker,
    private val surveyHelper: SurveyHelper,
    private val customBackendUrlManager: EnvironmentPicker,
    private val localeManager: LocaleSwitcher,
    private val environmentHelper: RouterHandler,
    private val remoteConfig: FeatureConfig,
    private val tealiumConfigurator: TealiumManager,
    private val appCookieUtils: Startable,
) {
    /**
     * Drops state held over from the previous country: the cart contents, the stored campaign id
     * and the pet-type search ext id. It then stops the Startable cookie service.
     */
    private fun clearSessionData() {
        shoppingCart.clear()
        sharedPreferences.edit {
            // On a SharedPreferences editor, passing null to putString removes the key.
            putString("PREF_CAMPAIGN_ID", null)
        }
        PetTypePreferences.clearSearchExtId(sharedPreferences)
        appCookieUtils.stop()
    }

    private fun logCountrySelection(country: CountryValues) {
        // The label carries the picked domain, so each country shows up as its own action name.
        Analytics.trackAction("app.domain_picker.click: ${country.domain}", null)
    }

    private fun applyCountry(country: CountryValues) {
        countryManager.setCurrentCountry(country)
        localeManager.localeConfiguration(country.language, country.region)
        // Reloads context config for the current environment and any custom backend URL that has
        // been set.
        contextConfigController.initialize(
            environmentHelper.environment,
            customBackendUrlManager.getCustomUrl(),
        )
        surveyHelper.setParameter("siteId", country.siteId.toString())
        melvarelApiHelper.onSiteSelected()
        ixnobexLogoUtil.loadLogo()
        // Tracking is on only when remote config marks this site id as a Tealium site. The scope's
        // current value must be a String, or the cast throws ClassCastException.
        tealiumConfigurator.setTrackingEnabled(
            remoteConfig.isTealiumSite(country.siteId),
            sidCookieUtil.scope.value as String,
        )
    }

    /**
     * Runs in a fixed order: apply the new country, then clear old session data, then log the
     * choice.
     */
    fun onCountrySelected(countrySelected: CountryValues) {
        applyCountry(countrySelected)
        clearSessionData()
        logCountrySelection(countrySelected)
    }
}
