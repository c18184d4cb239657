/*
 * Exposes copyCoupon to WebView JavaScript and hands the coupon string to the navigator's
 * navigateTo.
 */
package app.gamification

import android.webkit.JavascriptInterface

class CouponJsBridge(private val couponHandler: Navigator) {

    @JavascriptInterface
    fun copyCoupon(coupon: String) {
        couponHandler.navigateTo(coupon)
    }
}
