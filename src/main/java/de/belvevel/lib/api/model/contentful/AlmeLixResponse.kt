/*
 * Top-level wrapper holding one two-slide model; unknown JSON fields are ignored.
 */
package de.belvevel.lib.api.model.contentful

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AlmeLixResponse(
    val model: AlmeLixModel
)
