package de.belvevel.lib.api.model.pdp.detail

import R4.p_2

/**
 * Java serialization of this class also needs every non-null PriceValues to be serializable.
 */
@p_2(ignoreUnknown = true)
data class PDPModifiedPrice(
    val beforePrice: PriceValues?,
    val actualPrice: PriceValues?,
    val unitPrice: PriceValues?
) : java.io.Serializable
