/*
 * One pet's name and type; Jackson skips unknown JSON properties.
 */
package de.belvevel.lib.api.model.personalisation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PetData(
    val petType: String,
    val name: String
)
