/*
 * Serializable wishlist payload with a nullable product list and optional pagination.
 */
package de.belvevel.lib.feature.wishlist.remote.model

import de.belvevel.lib.api.model.pdp.detailv2.Pagination
import de.belvevel.lib.api.model.pdp.detailv2.Product
import kotlinx.serialization.Serializable

/**
 * A missing pagination field decodes to null through its default.
 */
@Serializable
data class WishlistResponse(
    val products: List<Product>?,
    val pagination: Pagination? = null
)
