package de.belvevel.lib.api.model.hopps

import R4.p_2
import R4.w_2

/**
 * active is Boolean?, so null is a third state, distinct from false.
 */
@p_2(ignoreUnknown = true)
data class BelvevelChoice(
    @w_2("active") val active: Boolean?,
    @w_2("label") val label: String?,
    @w_2("description") val description: String?
)
