/*
 * Holds one article record read from JSON by Jackson: identifiers, current and previous prices
 * with their display strings, unit pricing, stock state and an optional voucher. Every property is
 * nullable, so a key missing from the payload becomes null instead of failing the read.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped, so added payload fields do not break parsing. Snake_case keys map
 * through JsonProperty, while name, price, sort, unit, visibility and voucher bind under their own
 * property names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HoppsArticle(
    @JsonProperty("allowed_count")
    val allowedCount: List<Int>?,
    @JsonProperty("article_id")
    val articleId: Int?,
    @JsonProperty("before_price")
    val beforePrice: Double?,
    @JsonProperty("before_price_full")
    val beforePriceFull: String?,
    @JsonProperty("before_price_label")
    val beforePriceLabel: String?,
    @JsonProperty("before_price_prefix")
    val beforePricePrefix: String?,
    val name: String?,
    @JsonProperty("out_of_stock")
    val outOfStock: Boolean?,
    val price: Double?,
    @JsonProperty("price_full")
    val priceFull: String?,
    @JsonProperty("price_label")
    val priceLabel: String?,
    @JsonProperty("price_per_kg")
    val pricePerKg: Double?,
    @JsonProperty("price_prefix")
    val pricePrefix: String?,
    @JsonProperty("raw_before_price_label")
    val rawBeforePriceLabel: String?,
    @JsonProperty("raw_price_label")
    val rawPriceLabel: String?,
    @JsonProperty("shop_identifier")
    val shopIdentifier: Int?,
    val sort: Double?,
    val unit: String?,
    @JsonProperty("unit_price")
    val unitPrice: Double?,
    @JsonProperty("unit_price_label")
    val unitPriceLabel: String?,
    @JsonProperty("variant_id")
    val variantId: Int?,
    val visibility: String?,
    val voucher: Voucher?,
    @JsonProperty("alternative_price_label")
    val alternativePriceLabel: String?
)
