/*
 * Serializable price display data, where labelFull and value are non-null without defaults, so
 * decoding requires both.
 */
package de.belvevel.lib.api.model.recommendation

import kotlinx.serialization.Serializable

@Serializable
data class RecoPrice(
    val currency: String?,
    val label: String?,
    val labelFull: String,
    val labelPattern: String?,
    val labelPrefix: String?,
    val value: Double,
    val fontColor: String?,
    val backgroundColor: String?,
    val strikeThrough: Boolean?
)
