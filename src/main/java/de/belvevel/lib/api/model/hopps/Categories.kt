/*
 * Pairs a list of category tree roots with one applied string.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Categories(
    val all: List<CategoryNode>?,
    val applied: String?
)
