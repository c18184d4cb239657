/*
 * Serializable pairing of a color string with a price value kept as text.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class ColorPrice(
    val color: String,
    val value: String,
)
