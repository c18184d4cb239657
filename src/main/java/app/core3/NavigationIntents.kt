/*
 * Builds the intents that open HomeActivity with an optional start URL, a logged-out flag or a
 * notification target, and launches the product detail screen for a URL that parses into a slug
 * and a path.
 */
package app.core3

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.core.UrlParser
import app.url.UrlManager
import app.web.PageRouter
import de.belvevel.lib.presentation.home.HomeActivity
import de.belvevel.lib.presentation.pdp.ProductDetailActivity

class NavigationIntents(
    private val context: Context,
    private val sectionsUtil: PageRouter,
    private val urlManager: UrlManager,
) {
    fun createHomeIntent(url: String?, isFromDeeplink: Boolean = false) = Intent(
        context,
        HomeActivity::class.java,
    ).apply {
        // NEW_TASK combined with CLEAR_TASK discards the existing task, so HomeActivity starts as
        // its only root.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // A null URL adds no startURL extra; any other URL is first made absolute by UrlManager.
        url?.let { putExtra("startURL", urlManager.toAbsoluteUrl(it)) }
        putExtra("isActivityStartedFromDeeplink", isFromDeeplink)
    }

    fun createLoggedOutIntent() = Intent(
        context,
        HomeActivity::class.java,
    ).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        putExtra("isLoggedOut", true)
    }

    fun openFromNotification(activity: Activity, intent: Intent) {
        // Only the parcelNotification type maps to a URL, the order delivery page. Any other type,
        // or missing extras, opens home with no start URL. A parcel notification without an
        // orderId throws on the !!.
        val url = intent.extras?.let { b ->
            val type = b.getString("type", "")
            when {
                type == "parcelNotification" -> {
                    val orderId = b.getString("orderId")
                    urlManager.getOrderDeliveryUrl(orderId!!)
                }

                else -> null
            }
        }
        activity.startActivity(createHomeIntent(url))
        // Passing 0 for both animations turns off the transition animation.
        activity.overridePendingTransition(0, 0)
    }

    fun openProductDetail(url: String, trackingOrigin: String, fromDeeplink: Boolean) {
        val slugText = sectionsUtil.getProductSlug(url)
        val path2 = UrlParser.instance.getPath2(url)
        val sectionName = UrlParser.instance.getFirstPathSegment(url)
        // Nothing opens when either the slug or path2 cannot be extracted; the call returns
        // silently.
        if (slugText != null && path2 != null) {
            val variantKey = UrlParser.instance.extractVariantKey(url)
            ProductDetailActivity.start(
                context,
                slugText,
                path2,
                url,
                sectionName,
                trackingOrigin,
                variantKey,
                fromDeeplink,
            )
        }
    }
}
