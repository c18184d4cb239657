/*
 * Serializable cart payload for one article with a quantity, voucher and subscription flags, plus
 * nullable offerIds.
 */
package de.belvevel.lib.api.api.params

import kotlinx.serialization.Serializable

@Serializable
data class CartApiBody(
    val articleId: Long,
    val quantity: Int,
    val voucherApplied: Boolean,
    val voucherChannel: String,
    val subscriptionSelected: Boolean,
    val offerIds: List<String>?
)
