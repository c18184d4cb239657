/*
 * Groups brand entries by six pet kinds, one list for each JSON key of the same uppercase name.
 */
package de.belvevel.lib.api.model.petprofile.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import de.belvevel.lib.api.model.petprofile.PetModel

/**
 * Jackson fills each list from its matching key, and any other key, such as a kind not listed
 * here, is ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Brands(
    @JsonProperty("BIRD") val BIRD: List<PetModel>,
    @JsonProperty("CAT") val CAT: List<PetModel>,
    @JsonProperty("DOG") val DOG: List<PetModel>,
    @JsonProperty("FISH") val FISH: List<PetModel>,
    @JsonProperty("HORSE") val HORSE: List<PetModel>,
    @JsonProperty("SMALL_PET") val SMALL_PET: List<PetModel>
)
