/*
 * Top-level catalog payload: brand, breed and healthcare groups per pet kind, plus a flat list of
 * pet types. Jackson reads the nested groups into their own classes and ignores unknown keys.
 */
package de.belvevel.lib.api.model.petprofile.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import de.belvevel.lib.api.model.petprofile.PetModel

@JsonIgnoreProperties(ignoreUnknown = true)
data class PetCatalogResponse(
    @JsonProperty("BRANDS") val BRANDS: Brands,
    @JsonProperty("BREEDS") val BREEDS: Breeds,
    @JsonProperty("HEALTHCARES") val HEALTHCARES: Healthcares,
    @JsonProperty("PET_TYPES") val PET_TYPES: List<PetModel>
)
