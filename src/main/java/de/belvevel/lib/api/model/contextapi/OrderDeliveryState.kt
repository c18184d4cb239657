package de.belvevel.lib.api.model.contextapi

import x5.p_2

/**
 * Both values are non-null Ints with no defaults; the class itself never checks how minEdd and
 * maxEdd compare.
 */
@p_2(ignoreUnknown = true)
data class OrderDeliveryState(val minEdd: Int, val maxEdd: Int)
