/*
 * Parses and rewrites URL strings: it cleans hosts, extracts paths, queries and variant keys, and
 * repairs missing schemes. The parser keeps no state. It uses java.net URI and URL for strict
 * parsing and android.net Uri and UrlQuerySanitizer for lenient query reading. Most methods return
 * a fallback (the input, null or "") instead of throwing when parsing fails.
 */
package app.core

import android.net.Uri
import android.net.UrlQuerySanitizer
import app.util.QueryParameterReader
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

object UrlParser {
    /** The callers reach the parser as UrlParser.instance. */
    val instance: UrlParser get() = this

    private fun escapePipes(path: String): String {
        return path.replace("|", "%7C")
    }

    /**
    Identify an Uri that was not properly escaped, and fix it
     */

    @Throws(URISyntaxException::class, MalformedURLException::class)
    private fun normalizeUrl(urlString: String): String {
        // URL splits the raw string, and the multi-argument URI constructor quotes illegal
        // characters in each component, so a space in the path becomes %20.
        val url = URL(urlString)
        val uri = URI(
            url.protocol,
            url.userInfo,
            url.host,
            url.port,
            url.path,
            url.query,
            url.ref
        )
        return uri.toASCIIString()
    }

    /**
     * variantId is checked before variantid, so the camel-case parameter wins when both are
     * present.
     */
    private fun extractVariantId(url: String?): String {
        if (url != null) {
            val sanitizer = UrlQuerySanitizer()
            sanitizer.setAllowUnregisteredParamaters(true)
            sanitizer.parseUrl(url)
            if (sanitizer.hasParameter("variantId")) {
                return sanitizer.getValue("variantId")
            } else if (sanitizer.hasParameter("variantid")) {
                return sanitizer.getValue("variantid")
            }
        }
        return ""
    }

    /**
     * Cuts from the first adobe_mc= to the end, including later parameters: "a=1&adobe_mc=x&b=2"
     * gives "a=1&".
     */
    private fun stripAdobeMc(path: String): String {
        var path = path
        if (path.contains("adobe_mc=")) {
            path = path.substring(0, path.indexOf("adobe_mc="))
        }
        return path
    }

    /**
     * Example: path /p, siteId 5 and query adobe_mc=z give "/-5/p" with no "?", because the
     * stripped query is empty. If resolve rejects the string, the unchanged uri is returned.
     */
    fun resolveUri(uri: URI, siteId: Int?): String {
        var url = uri.path
        if (siteId != null) {
            url = "/-$siteId${uri.path}"
        }
        if (uri.query != null) {
            val strippedQuery = stripAdobeMc(uri.query)
            if (strippedQuery.isNotEmpty()) {
                url += "?$strippedQuery"
            }
        }
        val fragment = uri.fragment
        if (fragment != null) {
            url += "#$fragment"
        }
        return try {
            uri.resolve(escapePipes(url))
                .toString() // Pipes are rejected by URI.resolve, so they are escaped first.
        } catch (e: IllegalArgumentException) {
            uri.toString()
        }
    }

    fun toAbsoluteUrl(imageUrl: String): String {
        return if (!imageUrl.startsWith("http")) "https:$imageUrl" else imageUrl
    }

    fun toAbsoluteUrlOrNull(imageUrl: String?): String? {
        imageUrl ?: return null
        return toAbsoluteUrl(imageUrl)
    }

    /**
     * The id "123.456/x" is cut at the first slash to "123.456", and the part after a single dot
     * is kept, giving "456". An id such as "1.2.3" gives "". The result must also pass
     * NumberUtils2.isNumeric or becomes "".
     */
    fun extractVariantKey(url: String?): String {
        var key = extractVariantId(url)
        if (key.isNotEmpty()) {
            if (key.contains("/")) {
                key = key.split("/").toTypedArray()[0]
            }
            if (key.contains(".")) {
                val split = key.split(".").toTypedArray()
                key = if (split.size == 2) {
                    split[1]
                } else {
                    ""
                }
            }
            if (!NumberUtils2.isNumeric(key)) {
                key = ""
            }
        }
        return key
    }

    fun getBareHost(hostUrl: String?): String? {
        hostUrl ?: return null
        return parseHost(hostUrl)?.replace("www.", "")?.replace("release.mesos.", "")
            ?.replace("release.k8s.", "")
    }

