/*
 * Has the same three string fields as LeftSlide; unknown JSON keys are ignored.
 */
package de.belvevel.lib.api.model.contentful

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class RightSlide constructor(val image: String, val imageAltText: String, val targetLink:String)
