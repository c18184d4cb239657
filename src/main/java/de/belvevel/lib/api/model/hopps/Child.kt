/*
 * Models a recursive tree node: each Child may hold a list of further Child objects, so nested
 * JSON maps to any depth.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored here too.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Child(
    @JsonProperty("count")
    val count: Int?,
    @JsonProperty("level")
    val level: Int?,
    @JsonProperty("search_title")
    val search_title: String?,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("child")
    val child: List<Child>?
)
