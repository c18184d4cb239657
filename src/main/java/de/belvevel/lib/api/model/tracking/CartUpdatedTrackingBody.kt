/*
 * Tracking body for a cart change, carrying the new and previous amounts, the product and article
 * ids and the page type; Jackson writes these under snake_case names.
 */
package de.belvevel.lib.api.model.tracking

import com.fasterxml.jackson.annotation.JsonProperty

data class CartUpdatedTrackingBody(
    val amount: Int,
    @JsonProperty("amount_previous")
    val amountPrevious: Int,
    @JsonProperty("product_id")
    val productId: Long,
    @JsonProperty("article_id")
    val articleId: Long,
    @JsonProperty("page_type")
    val pageType: LetoTrackingPageType
) : BackendTrackingBody
