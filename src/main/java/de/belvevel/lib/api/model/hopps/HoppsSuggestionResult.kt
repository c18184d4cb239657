/*
 * Groups suggestion items under a type string; unknown JSON keys are ignored.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class HoppsSuggestionResult(
    val children: List<HoppsSuggestionItem>?,
    val type: String?
)
