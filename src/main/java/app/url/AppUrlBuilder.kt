package app.url

import app.core.UrlParser

/**
 * The app's URLs for the views and view models that build them without an injected UrlManager.
 * The base URL (with the environment picker's custom URL) and the privacy page come from the
 * app's UrlManager, which the start registers in urlManager before any screen builds a URL; search
 * links and image paths are read and resolved here.
 */
object AppUrlBuilder {

    @JvmStatic
    lateinit var urlManager: UrlManager

    /** The builder itself, for the callers that reach it through an instance. */
    @JvmStatic
    val instance: AppUrlBuilder
        get() = this

    @JvmStatic
    fun baseUrl(): String = urlManager.baseUrl

    /** The base URL, as the start of a longer URL. */
    @JvmStatic
    fun build(): String = baseUrl()

    @JvmStatic
    fun privacyPolicyUrl(): String? = urlManager.dataProtectionPrivacyUrl

    /**
     * A path of the shop's website under the base URL; an absolute URL stays as it is and a
     * scheme-less one ("//host/x", as the content service gives its images) gets https.
     */
    @JvmStatic
    fun buildUrl(path: String?): String? = path?.let {
        if (it.startsWith("//")) UrlParser.toAbsoluteUrl(it) else urlManager.toAbsoluteUrl(it)
    }

    /** An image URL of the config: anything not starting with http gets the https scheme. */
    @JvmStatic
    fun buildImageUrl(imageUrl: String?): String? = UrlParser.toAbsoluteUrlOrNull(imageUrl)

    @JvmStatic
    fun imageUrl(imageUrl: String?): String? = buildImageUrl(imageUrl)

    /** The search term ("q") of a search link. */
    @JvmStatic
    fun getSearchQuery(url: String): String? = UrlParser.getSearchQuery(url)

    /** The sort order ("sort") of a search link, null without one. */
    @JvmStatic
    fun getSortParameter(url: String): String? = UrlParser.getSearchSort(url)
}
