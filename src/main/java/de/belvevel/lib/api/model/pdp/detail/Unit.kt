/*
 * Describes the unit a price refers to, with its quantity and unit price.
 */
package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * This class, not kotlin.Unit, is what the unit fields in Price and SecondaryPrice resolve to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Unit(

    val name: String? = null,
    val quantity: Double? = null,
    val unitPrice: Double? = null,
    val unitPriceLabel: String? = null

)
