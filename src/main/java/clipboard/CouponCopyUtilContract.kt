package clipboard

import app.clipboard.CouponCopier

/** Copies a coupon code to the clipboard. */
typealias CouponCopyUtilContract = CouponCopier

fun CouponCopier.copyCoupon(code: String) = copy(code)
