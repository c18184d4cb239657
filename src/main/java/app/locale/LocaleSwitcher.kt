/*
 * Applies a language and country to the app's resources and, outside tests, to the Lokalise SDK.
 * applyDefaultLocale picks the pair from the stored website config once a country is selected, or
 * else from the country that matches the device locale. Both paths go through localeConfiguration
 * into updateLocale.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import app.contextapi.ConfigStore
import com.lokalise.sdk.Lokalise
import java.util.Locale

class LocaleSwitcher(
    private val context: Context,
    private val contextConfigData: ConfigStore,
    private val countryManager: CountryManager,
    private val localeUtil: DeviceLocaleProvider
) {
    /**
     * Applies the locale a single time, without the second pass in updateLocale.
     */
    fun localeConfiguration(language: String, country: String): Configuration {
       return updateLocale(language, country, false)
    }

    fun updateLocale(
        language: String,
        country: String,
        changeAppLocale:Boolean
    ): Configuration {
        // The Lokalise call is skipped only when this property is exactly the string true; an
        // unset property keeps the call.
        val isTestEnv = System.getProperty("isTestEnv") == "true"
        val newLocale = Locale(language, country)
        // The Configuration returned is the one read from the resources here, with the new locale
        // written into it.
        val configuration = context.run {
            val dm = resources.displayMetrics
            val res = resources
            val conf = res.configuration
            conf.locale = newLocale
            res.updateConfiguration(conf, dm)
            conf
        }
        // Applies the locale to the resources a second time
        if (changeAppLocale) {
            context.run {
                val dm = resources.displayMetrics
                val res = resources
                val conf = res.configuration
                conf.locale = newLocale
                res.updateConfiguration(conf, dm)
            }
        }

        if (!isTestEnv) {
            Lokalise.setLocale(language, country, "", context)
        }
        return configuration
    }

    fun applyDefaultLocale(): Configuration {
        // With a selected country, the first listed language is used, and first() throws if the
        // list is empty; otherwise the device locale is matched to a country by language and
        // country.
        val appLocale =  if (countryManager.hasSelectedCountry()) {
            contextConfigData.staticConfig.websites.let { websites ->
                localeConfiguration(websites.languages.first(), websites.region)
            }
        } else {
            val locale = localeUtil.currentLocale()
            val defaultCountry = countryManager.findByLocale(locale.language, locale.country)
            localeConfiguration(defaultCountry.language, defaultCountry.region)
        }
        return appLocale
    }
}
