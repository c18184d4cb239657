package de.belvevel.lib.api.model.hopps

import r5.p_2
import r5.w_2

/**
 * Every property is nullable and has no default, so code reading an Article must handle null for
 * each field, and building one in Kotlin must pass every argument. Numeric prices and their
 * formatted string labels are separate fields, and nothing here keeps them in agreement.
 */
@p_2(ignoreUnknown = true)
data class Article(
    @w_2("allowed_count")
    val allowed_count: List<Int>?,
    @w_2("article_id")
    val article_id: Int?,
    @w_2("before_price")
    val before_price: Double?,
    @w_2("before_price_full")
    val before_price_full: String?,
    @w_2("before_price_label")
    val before_price_label: String?,
    @w_2("before_price_prefix")
    val before_price_prefix: String?,
    @w_2("name")
    val name: String?,
    @w_2("out_of_stock")
    val out_of_stock: Boolean?,
    @w_2("price")
    val price: Double?,
    @w_2("price_full")
    val price_full: String?,
    @w_2("price_label")
    val price_label: String?,
    @w_2("price_per_kg")
    val price_per_kg: Double?,
    @w_2("price_prefix")
    val price_prefix: String?,
    @w_2("raw_before_price_label")
    val raw_before_price_label: String?,
    @w_2("raw_price_label")
    val raw_price_label: String?,
    @w_2("shop_identifier")
    val shop_identifier: Int?,
    @w_2("sort")
    val sort: Double?,
    @w_2("unit")
    val unit: String?,
    @w_2("unit_price")
    val unit_price: Double?,
    @w_2("unit_price_label")
    val unit_price_label: String?,
    @w_2("variant_id")
    val variant_id: Int?,
    @w_2("visibility")
    val visibility: String?,
    @w_2("voucher")
    val voucher: Voucher?,
    @w_2("alternative_price_label")
    val alternative_price_label: String?
)
