/*
 * Helpers over CountryManager's catalogue: leaving out given countries, building labels from the
 * domain and the language's own name, and sorting by sortingName.
 */
package app.locale

import java.util.Locale

class CountryListUtil(private val countryManager: CountryManager) {
    /**
     * Builds a fresh list and drops entries whose country name matches any argument; null
     * arguments match nothing.
     */
    fun excludeCountries(vararg toRemove: CountryValues?): List<CountryValues> {
        return countryManager
            .buildCountryList()
            .filter { country: CountryValues -> !toRemove.any { it?.country == country.country } }
    }

    fun getDisplayLabel(country: CountryValues): String {
        return country.domain + " - " + this.getDisplayName(country)
    }

    fun getDisplayName(country: CountryValues): String {
        val currentLocale = Locale(country.language)
        // Names the language in that language, e.g. "de" gives "Deutsch".
        return currentLocale.getDisplayName(currentLocale)
    }

    fun sortByName(countries: List<CountryValues>) : List<CountryValues> {
        return countries.sortedWith(SortingNameComparator())
    }

    class SortingNameComparator : Comparator<CountryValues> {
        override fun compare(a: CountryValues, b: CountryValues): Int {
            // Orders by sortingName, so "Österreich" sorts as "Osterreich".
            return compareValues(a.sortingName, b.sortingName)
        }
    }
}
