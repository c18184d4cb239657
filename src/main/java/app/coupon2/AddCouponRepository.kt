package app.coupon2

import apiresult.ApiCallResult
import de.belvevel.lib.api.model.cart.CartModel

/**
 * Applies a coupon code to the current session's cart; the result carries the updated cart.
 */
interface AddCouponRepository {
    suspend fun addCoupon(couponId: String): ApiCallResult<CartModel>
}
