package de.belvevel.lib.api.model.pdp.ingredients

import R4.p_2

/**
 * amount defaults to 0.0, so a zero cannot be told apart from a missing amount.
 */
@p_2(ignoreUnknown = true)
data class AnalyticalComponent(
    val ingredientName: String? = null,
    val amount: Double = 0.0,
    val unit: String? = null,
)
