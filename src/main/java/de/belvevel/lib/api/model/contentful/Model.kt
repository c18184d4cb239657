/*
 * The JSON key here is slides, yet the list holds Brand entries, not Slide objects; unknown keys
 * are ignored.
 */
package de.belvevel.lib.api.model.contentful

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Model(
    @JsonProperty("slides")
    val slides: List<Brand>
)
