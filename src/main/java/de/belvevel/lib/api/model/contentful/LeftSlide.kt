/*
 * Holds a slide's image, alt text and target link; unknown JSON keys are ignored.
 */
package de.belvevel.lib.api.model.contentful

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class LeftSlide constructor(val image: String, val imageAltText: String, val targetLink:String)
