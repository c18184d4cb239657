/*
 * Pairs a left and a right slide; unknown JSON fields are ignored when decoding.
 */
package de.belvevel.lib.api.model.contentful

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AlmeLixModel(
    val leftSlide: AlmeLixSlide,
    val rightSlide: AlmeLixSlide
)
