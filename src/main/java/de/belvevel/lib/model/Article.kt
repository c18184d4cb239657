package de.belvevel.lib.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are skipped, so extra fields in a response do not fail parsing. Non-null
 * fields such as name, psId and type must still be present.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Article(
    /**
     * Best Price article
     */
    val bestPriceArticle: Boolean,

    /**
     * Category
     */
    val category: String?,

    /**
     * Gift Voucher article
     */
    val giftVoucherArticle: Boolean,

    /**
     * Article ID
     */
    val id: Int,

    /**
     * Article name
     */
    val name: String,

    /**
     * Product price
     */
    val price: Double,

    /**
     * Product PSID
     */
    val psId: String,

    /**
     * Quantity
     */
    val quantity: Int,

    /**
     * Product shop ID
     */
    val shop_id: String,

    /**
     * Subtotal
     */
    val subtotal: Double,

    /**
     * Type
     */
    val type: String

)
