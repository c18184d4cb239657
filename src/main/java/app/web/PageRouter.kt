package app.web

import android.net.Uri
import app.contextapi.ConfigStore
import app.core.UrlParser
import app.dialogs.TextFormatter
import de.belvevel.lib.api.model.contextapi.StaticConfig
import java.util.Locale

/**
 * Maps URLs to page types using paths from the static config. The config is read on every call,
 * not cached.
 */
class PageRouter(private var contextConfigData: ConfigStore) {

    /**
     * The types of page a URL can be resolved to by [getPageType].
     */
    enum class PageType {
        SHOP,
        CHECKOUT_OVERVIEW,
        CHECKOUT_FINISH,
        CHECKOUT_PREVIEW,
        ACCOUNT,
        SEARCH,
        BONUS_POINTS_OVERVIEW,
        PRODUCT_DETAILS,
        MAGAZINE,
        REFERAFRIEND,
        EMPTY_CART,
        CHECKOUT_EDIT_PAYMENT,
        REORDER,
        STAMPCARD,
        WISHLIST,
        PET_PROFILE,
        NOTIFICATION_SETTINGS,
        APP_INBOX_NOTIFICATION,
        GAMIFICATION,
        GAME_OVERLAY,
        UNKNOWN
    }

    fun isStampcardPath(requestUrl: String?): Boolean {
        val type = getPageType(requestUrl)
        return type == PageRouter.PageType.STAMPCARD
    }

    /**
     * Determines if the provided URL matches any of the specified path substrings.
     *
     * @param url The URL to check.
     * @return `true` if the URL contains any of the given path substrings; `false` otherwise.
     */
    private fun matchesAny(url: String?, vararg paths: String): Boolean {
        // This is a substring test anywhere in the URL, so "/checkout" also matches
        // "/checkout/login?x=1".
        return if (url != null) paths.any { url.contains(it) } else false
    }

    private fun getPaths2(): StaticConfig.Paths {
        return contextConfigData.staticConfig.paths
    }

    private fun isCartPath(url2: String, paths: StaticConfig.Paths): Boolean {
        // A null cartUris counts as no match. "/checkout/login" is treated as a cart path whatever
        // the config says.
        return paths.cartUris?.any { url2.contains(it) } == true ||
            matchesAny(url2, "/checkout/login")
    }

    fun stripBasePath(url: String?): String? {
        getBaseUrl2().let { baseUrl ->
            return if( url != null && baseUrl != null && url.startsWith(baseUrl)) {
                 // This is a plain text prefix test. With base "/de", "/de/shop/1" becomes
                 // "/shop/1".
                 url.substring(baseUrl.length);
            } else {
                url;
            }
        }
    }

