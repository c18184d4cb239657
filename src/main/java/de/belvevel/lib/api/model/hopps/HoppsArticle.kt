package de.belvevel.lib.api.model.hopps

import R4.p_2
import R4.w_2

/**
 * Every field is nullable and none has a default. Readers must therefore handle null for each one,
 * including allowedCount and voucher. Direct construction must pass all 24 arguments.
 */
@p_2(ignoreUnknown = true)
data class HoppsArticle(
    @w_2("allowed_count")
    val allowedCount: List<Int>?,
    @w_2("article_id")
    val articleId: Int?,
    @w_2("before_price")
    val beforePrice: Double?,
    @w_2("before_price_full")
    val beforePriceFull: String?,
    @w_2("before_price_label")
    val beforePriceLabel: String?,
    @w_2("before_price_prefix")
    val beforePricePrefix: String?,
    val name: String?,
    @w_2("out_of_stock")
    val outOfStock: Boolean?,
    val price: Double?,
    @w_2("price_full")
    val priceFull: String?,
    @w_2("price_label")
    val priceLabel: String?,
    @w_2("price_per_kg")
    val pricePerKg: Double?,
    @w_2("price_prefix")
    val pricePrefix: String?,
    @w_2("raw_before_price_label")
    val rawBeforePriceLabel: String?,
    @w_2("raw_price_label")
    val rawPriceLabel: String?,
    @w_2("shop_identifier")
    val shopIdentifier: Int?,
    val sort: Double?,
    val unit: String?,
    @w_2("unit_price")
    val unitPrice: Double?,
    @w_2("unit_price_label")
    val unitPriceLabel: String?,
    @w_2("variant_id")
    val variantId: Int?,
    val visibility: String?,
    val voucher: Voucher?,
    @w_2("alternative_price_label")
    val alternativePriceLabel: String?
)
