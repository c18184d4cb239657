/*
 * Describes one node of a category tree, where child nests more CategoryNode objects so Jackson
 * reads the whole tree at once.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key search_title fills searchTitle.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CategoryNode(
    val count: Int?,
    val level: Int?,
    @JsonProperty("search_title") val searchTitle: String?,
    val title: String?,
    val child: List<CategoryNode>?
)
