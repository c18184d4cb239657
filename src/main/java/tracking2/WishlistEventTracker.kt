/*
 * Logs a parameterless AppsFlyer add-to-wishlist event with the shared base event data.
 */
package tracking2

import app.appsflyer.AppsFlyerEvent
import app.appsflyer.BaseEventData

class WishlistEventTracker(private val baseEventData: BaseEventData) : WishlistAnalytics {

    override fun trackAddToWishlist() {
        AppsFlyerEvent("af_add_to_wishlist", baseEventData).logEvent2()
    }
}
