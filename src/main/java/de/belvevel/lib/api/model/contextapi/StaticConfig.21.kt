package de.belvevel.lib.api.model.contextapi

import de.belvevel.lib.api.util.AcceptSingleItemAsArray
import kotlinx.serialization.Serializable

@Serializable
data class StaticConfig(
    private val websites: Websites,
    val paths: Paths,
    val apiUrls: ApiUrls
) {
    /**
     * Construction throws NoSuchElementException when languages is empty, because language reads
     * its first entry.
     */
    @Serializable
    data class Websites(
        val clientId: String,
        val region: String,
        @Serializable(with = AcceptSingleItemAsArray::class)
        val languages: List<String>,
        val ctId: Int?,
        val rootProductGroup: String,
        val minEDD: Int,
        val maxEDD: Int,
        @Serializable(with = AcceptSingleItemAsArray::class)
        val locales: List<String>,
        val currency: CurrencyFormat,
        val keycloakRealm: String,
        val aboName: String?,
        val bonusPointsUrl: String,
        val fodCap: Int,
        val include_3p: Boolean?
    ) {
        // Defaults to the first configured language when absent from the input
        val language: String = languages.first()

        /**
         * Recomputed on each access, e.g. languages ["de", "en"] and region "DE" give "de_DE".
         */
        val languageAndRegion: String
            get() = "${languages.first()}_$region"

        /**
         * The same pair joined by a hyphen, e.g. "de-DE".
         */
        val languageRegionWithHyphen: String
            get() = "${languages.first()}-$region"
    }
}
