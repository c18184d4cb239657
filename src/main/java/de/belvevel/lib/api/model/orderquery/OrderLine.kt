package de.belvevel.lib.api.model.orderquery

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * split always yields at least one element, so the error fires only for a null articleNumber;
 * "12345.2" gives "12345" and an empty string gives "".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderLine(
    val articleNumber: String?,
    val feeType: String?,
    val id: String,
    val quantity: Int,
    val shopArticleId: Long,
    val taxRate: Double?,
    val totalValue: Double,
    val type: String,
    val unitValue: Double,
) {
    /**
     * Extract the product ID from the article number
     * Assume that the first element of a split on "." is always the product ID
     * Throws if there is no article number
     */
    fun productIdFromArticleNumber() = articleNumber?.split(".")?.getOrNull(0)
        ?: error("Invalid articleNumber: $articleNumber")
}
