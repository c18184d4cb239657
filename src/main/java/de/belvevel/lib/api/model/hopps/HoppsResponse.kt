/*
 * Top-level JSON reply bound by Jackson; every part is nullable and unknown keys are ignored.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class HoppsResponse(
    val categories: Categories?,
    val filters: Filters?,
    val pagination: Pagination?,
    val results: List<Result>?,
    val rid: String?
)