    fun parseHost(url: String?): String? {
        if (url == null || url.isEmpty()) {
            return null
        }
        return try {
            // A string without a scheme, such as "a.com/", gives a null host. Only a syntax error
            // returns the input minus one trailing slash.
            URI(url).host
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            return url.removeSuffix("/")
        }
    }

    /**
     * Returns the path up to its last slash: "/shop/dogs/item" gives "/shop/dogs" and "/item"
     * gives "".
     */
    fun getFirstPathSegment(url: String?): String {
        var page = ""
        if (url != null) {
            val path = getPath2(url)
            if (path != null && path.contains("/")) {
                page = path.substring(0, path.lastIndexOf("/"))
            }
        }
        return page
    }

    /**
     * The path of a category URL without trailing slashes, e.g. "https://host/shop/dogs/" gives
     * "/shop/dogs". Null when the URL has no path.
     */
    fun getCategoryPath(url: String?): String? = getPath2(url)?.trimEnd('/')

    fun getPath2(url: String?): String? {
        return if (url != null) {
            Uri.parse(url).path
        } else {
            null
        }
    }

    /**
     * QueryParameterReader is asked only when Uri finds no q.
     */
    fun getSearchQuery(searchUrl: String): String? =
        Uri.parse(searchUrl).getQueryParameter("q") ?: QueryParameterReader.readQueryParameter(
            searchUrl,
            "q"
        )

    fun getSearchSort(searchUrl: String): String? =
        QueryParameterReader.readQueryParameter(searchUrl, "sort")

    fun getCanonicalHost(hostUrl: String?): String? {
        hostUrl ?: return null
        return parseHost(hostUrl)?.replace("beta-www.", "")?.replace("preview-www.", "")
            ?.replace("www.", "")?.replace("m.", "")?.replace("develop.mesos.", "")
            ?.replace("staging.mesos.", "")?.replace("release.k8s.", "")
    }

    fun getActiveVariant(path: String?): String? {
        var activeVariant: String? = null

        if (path != null) {
            // Keeps the part before the first dot: activeVariant=12.34 gives "12".
            val variant: String? = Uri.parse(path)?.getQueryParameter("activeVariant")

            if (variant != null) {
                val variantIds = variant.split(".")
                activeVariant = variantIds.firstOrNull()
            }
        }

        return activeVariant
    }

    /**
     * URL rejects missing or unknown protocols, and toURI rejects characters such as spaces.
     */
    fun isValidUrl(url: String): Boolean {
        return try {
            URL(url).toURI()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun getHostAndPath(url: String): String {
        var hostAndPath: String
        return try {
            val normalizedUrl = normalizeUrl(url)
            hostAndPath = "${URI(normalizedUrl).host}${URI(normalizedUrl).path}"
            hostAndPath
        } catch (e: URISyntaxException) {
            UrlParser::class.simpleName
            e.printStackTrace().toString()
            ""
        } catch (e: MalformedURLException) {
            UrlParser::class.simpleName
            e.printStackTrace().toString()
            ""
        }
    }

    /**
     * Keeps the order of the names and puts newValue in place of the old value, or appends it when
     * absent. Each name holds only its first value, so repeated parameters collapse into one.
     */
    fun replaceQueryParameter(uri: Uri, paramToReplace: String, newValue: String): Uri {
        val parameterNames = uri.queryParameterNames
        val builder = uri.buildUpon().clearQuery()
        var found = false
        for (parameter in parameterNames) {
            builder.appendQueryParameter(
                parameter,
                if (parameter == paramToReplace) newValue else uri.getQueryParameter(parameter)
            )
            if (parameter == paramToReplace) {
                found = true
            }
        }
        if (!found) {
            builder.appendQueryParameter(paramToReplace, newValue)
        }

        return builder.build()
    }

    fun ensureHttpScheme(url: String): String {
        var resultUrl = url
        if (!isValidUrl(resultUrl)) {
            with(resultUrl) {
                if (contains("://")) {
                    val parts = split("://").toTypedArray()
                    if (!parts[0].equals("http", ignoreCase = true) ||
                        !parts[0].equals("https", ignoreCase = true)
                    ) {
                        if (parts[0].endsWith("https", ignoreCase = true)) {
                            resultUrl = "https://${parts[1]}"
                        } else {
                            resultUrl = "http://${parts[1]}"
                        }
                    }
                } else {
                    resultUrl = "http://$resultUrl"
                }
            }
        }
        return resultUrl
    }
}
