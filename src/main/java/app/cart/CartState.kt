package app.cart

import de.belvevel.lib.api.model.cart.FreeShippingInfo
import kotlinx.coroutines.flow.SharedFlow

/**
 * What ShoppingCart knows about the current cart, keyed by article id: quantities, whether an
 * article's coupon or subscription discount applies, and the shop ids in the cart. eventChannel
 * emits false while the cart misses its minimum order value.
 */
data class CartState(
    val articleQuantities: Map<Long?, Int>,
    val articleCouponApplied: Map<Long?, Boolean>,
    val ixnobexApplied: Map<Long?, Boolean>,
    val shopIdList: List<String>,
    val eventChannel: SharedFlow<Boolean>,
    val shopIds: Set<Long>,
    val currency: String,
    val freeShippingInfo: FreeShippingInfo
)
