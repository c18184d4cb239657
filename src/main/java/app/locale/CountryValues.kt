/*
 * A selectable country: site id, display name, shop domain, flag resource, language and region
 * codes, and a sortingName that defaults to the name.
 */
package app.locale

data class CountryValues(
    val siteId: Int,
    val country: String,
    val domain: String,
    val flagResource: Int,
    val language: String,
    val region: String,
    val sortingName: String = country
) {
    /**
     * Equality uses only country, language, domain and flagResource; siteId, region and
     * sortingName are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CountryValues) {
            other.country == country
                    && other.language == language
                    && other.domain == domain
                    && other.flagResource == flagResource
        } else super.equals(other)
    }

    /**
     * Hashes the same four fields that equals compares, so equal values give equal hashes.
     */
    override fun hashCode(): Int {
        var result = country.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + domain.hashCode()
        result = 31 * result + flagResource
        return result
    }
}
