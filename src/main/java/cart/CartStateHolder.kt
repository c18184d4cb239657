/*
 * Keeps a per-article snapshot of the latest cart and hands it out through getState. Each non-null
 * CartModel passed to onCartUpdated empties the holder's maps, set and list and refills them from
 * every article in every shipment. It also pushes the article count to CommonCartData and
 * publishes a checkout-allowed flag on a replaying flow. Currency and free-shipping info are
 * swapped into the state by copy, and only when the model supplies them.
 */
package cart

import app.cart.CommonCartData
import app.cart.CartState
import app.cart.ShoppingCart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.cart.FreeShippingInfo

class CartStateHolder(
    private val commonCartData: CommonCartData
) : ShoppingCart {

    /**
     * Keys are nullable article ids, so articles without an id share the null key. If an id
     * repeats across shipments, the last article seen wins.
     */
    private val articleQuantities = mutableMapOf<Long?, Int>()
    private val articleCouponApplied = mutableMapOf<Long?, Boolean>()
    private val ixnobexApplied = mutableMapOf<Long?, Boolean>()
    private val shopIds = mutableSetOf<Long>()
    private val shopIdList = mutableListOf<String>()
    /**
     * replay = 1 with DROP_OLDEST means tryEmit never fails for lack of space, and a late
     * collector still receives the most recent flag.
     */
    private val eventChannel = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Built once from the holder's own collections, with an empty currency and zeroed
     * free-shipping info until a model supplies them.
     */
    private var state = CartState(
        articleQuantities = articleQuantities,
        articleCouponApplied = articleCouponApplied,
        ixnobexApplied = ixnobexApplied,
        shopIdList = shopIdList,
        eventChannel = eventChannel,
        shopIds = shopIds,
        currency = "",
        freeShippingInfo = FreeShippingInfo(0.0, 0.0, "", "")
    )

    // Numeric part before the dot of a shop id, if the id contains a dot
    private fun extractShopId(article: Article): Long? {
        // For example, "123.45" gives 123, "abc.1" gives null because the prefix is not numeric,
        // and "123" gives null because it has no dot.
        val shopId = article.shopId
        if (shopId?.contains(".") == true) {
            val prefix = shopId.substringBefore(".")
            return prefix.toLongOrNull()
        }
        return null
    }

    override fun getState(): CartState {
        return state
    }

    override fun onCartUpdated(model: CartModel?) {
        // A null model leaves everything as it was, including the article count.
        if (model == null) return
        commonCartData.setArticleCount(model.summary?.articleCount ?: 0)
        // Clearing before refilling ensures articles that left the cart do not linger from the
        // previous model.
        articleQuantities.clear()
        articleCouponApplied.clear()
        ixnobexApplied.clear()
        shopIds.clear()
        shopIdList.clear()
        model.shipments?.flatMap { it.articles ?: emptyList() }?.let { articles ->
            articles.forEach {
                articleQuantities[it.id] = it.quantity ?: 0
                articleCouponApplied[it.id] =
                    it.lineItemDiscounts?.articleBasedDiscount?.applied == true
                ixnobexApplied[it.id] =
                    it.lineItemDiscounts?.ixnobexDiscount?.applied == true
                val shopId = extractShopId(it)
                shopId?.let { id -> shopIds.add(id) }
                // Unlike shopIds, this keeps one entry per article in article order, including
                // duplicates, and adds "" when the shop id is missing.
                shopIdList.add(it.shopId ?: "")
            }
        }
        // When the model has no currency, the previous one is kept.
        model.currency?.let {
            state = state.copy(
                currency = it
            )
        }
        // Emits false when the cart carries a minimum-order error
        eventChannel.tryEmit(
            model.cartMessages?.any { it.code == "CHECKOUT_ERROR_MINORDER" } != true
        )
        model.freeShippingInfo?.let { state = state.copy(freeShippingInfo = it) }
    }

    override fun clear() {
        // Only the collections and CommonCartData are reset here, so currency and free-shipping
        // info keep their last values.
        commonCartData.clear()
        articleQuantities.clear()
        articleCouponApplied.clear()
        ixnobexApplied.clear()
        shopIds.clear()
        shopIdList.clear()
    }
}
