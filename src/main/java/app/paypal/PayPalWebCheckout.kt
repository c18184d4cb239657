package app.paypal

import android.app.Activity
import android.webkit.WebView

/**
 * Starts the payment provider's checkout for an order that the web checkout created (the page
 * calls the JS bridge initiateMobileAppPaypal, BaseWebActivity.onMessage passes the order on).
 * The provider's SDK that takes over the approval is not served, so this keeps the order and the
 * web view that waits for its result; the web checkout itself goes on in that web view.
 */
class PayPalWebCheckout(private val activity: Activity) {

    var pendingOrderId: String? = null
        private set

    private var checkoutWebView: WebView? = null

    fun startCheckout(webView: WebView, orderId: String) {
        checkoutWebView = webView
        pendingOrderId = orderId
    }
}
