/*
 * Builds the shipping country choices from a server response. The default country is added first,
 * then the other countries in response order. An entry is dropped if it has no translated name, if
 * its iso3166 key has no flag drawable, or if its shortName is already in the list. All results go
 * into one list held by this singleton. Each build clears that list and returns it, so a list from
 * an earlier call is emptied and refilled by the next call, and two builds running at the same
 * time would share it.
 */
package app.cart.shipping

import de.belvevel.R
import app.cart2.CountryModel
import de.belvevel.lib.api.model.cart.shippingcountry.ShippingCountryResponse
import java.util.LinkedList

object ShippingCountryMapper {

    /**
     * Shared mutable state. buildCountryList returns this list itself, not a copy.
     */
    private val items = LinkedList<CountryModel>()

    /**
     * Both callers check for a nonzero flag first, so entries added here never carry 0 as their
     * image.
     */
    private fun addCountry(country: String, shortName: String, iso3166: String) {
        items.add(
            CountryModel(
                country, shortName, flagResourceFor(
                    iso3166
                )
            )
        )
    }

    // Returns 0 for countries without a flag drawable; such countries are skipped.
    private fun flagResourceFor(iso3166: String): Int {
        // Matching is exact and case-sensitive, so "at" yields 0 while "AT" yields a drawable.
        // Besides two-letter codes, the keys "COM", "CH_DE" and "CH_FR" also have flags.
        return when (iso3166) {
            "AT" -> R.drawable.oval_flag_at
            "BA" -> R.drawable.oval_flag_ba
            "BE" -> R.drawable.oval_flag_be
            "BG" -> R.drawable.oval_flag_bg
            "CH" -> R.drawable.oval_flag_ch
            "CZ" -> R.drawable.oval_flag_cz
            "DE" -> R.drawable.oval_flag_de
            "DK" -> R.drawable.oval_flag_dk
            "EE" -> R.drawable.oval_flag_ee
            "ES" -> R.drawable.oval_flag_es
            "FI" -> R.drawable.oval_flag_fi
            "FR" -> R.drawable.oval_flag_fr
            "GB" -> R.drawable.oval_flag_gb
            "GR" -> R.drawable.oval_flag_gr
            "HR" -> R.drawable.oval_flag_hr
            "HU" -> R.drawable.oval_flag_hu
            "IE" -> R.drawable.oval_flag_ie
            "IT" -> R.drawable.oval_flag_it
            "LI" -> R.drawable.oval_flag_li
            "LT" -> R.drawable.oval_flag_lt
            "LU" -> R.drawable.oval_flag_lu
            "LV" -> R.drawable.oval_flag_lv
            "MC" -> R.drawable.oval_flag_mc
            "MK" -> R.drawable.oval_flag_mk
            "NL" -> R.drawable.oval_flag_nl
            "NO" -> R.drawable.oval_flag_no
            "PL" -> R.drawable.oval_flag_pl
            "PT" -> R.drawable.oval_flag_pt
            "RO" -> R.drawable.oval_flag_ro
            "RS" -> R.drawable.oval_flag_rs
            "SE" -> R.drawable.oval_flag_se
            "SI" -> R.drawable.oval_flag_si
            "SK" -> R.drawable.oval_flag_sk
            "XK" -> R.drawable.oval_flag_zk
            "COM" -> R.drawable.oval_flag_com
            "CH_DE" -> R.drawable.oval_flag_ch_de
            "CH_FR" -> R.drawable.oval_flag_ch_fr
            else -> 0
        }
    }

    fun buildCountryList(countryResponse: ShippingCountryResponse): List<CountryModel> {
        // Removes the previous call's entries so they don't mix with this response.
        if (!items.isEmpty()) {
            items.clear()
        }
        // Adding the default country before the loop puts it at the head of the list, as long as
        // it has a translated name and a known flag.
        if (countryResponse.defaultCountry.translatedCountryName != null) {
            if (flagResourceFor(countryResponse.defaultCountry.iso3166) != 0) {
                addCountry(
                    countryResponse.defaultCountry.translatedCountryName!!,
                    countryResponse.defaultCountry.shortName, countryResponse.defaultCountry.iso3166
                )
            }
        }

        // The label lets the duplicate scan below skip straight to the next response country.
        outerLoop@ for (country in countryResponse.countries) {

            // A linear scan over everything added so far. For example, with default DE and
            // response countries [DE, AT, DE], the result is DE, AT.
            val iterator = items.iterator()

            // Skip countries that are already in the list (e.g. the default country).
            while (iterator.hasNext()) {
                // Duplicates are detected by shortName only. Entries with different shortNames are
                // all kept, even if their iso3166 values match.
                if (iterator.next().shortName == country.shortName) {
                    continue@outerLoop
                }
            }
            // A country needs both a translated name and a flag drawable to be listed.
            if (country.translatedCountryName != null) {
                if (flagResourceFor(country.iso3166) != 0) {
                    addCountry(country.translatedCountryName!!, country.shortName, country.iso3166)
                }
            }
        }
        // Returns the singleton's list, exposed as a read-only List.
        return items
    }
}
