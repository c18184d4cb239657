/*
 * Serializable catalog page holding categories, filters, pagination, products and a request id;
 * the fields are nullable but have no defaults, so decoding expects every key present.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class ProductCatalogResponse (
    val categories: List<Category>?,
    val filters: List<Filter>?,
    val pagination: Pagination?,
    val products: List<Product>?,
    val requestId: String?
)
