/*
 * Holds one price read by Jackson from JSON. Every field is nullable and defaults to null, so
 * absent keys stay null.
 */
package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped, and the unit field's type is this package's Unit class, not
 * kotlin.Unit.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Price(

    val type: String? = null,
    val currency: String? = null,
    val value: Double? = null,
    val reducedValue: Double? = null,
    val nonReducedValue: Double? = null,
    val unit: Unit? = null,
    val individualValue: Double? = null,
    val valueSet: Double? = null,
    val percentageDiscount: Double? = null,
    val tooltipText: String? = null

)
