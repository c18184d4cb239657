package app.cart2

/**
 * Where the empty cart's call to action leads: the wishlist when saved products exist, else the search.
 */
enum class CartMode {
    Search,
    Wishlist
}
