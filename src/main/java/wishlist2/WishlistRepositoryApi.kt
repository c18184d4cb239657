package wishlist2

import apiresult.ApiCallResult
import de.belvevel.lib.feature.wishlist.remote.model.WishlistUpdateResponse
import kotlinx.coroutines.flow.Flow

/**
 * Saving and unsaving a product: each call sends one toggle and emits one result holding the saved
 * product ids after the change, or null when nothing could be sent (logged out, no client).
 */
interface WishlistRepositoryApi {
    /** position is the caller's list index; the toggle itself does not depend on it. */
    fun toggleWishlist(productId: Long, position: Int): Flow<ApiCallResult<WishlistUpdateResponse>?>

    fun updateWishlist(productId: Long): Flow<ApiCallResult<WishlistUpdateResponse>?>
}
