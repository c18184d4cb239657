/*
 * Holds one article's identifiers, stock state and pricing as bound by Jackson from JSON, with
 * each JSON key mapped by name to the property of the same name. Every property is nullable, so a
 * JSON null is accepted for any of them. Prices come both as numbers and as ready-made label
 * strings, with "before" counterparts for an earlier price. An optional nested Voucher object is
 * bound through its own type.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * With ignoreUnknown set, any JSON key that has no matching property is skipped instead of making
 * deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Article(
    @JsonProperty("allowed_count")
    val allowed_count: List<Int>?,
    @JsonProperty("article_id")
    val article_id: Int?,
    @JsonProperty("before_price")
    val before_price: Double?,
    @JsonProperty("before_price_full")
    val before_price_full: String?,
    @JsonProperty("before_price_label")
    val before_price_label: String?,
    @JsonProperty("before_price_prefix")
    val before_price_prefix: String?,
    @JsonProperty("name")
    val name: String?,
    @JsonProperty("out_of_stock")
    val out_of_stock: Boolean?,
    @JsonProperty("price")
    val price: Double?,
    @JsonProperty("price_full")
    val price_full: String?,
    @JsonProperty("price_label")
    val price_label: String?,
    @JsonProperty("price_per_kg")
    val price_per_kg: Double?,
    @JsonProperty("price_prefix")
    val price_prefix: String?,
    @JsonProperty("raw_before_price_label")
    val raw_before_price_label: String?,
    @JsonProperty("raw_price_label")
    val raw_price_label: String?,
    @JsonProperty("shop_identifier")
    val shop_identifier: Int?,
    @JsonProperty("sort")
    val sort: Double?,
    @JsonProperty("unit")
    val unit: String?,
    @JsonProperty("unit_price")
    val unit_price: Double?,
    @JsonProperty("unit_price_label")
    val unit_price_label: String?,
    @JsonProperty("variant_id")
    val variant_id: Int?,
    @JsonProperty("visibility")
    val visibility: String?,
    @JsonProperty("voucher")
    val voucher: Voucher?,
    @JsonProperty("alternative_price_label")
    val alternative_price_label: String?
)
