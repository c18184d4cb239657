/*
 * Holds one filter entry mapped by Jackson, with every field nullable and unknown JSON keys
 * skipped.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllFilters(
    val applied: Boolean?,
    val title: String?,
    val type: String?,
    val values: List<Value>?
)
