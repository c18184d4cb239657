/*
 * Outer wrapper whose model key holds the banner slides; other top-level keys are ignored.
 */
package de.belvevel.lib.api.model.contentful

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentfulBannerResponse(
    @JsonProperty("model")
    val model: BannerModel
)
