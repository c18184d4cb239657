package de.belvevel.lib.api.model.recommendation

import R4.w_2

/**
 * All three prices are non-null with no defaults, so each must always be supplied.
 */
internal data class ModifiedPrice(
    @w_2("before_price")
    val beforePrice: ColorPrice,
    @w_2("actual_price")
    val currentPrice: ColorPrice,
    @w_2("unit_price")
    val unitPrice: ColorPrice
)
