/*
 * Holds the banner's ordered list of slides, read from the JSON key slides; other keys are
 * ignored.
 */
package de.belvevel.lib.api.model.contentful

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BannerModel(
    @JsonProperty("slides")
    val slides: List<Slide>
)
