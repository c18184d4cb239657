/*
 * Serializable entry with applied state, count, raw and localized text, and currency details.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import de.belvevel.lib.api.util.ValueLocalizedSerializer
import kotlinx.serialization.Serializable

/**
 * Its nullable fields have no default values, unlike Video's.
 */
@Serializable
data class Value(
    val applied: Boolean?,
    val count: Int?,
    val value: String?,
    @Serializable(with = ValueLocalizedSerializer::class) val valueLocalized: String?,
    val currency: String?,
    val currencySymbol: String?,
    val valueApplied: Float?
)
