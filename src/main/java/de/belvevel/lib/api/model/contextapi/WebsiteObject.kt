/*
 * Per-site settings mapped from JSON, with nested paths, optional social data and derived locale
 * strings.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class WebsiteObject(
        val baseUrl: String,
        val language: String,
        val region: String,
        val rootProductGroup: String,
        val paths: PathsObject,
        val social: Social?,
        val ctid: Int?
) {
    /**
     * Recomputed on each access; language "de" with region "DE" gives "de_DE".
     */
    val languageAndRegion get() = "${language}_$region"

    /**
     * The same values give "de-DE" here.
     */
    val languageRegionWithHyphen get() = "$language-$region"
}
