/*
 * Serializable price display data: amount, currency, label texts, colors and strike-through flag.
 * Not a data class, so equality compares references.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

@Serializable
class ArticlePrice(
    val value: Double?,
    val label: String?,
    val labelFull: String?,
    val labelPattern: String?,
    val labelPrefix: String?,
    val currency: String?,
    val fontColor: String?,
    val backgroundColor: String?,
    val strikeThrough: Boolean?
)
