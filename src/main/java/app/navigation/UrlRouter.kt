/*
 * Routes a URL that a web page is about to load either to a native screen or callback, or back to
 * the web view listener, and its Boolean result reports whether the load was taken over. check is
 * the entry point and tests its matches in a fixed order: app deep-link scheme, product details,
 * login, payment router, order detail, then page type. Login URLs may wait on an asynchronous
 * token refresh before openSignupFlow picks an auth source for the signup callback, and a failed
 * refresh is only recorded as an analytics event.
 */
package app.navigation

import app.analytics.Analytics
import android.content.Context
import app.auth.AuthenticationManager
import app.auth.LoginStatusChecker
import app.perf.callbacks.CompletionCallback
import app.perf.callbacks.ErrorCallback
import app.perf.callbacks.EventCallback
import app.perf.callbacks.FlagCallback
import app.perf.callbacks.PermissionChecker
import app.core.UrlParser
import app.core.UrlUtils
import de.belvevel.lib.R
import de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity
import de.belvevel.lib.presentation.home.HomeActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import app.deeplink.DeepLinkLauncher
import app.web.PageRouter
import webview.WebViewListener

open class UrlRouter(
    private val sectionsUtil: PageRouter,
    private val sessionController: LoginStatusChecker,
    private val authenticationManager: AuthenticationManager,
    private val listener: WebViewListener,
    private val pdpListener: EventCallback,
    private val browserListener: ErrorCallback,
    private val signupListener: FlagCallback,
    private val nativeCartClientContract: CompletionCallback,
    private val deepLinkingActivityHelper: DeepLinkLauncher,
) : PermissionChecker
{
    // Refreshes the token before opening signup. The result arrives later through callbacks, so
    // signup opens only on success, and a failure is logged rather than retried.
    private fun authenticateAndOpen(
        referrer: String?,
        url: String,
    ) {
        authenticationManager.refreshTokenWithCallbacks(
            onSuccess = {
                openSignupFlow(referrer, url)
            },
            onFailure = { statusCode, body ->
                reportBlankScreen(statusCode = statusCode, errorBody = body)
            },
        )
    }

    // A null error body is stored as an empty string, so the event map holds only non-null values.
    private fun reportBlankScreen(
        statusCode: Int,
        errorBody: String?,
    ) {
        val eventData: HashMap<String, String> =
            HashMap<String, String>().apply {
                put("statusCode", statusCode.toString())
                put("errorBody", errorBody ?: "")
            }

        Analytics.trackAction("blank_screen_detected_no_refresh", eventData)
    }

    // Picks the auth source from the referrer first and from the URL second, while isRegisterMode
    // comes from the URL alone. For example, a null referrer and a non-payment URL give
    // "forgotpassword".
    private fun openSignupFlow(
        referrer: String?,
        url: String,
    ) {
        val isRegisterMode: Boolean = sectionsUtil.isLoginWithSignupPath(url)
        var authSource: String? = null

        if (referrer != null) {
            // Only the first matching case applies, so a referrer that is both a reorder path and
            // an account path yields "reorder". "bonuspoints" is a plain, case-sensitive substring
            // match. A referrer that matches no case leaves authSource null for the fallback
            // below.
            when {
                sectionsUtil.isReorderPath(referrer) -> {
                    authSource = "reorder"
                }
                referrer.contains("bonuspoints") -> {
                    authSource = "bonuspoints"
                }
                sectionsUtil.isAccountPath(referrer) -> {
                    authSource = "my_account"
                }
                sectionsUtil.isReferAFriendPath(referrer) -> {
                    authSource = "refer_a_friend"
                }
            }
        }

        if (authSource == null) {
            authSource =
                if (sectionsUtil.isPaymentUrl(url)) {
                    "checkout"
                } else {
                    "forgotpassword"
                }
        }
        signupListener.onFlag(isRegisterMode, url, authSource)
    }

    // Returns true when the navigation was handled natively. It returns false for a product URL
    // without a slug or for a logged-in login URL that waits on the refresh, and otherwise returns
    // whatever listener.openUrl returns.
    override fun check(
        context: Context,
        referrer: String?,
        url: String,
    ): Boolean {
        if (sectionsUtil == null) {
            return listener.openUrl(url)
        } else {
            val dlScheme: String = context.getString(R.string.app_deeplink_scheme)
            // The deep-link scheme is checked before any path matching, so a URL in the app's own
            // scheme goes to the launcher, here with false as the second argument.
            if (with(UrlUtils) { url.hasScheme(dlScheme) }) {
                deepLinkingActivityHelper.launch(url, false)
                return true
            }

            val urlParser = UrlParser
            // Only the product-details test uses this extracted path; the later tests receive the
            // full URL.
            val path = urlParser.getPath2(url)
            if (sectionsUtil.isProductDetailsPath(path)) {
                val sku = sectionsUtil.getProductSlug(url)
                val serialId = urlParser.getFirstPathSegment(url)
                val variant = urlParser.getActiveVariant(url)
                if (sku != null) {
                    // A variant that isn't numeric becomes null instead of stopping the routing.
                    pdpListener.onEvent(sku, path, url, serialId, variant?.toLongOrNull())
                } else {
                    return false
                }
                return true
            } else if (sectionsUtil.isLoginPath(url)) {
                val isLoggedIn: Boolean = sessionController.isLoggedIn()

                if (isLoggedIn) {
                    authenticateAndOpen(referrer, url)
                } else {
                    openSignupFlow(referrer, url)
                }

                // While logged in, the signup flow only opens after the token refresh.
                return !isLoggedIn
            } else if (sectionsUtil.isPaymentRouterPath(referrer, url)) {
                browserListener.onError(url)
                return true
            } else if (sectionsUtil.isOrderDetailPath(referrer, url)) {
                SearchHomeActivity.start(context)
                return true
            } else {
                // Unmatched page types fall through to the web view listener, whose result becomes
                // the return value.
                val page = sectionsUtil.getPageType(url)
                when (page) {
                    PageRouter.PageType.REFERAFRIEND -> {
                        deepLinkingActivityHelper.launch(url)
                        return true
                    }
                    PageRouter.PageType.CHECKOUT_OVERVIEW -> {
                        nativeCartClientContract.onComplete()
                        return true
                    }
                    PageRouter.PageType.WISHLIST -> {
                        WishListActivity.start(context)
                        return true
                    }
                    PageRouter.PageType.PET_PROFILE -> {
                        HomeActivity.startHome(context, true)
                        return true
                    }
                    else -> {
                        return listener.openUrl(url)
                    }
                }
            }
        }
    }
}
