/*
 * Product entry nested in cart and product view payloads; JsonProperty maps each field to its
 * snake_case key, and toEventMap drops null fields.
 */
package de.belvevel.analytics.tealium.models

import com.fasterxml.jackson.annotation.JsonProperty

data class TlProduct(
    @JsonProperty("product_shop_id")
    val productShopId: String?,
    @JsonProperty("product_article_id")
    val productArticleId: String?,
    @JsonProperty("product_article_variant_id")
    val productArticleVariantId: String? = null,
    @JsonProperty("product_quantity")
    val productQuantity: Int? = null,
    @JsonProperty("product_unit_price")
    val productUnitPrice: Double? = null,
)