    /**
     * Determines if the current URL matches any of the specified paths.
     *
     * This method checks whether the path of the current URL ends with the path of any of
     * the provided URLs.
     *
     * @param url   The current URL.
     * @param paths A list of paths to check against the current URL.
     * @return `true` if the current URL matches any of the paths, `false` otherwise.
     */
    fun matchesAnyPath(url: String?, paths: List<String>?): Boolean {
        var currentUrl = UrlParser.getPath2(url) ?: return false
        if (paths != null) {
            for (targetUrl in paths) {
                val currentPath = UrlParser.getPath2(targetUrl)
                if (currentPath != null) {
                    // Only one trailing slash is removed, so "/a/login/" matches the path
                    // "/login".
                    if (currentUrl.endsWith("/")) {
                        currentUrl = currentUrl.substring(0, currentUrl.length - 1)
                    }

                    // Check if the currentUrl ends with the currentPath
                    if (currentUrl.endsWith(currentPath)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun getPageType(url: String?): PageType {
        val url2 = UrlParser.getPath2(url)
        val checkoutFinishPath = getPaths2().checkoutFinish
        val checkoutPreviewPath = getPaths2().checkoutPreview
        val emptyCart = getPaths2().emptyCart
        val checkoutEditPayment = getPaths2().editPayment
        val reorderUri = contextConfigData.staticConfig.paths.reorder

        if (url2 != null) {
            // The first matching branch wins. PDP and the checkout and cart paths come before the
            // generic "shop" test, because those URLs can also contain "shop".
            return when {
                isProductDetailsPath(url2) -> PageType.PRODUCT_DETAILS
                isCartPath(url2, getPaths2()) -> PageType.CHECKOUT_OVERVIEW
                checkoutFinishPath != null && url2.contains(checkoutFinishPath) -> PageType.CHECKOUT_FINISH
                checkoutPreviewPath != null && url2.contains(checkoutPreviewPath) -> PageType.CHECKOUT_PREVIEW
                emptyCart != null && url2.contains(emptyCart) -> PageType.EMPTY_CART
                checkoutEditPayment != null && url2.contains(checkoutEditPayment) -> PageType.CHECKOUT_EDIT_PAYMENT
                url2.contains("shop") -> PageType.SHOP
                url2.contains(getPaths2().account) -> PageType.ACCOUNT
                // From here some checks get the full url instead of the path, so the host and
                // query string take part in them.
                isSearchPath(url) -> PageType.SEARCH
                url2.contains(getPaths2().bonusPoints) -> PageType.BONUS_POINTS_OVERVIEW
                url2.contains("stampcard/overview") -> PageType.STAMPCARD
                isMagazinePath(url) -> PageType.MAGAZINE
                isReferAFriendPath(url) -> PageType.REFERAFRIEND
                url2.contains(reorderUri) -> PageType.REORDER
                url2.contains("account/wishlist") -> PageType.WISHLIST
                url2.contains("account/mypetprofile") -> PageType.PET_PROFILE
                url2.contains("notificationSettings") -> PageType.NOTIFICATION_SETTINGS
                url2.contains("app-inbox") -> PageType.APP_INBOX_NOTIFICATION
                isPlayablePath(url) -> PageType.GAMIFICATION
                isPlayPath(url) ->PageType.GAME_OVERLAY
                else -> PageType.UNKNOWN
            }
        } else {
            // A URL with no resolvable path is always UNKNOWN.
            return PageType.UNKNOWN
        }
    }

    fun getBaseUrl2(): String? {
        return UrlParser.getPath2(getPaths2().fqURL)
    }

    /**
     * Extracts the last part of the URL path, considered as the product slug.
     *
     * @param url The URL to extract the product slug from.
     * @return The product slug if the URL contains `/shop` or `/+`, otherwise `null`.
     */
    fun getProductSlug(url: String?): String? {
        val url2 = UrlParser.getPath2(url)
        val strippedUrl = stripBasePath(url2)
        // && binds tighter than ||, so each side has its own null check. The slug is the text
        // after the last "/": "/shop/dogs/123" gives "123", and a trailing slash gives "".
        return if (strippedUrl != null && strippedUrl.startsWith("/shop") ||
            strippedUrl != null && strippedUrl.startsWith("/+")
        ) {
            strippedUrl.split("/").last()
        } else {
            null
        }
    }

    fun isLoginWithSignupPath(url: String?): Boolean {
        return url?.let { nonNullUrl ->
            matchesAnyPath(nonNullUrl, getPaths2().loginPathsWithSignup)
        } ?: false
    }

    /**
     * Checks if the URL is a category page.
     *
     * @param url The URL to check.
     * @return True if the URL is a category page, false otherwise.
     */
    fun isCategoryPage(url: String?): Boolean {
        if (url == null) {
            return false
        }

        // Trailing slashes are removed before counting, so "/shop/dogs/" and "/shop/dogs" count
        // the same.
        var currentUrl = stripBasePath(UrlParser.getPath2(url)) ?: return false
        // Remove trailing slashes
        while (currentUrl.endsWith("/")) {
            currentUrl = currentUrl.substring(0, currentUrl.length - 1)
        }

        // Without a category API base URL, no page counts as a category.
        return if (contextConfigData.staticConfig.apiUrls.category.baseUrl == null) {
            false
        } else {
            getPageType(url) == PageType.SHOP && with(TextFormatter) { currentUrl.countChar('/') } == 2
        }
    }

    /**
     * Checks if the URL is a login page.
     *
     * @param url The URL to check.
     * @return True if the URL is a login page, false otherwise.
     */
    fun isLoginPath(url: String?): Boolean {
        return url?.let { nonNullUrl ->
            matchesAnyPath(nonNullUrl, getPaths2().loginPathsWithSignup) ||
                    matchesAnyPath(nonNullUrl, getPaths2().loginPathsWithoutSignup)
        } ?: false
    }

    /**
     * Determines whether the URL corresponds to the home page.
     *
     * @param url the URL to check
     * @return `true` if the URL is the home page, `false` otherwise
     */
    fun isHomePath(url: String?): Boolean {
        if (url == null) return false
        val oUrl = Uri.parse(url)
        // Only the path is compared, so query and fragment are ignored. URLs with the "native" or
        // "app" scheme are never home, even with an empty path.
        val cleanPath = stripBasePath(oUrl.path)
        val scheme = oUrl.scheme

        return if (cleanPath != null) isNotNativeOrApp(scheme) &&
                (cleanPath.isEmpty() || cleanPath == "/") else false
    }


    /**
     * Checks if the path is a product detail page.
     *
     * @param url The URL to check.
     * @return True if the path is a product detail page, false otherwise.
     */
    fun isProductDetailsPath(url: String?): Boolean {
        val strippedUrl = stripBasePath(url)
        // The last segment must contain no "-" and must parse as a Long. "/shop/dogs/123" is true,
        // "/shop/dogs/food-12" is false, and "/shop/" gives "" and so false.
        if (strippedUrl != null && strippedUrl.startsWith("/shop") ||
            strippedUrl != null && strippedUrl.startsWith("/+")
        ) {
            val idFragment = strippedUrl.split("/").last()
            if (!idFragment.contains("-")) {
                try {
                    idFragment.toLong()
                    return true
                } catch (_: NumberFormatException) {
                    return false
                }
            }
        }
        return false
    }

    fun isMagazinePath(url: String?): Boolean {
        // Needs an http-style scheme prefix and an exact path match. A sub-path of the magazine
        // does not count.
        return url != null && url.lowercase(Locale.getDefault()).startsWith("http") &&
                UrlParser.getPath2(url) == contextConfigData.staticConfig.paths.magazine
    }

    fun isReferAFriendPath(url: String?): Boolean {
        return url?.let { nonNullUrl ->
            UrlParser.getPath2(nonNullUrl)?.let { path ->
                getPaths2().invitations?.let { path.startsWith(it) }
            } ?: false
        } ?: false
    }

    /**
     * Checks if the URL is a payment path.
     *
     * @param url The URL to check.
     * @return True if the URL is a payment path, false otherwise.
     */
    fun isPaymentUrl(url: String?): Boolean {
        // Matches these substrings anywhere in the URL, including the host and query.
        return matchesAny(url, "checkout", "payments.shop.example", "paypal.com")
    }

    /**
     * Checks if the URL contains the account path.
     *
     * @param loginPath The URL to check.
     * @return True if the path is an account path, false otherwise.
     */
    fun isAccountPath(loginPath: String?): Boolean {
        return matchesAny(loginPath, getPaths2().account)
    }

    /**
     * Determines whether the current page is a payment router page.
     *
     * This is used for navigating to ideal/dotpay payment pages.
     *
     * @param url the URL to check
     * @param redirectUrl the destination URL initiating the redirect
     * @return `true` if the current page is a payment router page, `false` otherwise
     */
    fun isPaymentRouterPath(url: String?, redirectUrl: String?): Boolean {
        if (url == null || redirectUrl == null) {
            return false
        }

        // "apppaymentrouter" in the redirect is enough on its own. Otherwise the current page and
        // the redirect target must both match.
        return if (redirectUrl.contains("apppaymentrouter")) {
            true
        } else {
            val currentUrl = UrlParser.getPath2(url)

            val onPaymentPage = currentUrl != null && (currentUrl.contains("paymentrouter") ||
                    currentUrl.contains("preview") ||
                    currentUrl.contains("/account/orders/detail/"))

            val redirectToAlternatePayment = redirectUrl.contains("ideal") ||
                    redirectUrl.contains("dotpay")

            onPaymentPage && redirectToAlternatePayment
        }
    }

    /**
     * Determines if the given URL points to a playable.com page.
     *
     * @param url The URL to check.
     * @return `true` if the URL contains "playable.com", `false` otherwise.
     */
    fun isPlayablePath(url: String?): Boolean {
        return if (url != null) url.contains("playable.com") else false
    }

    private fun isPlayPath(url: String?): Boolean {
      // The last "/"-separated segment must be exactly "play", so "/game/play/" with a trailing
      // slash does not match.
      return url?.removePrefix("/")
          ?.let { stripBasePath(it) }
          ?.split("/")
          ?.let { segments ->
              segments.isNotEmpty() && segments.last() == "play"
          }
          ?: false
    }

    private fun isNotNativeOrApp(scheme: String?): Boolean {
        return "native" != scheme && "app" != scheme
    }

    /**
     * Checks if the URL corresponds to the search path.
     *
     * @param url The URL to check.
     * @return `true` if the URL matches the search path, `false` otherwise.
     */
    private fun isSearchPath(url: String?): Boolean {
        // Tested against the full URL, so a search path inside the query string also matches.
        return if (url != null)
            (url.contains("/esearch.htm")) || url.contains(getPaths2().search)
        else
            false
    }

    /**
     * Checks if the given URL path is a reorder path.
     *
     * @param url The URL to check.
     * @return `true` if the URL contains a reorder path, `false` otherwise.
     */
    fun isReorderPath(url: String?): Boolean {
        // Matches either the configured reorder path or "reOrderProducts.htm".
        return matchesAny(url, getPaths2().reorder, "reOrderProducts.htm")
    }

    fun isNativePath(url: String?): Boolean {
        if (url == null) return false
        val begin = Uri.parse(url)
        val path = begin.path
        // Substring test on the path only, so "/foo/native-x" also counts and the host is ignored.
        return path != null && path.contains("/native")
    }

    /**
     * Checks if the URL is the bonus points overview page.
     *
     * @param url The URL to check.
     * @return True if the page type is the bonus points overview.
     */
    fun isBonusPointsPath(url: String?): Boolean {
        return getPageType(url) == PageType.BONUS_POINTS_OVERVIEW
    }

    /**
     * Checks if the URL is a picture upload path.
     *
     * @param url The URL to check.
     * @return True if the path is a picture upload path, false otherwise.
     */
    fun isPictureUploadPath(url: String?): Boolean {
        url?.let { nonNullUrl ->
            val strippedUrl = stripBasePath(UrlParser.getPath2(nonNullUrl))
            // A null pictureUpload config means no URL is a picture upload page.
            return strippedUrl?.let { nonNullStrippedUrl ->
                getPaths2().pictureUpload?.let { nonNullPictureUploadPath ->
                    nonNullStrippedUrl.startsWith(nonNullPictureUploadPath)
                }
            } ?: false
        }
        return false
    }

    /**
     * Checks if the order overview page is open and [requestedUrl] is the home page.
     *
     * @param currentUrl Current url of the app.
     * @param requestedUrl Url which is about to be loaded into the app.
     * @return True if the [currentUrl] is the order overview page and the requested url is the home page,
     * false otherwise.
     */
    fun isOrderDetailPath(currentUrl: String?, requestedUrl: String?): Boolean {
        // Both URLs must be non-null, otherwise the result is false.
        return currentUrl?.let { nonNullUrl ->
            nonNullUrl.contains("account/orders/overview") && requestedUrl?.let { nonNullRequestedUrl ->
                isHomePath(nonNullRequestedUrl)
            } ?: false
        } ?: false
    }
}
