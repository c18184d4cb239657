/*
 * Sends reorder screen analytics. Click actions and the product-detail open go straight to the
 * global Analytics object. Product views are first formatted together with the configured site
 * currency. Errors and page states go through the page tracker. Each method builds its own context
 * map, so the calls share no state and can run in any order.
 */
package app.reorder.tracking

import app.analytics.Analytics
import android.content.Context
import app.contextapi.ConfigStore
import app.tracking.ProductTrackingFormatter
import app.tracking2.PageTracker
import app.domain.ProductVariantCardModel

class ReorderTracking(
    private val reorderVariantTracking: ProductTrackingFormatter,
    private val contextConfigData: ConfigStore,
    private val adobeTracking: PageTracker,
) {

    companion object {}

    enum class ReorderClickType(val trackingString: String) {
        ErrorRetry(trackingString = "error_retry"),
        OrderOverview(trackingString = "order_overview"),
        GridView(trackingString = "grid_view"),
        ListView(trackingString = "list_view"),
        ShippingCostLink(trackingString = "shipping_cost"),

        /**
         * These two values use display-style labels with spaces and capitals, unlike the
         * snake_case values above, and are sent exactly as written.
         */
        EmptyGoToSearch(trackingString = "Explore products"),
        EmptyGoToCart(trackingString = "Go to Cart")
    }

    fun trackClick(click: ReorderClickType) {
        Analytics.trackAction(action = "app.reorder.click: ${click.trackingString}", contextData = null)
    }

    fun trackError(errorType: String, subState: String = "reorder_variant") {
        adobeTracking.trackError(subState = subState, errorType = errorType)
    }

    fun trackNativePdpOpen(productId: String) {
        // Add the product to the map
        val productMap = mutableMapOf<String, String>()
        // For productId 123 the template becomes ";123;;;;", the semicolon-separated product
        // string that is stored under the "&&products" key.
        val productString = ";{pid};;;;"
        productMap["&&products"] = productString.replace("{pid}", productId)

        // Add page name to map
        productMap["app.pagename"] = "reorder"
        Analytics.trackAction(
            action = "app.reorder.click: open_native_pdp",
            contextData = productMap
        )
    }

    fun trackProductView(variantList: List<ProductVariantCardModel>) {
        val productMap = reorderVariantTracking.buildTrackingParams(
            variants = variantList,
            currency = contextConfigData.staticConfig.websites.currency
        )
        Analytics.trackAction(
            action = "app.reorder: product_view",
            contextData = productMap
        )

    }

    fun trackPageView(context: Context) {
        // Starts from the orientation context and copies it into a new mutable map, so the page
        // keys below can be added or overwritten.
        val customContext = adobeTracking.buildOrientationContext(context).toMutableMap()

        customContext["app.pagename"] = "reorder"
        customContext["app.page.section"] = "reorder"
        customContext["app.page.pagetype"] = "reorder"

        adobeTracking.putSubsections(customContext, "/reorder/home")

        adobeTracking.trackState("app.reorder", customContext)
    }

}
