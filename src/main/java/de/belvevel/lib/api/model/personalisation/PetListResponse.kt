/*
 * Lists pets and an optional current pet type; Jackson ignores unknown properties.
 */
package de.belvevel.lib.api.model.personalisation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PetListResponse(
    val currentPetType: String?,
    val petTypes: List<PetData>
)
