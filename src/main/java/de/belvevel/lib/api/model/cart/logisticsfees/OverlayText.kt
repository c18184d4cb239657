/*
 * Holds an overlay message plus link text and target URL, serialized with kotlinx.serialization.
 */
package de.belvevel.lib.api.model.cart.logisticsfees

import kotlinx.serialization.Serializable

@Serializable
data class OverlayText(
    val message: String,
    val targetURL: String,
    val linkText: String
)
