/*
 * Holds one catalog entry: a numeric id, a key and its translated text, filled from JSON by
 * Jackson.
 */
package de.belvevel.lib.api.model.petprofile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON fields are skipped, so extra fields do not stop reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PetModel(
    @JsonProperty("id") val id: Int,
    @JsonProperty("key") val key: String,
    @JsonProperty("translation") val translation: String
) : Serializable
