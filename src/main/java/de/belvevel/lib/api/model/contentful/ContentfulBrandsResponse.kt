/*
 * Outer wrapper whose model key holds the brand list, typed as Model; other keys are ignored.
 */
package de.belvevel.lib.api.model.contentful

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentfulBrandsResponse(
    @JsonProperty("model")
    val model: Model
)
