/*
 * Serializable request body that carries one Long value for a wishlist update.
 */
package de.belvevel.lib.feature.wishlist.remote

import kotlinx.serialization.Serializable

@Serializable
data class UpdateWishlistRequest(
    val value: Long,
)
