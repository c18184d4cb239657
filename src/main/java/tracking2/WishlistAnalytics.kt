/*
 * Contract for tracking a product being added to the wishlist.
 */
package tracking2

interface WishlistAnalytics {
    fun trackAddToWishlist()
}
