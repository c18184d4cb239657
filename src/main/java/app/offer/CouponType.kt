package app.offer

/**
 * The kinds of coupon a product card or the details tab can show: the repeat-delivery (ABD)
 * discount and the subscription programme's coupon.
 */
enum class CouponType {
    ABD,
    IXNOBEX,
}
