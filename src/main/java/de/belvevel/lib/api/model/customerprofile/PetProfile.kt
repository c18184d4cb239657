package de.belvevel.lib.api.model.customerprofile

import R4.p_2

/**
 * A null list means absent data, not an empty one. Only ipt can be reassigned.
 */
@p_2(ignoreUnknown = true)
data class PetProfile(
        val mpp: List<Mpp>?,
        var ipt: List<Ipt>?
)
