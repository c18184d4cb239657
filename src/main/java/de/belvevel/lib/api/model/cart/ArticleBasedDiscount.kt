/*
 * Serializable value holding one discount entry for an article: flags, label, amount and subtotal,
 * each nullable.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class ArticleBasedDiscount(
    val applied: Boolean?,
    val selected: Boolean?,
    val type: String?,
    val label: String?,
    val value: Double?,
    val subTotal: Double?,
    val isPersonalized: Boolean?
)
