/*
 * Serializable wishlist update result that decodes into a non-null list of Long values.
 */
package de.belvevel.lib.feature.wishlist.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class WishlistUpdateResponse(
    val value: List<Long>
)
