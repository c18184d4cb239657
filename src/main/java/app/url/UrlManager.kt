/*
 * Builds URLs from the static paths in ConfigStore, starting from the configured fqURL or, when
 * non-empty, the customBaseUrl set by the environment picker. baseUrl reduces whichever applies to
 * scheme, host and port, and toAbsoluteUrl and isSameBaseUrl build on it. The other builders
 * append configured paths to fqURL itself, so they ignore customBaseUrl. Several of them return
 * null when their configured path is empty.
 */
package app.url

import android.net.Uri
import android.text.TextUtils
import app.contextapi.ConfigStore
import app.core.UrlParser

class UrlManager(private val contextConfigData: ConfigStore) {

    var customBaseUrl: String? = null

    fun toAbsoluteUrl(path: String): String = path.lowercase().let {
        if (it.startsWith("http://") || it.startsWith("https://")) path
        else baseUrl.let { baseUrl ->
            baseUrl + if (baseUrl.endsWith("/") || path.startsWith("/")) path else "/$path"
        }
    }

    fun getProductReviewFeedbackFormUrl(productUrl: String): String? {
        // Returns null when no path can be taken from productUrl.
        val path = UrlParser.getPath2(productUrl)
        if (path != null) {
            val paths = contextConfigData.staticConfig.paths
            // If the product path starts with the path taken from fqURL, that prefix is removed
            // once, so it is not repeated after the feedback form path.
            var relativePath = UrlParser.getPath2(paths.fqURL)?.takeIf { hostNamePart -> path.startsWith(hostNamePart) }?.let {
                path.replaceFirst(it, "")
            } ?: run {
                path
            }
            return paths.fqURL + paths.productReviewFeedbackForm + relativePath
        }
        return null
    }

    val baseUrl: String
        get() {
            val fqURL = contextConfigData.staticConfig.paths.fqURL
            val baseUrl = when {
                // An empty string read from the picker's preferences falls back to fqURL.
                customBaseUrl?.isNotEmpty() == true -> customBaseUrl!!
                else -> fqURL
            }

            // Reduce to scheme, host and any non-default port
            return Uri.parse(baseUrl)?.let { uri ->
                "${uri.scheme}://${uri.host}".let {
                    if (uri.port != 80 && uri.port != -1) {
                        "$it:${uri.port}"
                    } else it
                }
            } ?: baseUrl
        }

    val dataProtectionPrivacyUrl: String?
        get() {
            val paths = contextConfigData.staticConfig.paths
            val dataProtectionPrivacy = paths.dataProtectionPrivacy
            return if (dataProtectionPrivacy.isNotEmpty()) {
                paths.fqURL + dataProtectionPrivacy
            } else {
                null
            }
        }

    /**
     * Compares canonical hosts case-insensitively. A null argument gives false, while two null
     * hosts compare equal under TextUtils.equals.
     */
    fun isSameBaseUrl(otherUrl: String?): Boolean {
        return otherUrl?.let {
            val thisBaseUrl = UrlParser.getCanonicalHost(baseUrl)?.lowercase()
            val otherBaseUrl = UrlParser.getCanonicalHost(otherUrl)?.lowercase()
            TextUtils.equals(thisBaseUrl, otherBaseUrl)
        } ?: false
    }

    val shippingCostsUrl: String?
        get() {
            val paths = contextConfigData.staticConfig.paths
            val shippingCosts = paths.shippingCosts
            return if (shippingCosts.isNotEmpty()) {
                paths.fqURL + shippingCosts
            } else {
                null
            }
        }

    fun getStockReminderUrl(pdpPath: String?, variantId: Long): String? {
        if (pdpPath != null) {
            val paths = contextConfigData.staticConfig.paths
            val stockReminderTemplate = paths.stockReminder
            if (stockReminderTemplate.isNotEmpty() && pdpPath.isNotEmpty()) {
                // A leading slash is removed, so /p/x and p/x give the same URL; replace
                // substitutes every occurrence of each placeholder.
                val path = if (pdpPath.startsWith("/")) pdpPath.substring(1) else pdpPath
                val url = stockReminderTemplate
                    .replace("{PDP_PATH}", path)
                    .replace("{VARIANT_ID}", variantId.toString() + "")
                return paths.fqURL + url
            }
        }
        return null
    }

    fun getOrderDeliveryUrl(orderId: String): String {
        val paths = contextConfigData.staticConfig.paths
        return joinPaths(paths.fqURL, paths.orderDelivery!!, orderId)
    }

    /** Joins the segments, inserting a slash between two of them where neither side has one. */
    fun joinPaths(vararg values: String): String {
        val sb = StringBuilder()
        for ((i, s) in values.withIndex()) {
            sb.append(s)
            // No slash is added after the last segment; ("a", "b/", "c") gives a/b/c.
            if (!s.endsWith("/") && i < values.size - 1 && !values[i + 1].startsWith("/")) {
                sb.append("/")
            }
        }
        return sb.toString()
    }

    companion object {
    }

}
