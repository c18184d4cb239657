/*
 * Pairs a color with a value, both held as non-null strings.
 */
package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Serializable lets instances pass through Java serialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PriceValues(
    val color: String,
    val value: String
) : Serializable
