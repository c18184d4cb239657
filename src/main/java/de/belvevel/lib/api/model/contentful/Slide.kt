/*
 * One banner slide with image references, their alt texts, an analytics id and a link target.
 */
package de.belvevel.lib.api.model.contentful

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only the middle image, its alt text and the mobile image are nullable; the mobile alt text,
 * analytics id and link are declared non-null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Slide(
    @JsonProperty("middleImage")
    val middleImage: String?,
    @JsonProperty("middleImageAltText")
    val middleImageAltText: String?,
    @JsonProperty("mobileImage")
    val mobileImage: String?,
    @JsonProperty("mobileImageAltText")
    val mobileImageAltText: String,
    @JsonProperty("analyticsId")
    val analyticsId: String,
    @JsonProperty("targetLink")
    val targetLink: String
)
