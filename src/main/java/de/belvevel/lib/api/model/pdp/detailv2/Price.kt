/*
 * Holds one price's display data for kotlinx.serialization, where only labelFull and value must be
 * non-null.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

/**
 * The generated serializer matches each property to an input key of the same name.
 */
@Serializable
data class Price(
    val currency: String?,
    val label: String?,
    val labelFull: String,
    val labelPattern: String?,
    val labelPrefix: String?,
    val value: Double,
    val color: String?,
    val fontColor: String?,
    val backgroundColor: String?,
    val strikeThrough: Boolean?,
)
