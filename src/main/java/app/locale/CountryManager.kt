/*
 * Holds the country catalogue for whichever brand AdvertisingIdProvider reports as enabled, and
 * resolves which country is current. Construction builds the list and then the default country,
 * and lookups by name or locale fall back to that default. The current country comes from the
 * in-memory selection, then the stored "CurrentCountry" preference, then the device locale.
 * setCurrentCountry updates both the selection and the preference and reports the site id to
 * Analytics.
 */
package app.locale

import android.content.SharedPreferences
import app.analytics.Analytics
import app.util2.AdvertisingIdProvider

class CountryManager(
    private val localeUtil: DeviceLocaleProvider,
    private val systemUtil: AdvertisingIdProvider,
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Built once in init; later lookups search this list, while buildCountryList returns a new
     * list on each call.
     */
    private lateinit var countryList: List<CountryValues>
    /**
     * Fallback for every lookup that finds nothing, so it must be assigned before any findBy call
     * reads it.
     */
    private lateinit var defaultCountry: CountryValues
    /**
     * Takes precedence over the stored preference; null until setCurrentCountry is called.
     */
    private var selectedCountry: CountryValues? = null

    init {
        initCountries()
    }

    private fun initCountries() {
        countryList = buildCountryList()
        // Sets the first entry as a provisional default, because getCurrentCountry may call
        // findByName or findByLocale, which read defaultCountry; without it the lateinit access
        // would throw during construction.
        defaultCountry = countryList[0]
        // Replaces the provisional value with the stored or locale-derived country, so later
        // failed lookups return that country instead of the first entry.
        defaultCountry = getCurrentCountry()
    }

    /**
     * Matches the country display string exactly, not region or language; a null or unknown name
     * gives defaultCountry.
     */
    fun findByName(name: String?): CountryValues {
        return countryList.find { it.country == name } ?: defaultCountry
    }

    fun findByLocale(language: String, region: String): CountryValues {
        // Special cases: Dutch in Belgium and French in Switzerland
        if (language == "nl" && region == "BE") {
            // Region BE alone would pick Belgique, whose language is fr, so Dutch speakers in
            // Belgium are sent to the Nederland entry instead.
            return findByName("Nederland")
        } else if (language == "fr" && region == "CH") {
            // Region CH would pick Schweiz first. The secondary list has no "Suisse (fr)", so
            // there this returns defaultCountry.
            return findByName("Suisse (fr)")
        }
        // Region wins over language, and an empty region never matches, so International is
        // reachable only by language. Example: de/AT gives Österreich; en/US finds no US region
        // and returns the first "en" entry, which is International in the primary list and United
        // Kingdom in the secondary.
        return countryList.find { it.region == region && region.isNotEmpty() }
            ?: countryList.find { it.language == language }
            ?: defaultCountry
    }

    /**
     * Hardcoded list of countries.
     */
    fun buildCountryList(): List<CountryValues> {
        // The primary flag is checked first, so it wins when both are set. Entry order matters:
        // index 0 becomes the provisional default, and the language fallback returns the first
        // match.
        return if (systemUtil.primaryBrandEnabled) {

            // primary brand countries
            listOf(
                CountryValues(2,  "International", "petshop-com.example",ResourceIds.flag_com, "en", ""),
                CountryValues(33,  "Österreich", "petshop-at.example",ResourceIds.flag_at, "de", "AT", "Osterreich"),
                CountryValues(2,  "Босна и Херцеговина", "petshop-com.example", ResourceIds.flag_ba, "en", "BA", "Bosna i Hercegovina"),
                CountryValues(20,  "Eesti", "petboutique-ru.example",ResourceIds.flag_ee, "ru", "EE"),
                CountryValues(2,  "Kosova", "petshop-com.example",ResourceIds.flag_xk, "en", "XK"),
                CountryValues(20,  "Latvija", "petboutique-ru.example",ResourceIds.flag_lv, "ru", "LV"),
                CountryValues(20,  "Lietuva", "petboutique-ru.example",ResourceIds.flag_lt, "ru", "LT"),
                CountryValues(4,  "Luxembourg", "petshop-fr.example",ResourceIds.flag_lu, "fr", "LU"),
                CountryValues(2,  "M\u0430\u043a\u0435\u0434\u043e\u043d\u0438\u0458\u0430", "petshop-com.example", ResourceIds.flag_mk, "en", "MK", "Makedoniya"),
                CountryValues(31,  "Norge", "petshop-no.example",ResourceIds.flag_no, "no", "NO"),
                CountryValues(2, "Србија", "petshop-com.example", ResourceIds.flag_rs, "en", "RS", "Srbija"),
                CountryValues(14,  "Belgique", "petshop-be.example",ResourceIds.flag_be, "fr", "BE"),
                CountryValues(25,  "Schweiz", "petshop-ch.example",ResourceIds.flag_ch_de, "de", "CH", "Schweiz"),
                CountryValues(25,  "Suisse (fr)", "petshop-ch.example",ResourceIds.flag_ch_fr, "fr", "CH", "Schweiz (fr)"),
                CountryValues(16,  "Česká republika", "petmarket-cz.example",ResourceIds.flag_cz, "cs", "CZ", "Ceska republika"),
                CountryValues(1,  "Deutschland", "petshop-de.example", ResourceIds.flag_de,"de", "DE"),
                CountryValues(21,  "Danmark", "petshop-dk.example",ResourceIds.flag_dk, "da", "DK"),
                CountryValues(15,  "España", "petshop-es.example",ResourceIds.flag_es, "es", "ES"),
                CountryValues(18,  "Finland", "petshop-fi.example",ResourceIds.flag_fi, "fi", "FI"),
                CountryValues(4,  "France", "petshop-fr.example",ResourceIds.flag_fr, "fr", "FR"),
                CountryValues(3,  "United Kingdom", "petshop-uk.example",ResourceIds.flag_gb, "en", "GB"),
                CountryValues(11,  "Ireland", "petshop-ie.example",ResourceIds.flag_ie, "en", "IE"),
                CountryValues(12,  "Italia", "petshop-it.example",ResourceIds.flag_it, "it", "IT"),
                CountryValues(7,  "Nederland", "petshop-nl.example",ResourceIds.flag_nl, "nl", "NL"),
                CountryValues(8,  "Polska", "petshop-pl.example",ResourceIds.flag_pl, "pl", "PL"),
                CountryValues(26,  "Sverige", "petshop-se.example",ResourceIds.flag_se, "sv", "SE"),
                CountryValues(30,  "България", "petshop-bg.example",ResourceIds.flag_bg,"bg",  "BG", "Bulgaria"),
                CountryValues(22,  "Magyarország", "petshop-hu.example",ResourceIds.flag_hu, "hu", "HU"),
                CountryValues(29,  "Hrvatska", "petshop-hr.example",ResourceIds.flag_hr, "hr", "HR"),
                CountryValues(32,  "Ελλάδα", "petshop-gr.example",ResourceIds.flag_gr, "el", "GR", "Ellada"),
                CountryValues(28,  "Portugal", "petshop-pt.example",ResourceIds.flag_pt, "pt", "PT"),
                CountryValues(24,  "România", "petshop-ro.example",ResourceIds.flag_ro, "ro", "RO"),
                CountryValues(19,  "Slovensko", "petmarket-sk.example",ResourceIds.flag_sk, "sk", "SK"),
                CountryValues(23,  "Slovenija", "petmarket-si.example",ResourceIds.flag_si, "sl", "SI")
            )
        } else if (systemUtil.secondaryBrandEnabled) {
            // Only the Czech entry here has its own sortingName; the others sort by their display
            // name.
            listOf(
                CountryValues(103,  "United Kingdom", "animalstore-uk.example",ResourceIds.flag_gb, "en", "GB"),
                CountryValues(101,  "Deutschland", "animalstore-de.example", ResourceIds.flag_de,"de", "DE"),
                CountryValues(104,  "France", "animalstore-fr.example",ResourceIds.flag_fr, "fr", "FR"),
                CountryValues(107,  "Nederland", "animalstore-nl.example",ResourceIds.flag_nl, "nl", "NL"),
                CountryValues(108,  "Polska", "animalstore-pl.example",ResourceIds.flag_pl, "pl", "PL"),
                CountryValues(112,  "Italia", "animalstore-it.example",ResourceIds.flag_it, "it", "IT"),
                CountryValues(114,  "Belgique", "animalstore-be.example",ResourceIds.flag_be, "fr", "BE"),
                CountryValues(115,  "España", "animalstore-es.example",ResourceIds.flag_es, "es", "ES"),
                CountryValues(116,  "Česká republika", "animalstore-cz.example",ResourceIds.flag_cz, "cs", "CZ", "Ceska republika"),
                CountryValues(118,  "Finland", "animalstore-fi.example",ResourceIds.flag_fi, "fi", "FI"),
                CountryValues(121,  "Danmark", "animalstore-dk.example",ResourceIds.flag_dk, "da", "DK"),
                CountryValues(125,  "Schweiz", "animalstore-ch.example",ResourceIds.flag_ch, "de", "CH"),
                CountryValues(126,  "Sverige", "animalstore-se.example",ResourceIds.flag_se, "sv", "SE")
            )
        } else {
            // Runs from init through buildCountryList, so constructing a manager fails when
            // neither brand flag is set.
            throw IllegalStateException(
                "Neither petshop nor animalstore app - which countries to create?"
            )
        }
    }

    fun getCurrentCountry() : CountryValues {
        // A selection made in this instance skips the preference and locale lookups entirely.
        return selectedCountry ?: run {
            // The "" default means a missing key and a stored empty string both take the locale
            // path.
            val currentCountry: String? = sharedPreferences.getString("CurrentCountry", "")
            if (currentCountry.isNullOrEmpty()) {
                // try to find from Android device settings
                val locale = localeUtil.currentLocale()

                // Uses the device locale's language and country codes, e.g. "fr" and "CH".
                return findByLocale(locale.language, locale.country)
            }
            // A stored name that is not in the current list falls back to defaultCountry.
            return findByName(currentCountry)
        }
    }

    fun hasDomain(host: String): Boolean
    {
        // The destructured third component is domain, and it must equal host exactly.
        return countryList.stream().anyMatch { (_, _, domain) -> domain == host }
    }

    fun hasSelectedCountry(): Boolean {
        // Since country is non-null, any selection counts as chosen; otherwise the stored
        // preference must be non-empty.
        return !(selectedCountry?.country ?: sharedPreferences.getString("CurrentCountry", ""))
            .isNullOrEmpty()
    }

    fun setCurrentCountry(value: CountryValues?) {
        selectedCountry = value
        // Storing null through SharedPreferences removes the key, so hasSelectedCountry turns
        // false. apply writes the change in the background.
        sharedPreferences.edit().putString("CurrentCountry", value?.country).apply()
        value?.let {
            // Reports the site id only for a non-null country; clearing the selection leaves the
            // user property as it was.
            Analytics.setUserProperty(Analytics.UserProperty.siteIdProperty(it.siteId))
        }
    }

    companion object
}
