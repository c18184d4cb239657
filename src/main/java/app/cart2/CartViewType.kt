package app.cart2

/**
 * The quantity control a cart row shows: plus/minus buttons or a drop-down.
 */
enum class CartViewType {
    ADD_REMOVE,
    DROPDOWN
}
