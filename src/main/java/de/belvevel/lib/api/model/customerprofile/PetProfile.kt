/*
 * Groups two nullable lists, and ipt is a var so it can be replaced after construction.
 */
package de.belvevel.lib.api.model.customerprofile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PetProfile(
        val mpp: List<Mpp>?,
        var ipt: List<Ipt>?
)
