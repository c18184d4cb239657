/*
 * One brand entry: a logo image reference, its alt text and a link target, all declared as
 * non-null strings; unknown keys are skipped.
 */
package de.belvevel.lib.api.model.contentful

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Brand(
    @JsonProperty("brandLogoImage")
    val brandLogoImage: String,
    @JsonProperty("brandLogoImageAltText")
    val brandLogoImageAltText: String,
    @JsonProperty("targetLink")
    val targetLink: String
)
