package wishlist

import de.belvevel.lib.R

/**
 * An error of the saved-products screen, shown as a message with its text resource.
 */
sealed class WishlistError(val messageRes: Int) {
    /** The saved products could not be loaded. */
    object LoadFailed : WishlistError(R.string.wishlist_load_error)

    /** Saving or removing a product, or adding it to the cart, failed. */
    object ActionFailed : WishlistError(R.string.wishlist_error_generic)
}
