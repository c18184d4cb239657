/*
 * Serializable record pairing a name and localized name with an optional quantity.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

/**
 * Quantity can be null; both names must always be present.
 */
@Serializable
data class AnalysisUnit(
    val name: String,
    val nameLocalized: String,
    val quantity: Double?,
)
