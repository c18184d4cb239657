/*
 * Groups nullable before, actual and unit prices; unknown JSON fields are ignored, and the class
 * implements java.io.Serializable.
 */
package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PDPModifiedPrice(
    val beforePrice: PriceValues?,
    val actualPrice: PriceValues?,
    val unitPrice: PriceValues?
) : java.io.Serializable
