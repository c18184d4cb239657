/*
 * Decides whether a deep link URL may be opened, returning it unchanged, a rewritten absolute URL,
 * or null.
 */
package tracking2

import app.core.UrlParser
import app.locale.CountryManager
import app.url.UrlManager

class DeepLinkResolver(private val countryManager: CountryManager, private val urlManager: UrlManager) {

    // Keeps links to a known country domain; rewrites "%baseUrl%" links against the current base URL
    private val normalizeUrl: (String) -> String? = { deepLinkUrl: String ->
        val normalizedHost = UrlParser.getCanonicalHost(deepLinkUrl)
        if (normalizedHost != null) {
            if (!countryManager.hasDomain(normalizedHost)) {
                if (deepLinkUrl.contains("%baseUrl%")) {
                    urlManager.baseUrl
                    urlManager.toAbsoluteUrl(deepLinkUrl.substringAfter("%baseUrl%"))
                } else {
                    null
                }
            } else deepLinkUrl
        } else {
            // A URL whose canonical host cannot be found yields null.
            null
        }
    }

    fun resolveDeepLink(deepLinkValue: String): String? = normalizeUrl(deepLinkValue)
}
