package de.belvevel.lib.api.model.hopps

import R4.p_2
import R4.w_2

/**
 * Every field is nullable, so callers must handle each one being null.
 */
@p_2(ignoreUnknown = true)
data class Value(
    val count: Int?,
    val currency: String?,
    @w_2("currency_symbol") val currencySymbol: String?,
    val title: String?,
    val value: String?
)
