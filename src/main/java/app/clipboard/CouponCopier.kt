package app.clipboard

/**
 * Puts a coupon code on the device clipboard.
 */
interface CouponCopier {
    fun copy(coupon: String)
}
