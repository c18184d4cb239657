/*
 * Mirrors Price, but most amounts come with a label string beside them, such as valueLabel. All
 * fields are nullable and default to null.
 */
package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped, so a response with extra fields still maps onto this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SecondaryPrice(

    val type: String? = null,
    val currency: String? = null,
    val value: Double? = null,
    val valueLabel: String? = null,
    val reducedValue: Double? = null,
    val reducedValueLabel: String? = null,
    val nonReducedValue: Double? = null,
    val nonReducedValueLabel: String? = null,
    val unit: Unit? = null,
    val individualValue: Double? = null,
    val individualValueLabel: String? = null,
    val valueSet: Double? = null,
    val valueSetLabel: String? = null

)
