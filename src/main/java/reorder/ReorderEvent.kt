/*
 * Reorder screen events: opening an item by product, path and variant, or clicking a coupon by id.
 */
package reorder

sealed interface ReorderEvent {
    data class ReorderItemClick(val productId: String, val productPath: String, val variantId: Long) : ReorderEvent

    data class CouponAreaClicked(val id: Long) : ReorderEvent
}
