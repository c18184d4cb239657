/*
 * Holds breed entries for cats and dogs only, each list filled from its uppercase JSON key; other
 * keys are ignored.
 */
package de.belvevel.lib.api.model.petprofile.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import de.belvevel.lib.api.model.petprofile.PetModel

@JsonIgnoreProperties(ignoreUnknown = true)
data class Breeds(
    @JsonProperty("CAT") val CAT: List<PetModel>,
    @JsonProperty("DOG") val DOG: List<PetModel>
)
