package de.belvevel.lib.api.model.customerprofile

import R4.p_2

/**
 * Both fields are non-null, and data-class equality compares id and type together.
 */
@p_2(ignoreUnknown = true)
data class Mpp(
        val id: Int,
        val type: String
)
