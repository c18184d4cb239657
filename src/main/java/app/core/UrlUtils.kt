/*
 * String extensions that fill the {SITE_ID} placeholder and compare a URL's scheme
 * case-insensitively with an app scheme.
 */
package app.core

import android.net.Uri

abstract class UrlUtils {
    companion object {
        @JvmStatic
        fun String.replaceSiteId(siteId: String): String =
            this.replace("{SITE_ID}", siteId)

        @JvmStatic
        fun String.hasScheme(appScheme: String): Boolean =
            Uri.parse(this).scheme.equals(appScheme, ignoreCase = true)
    }
}
