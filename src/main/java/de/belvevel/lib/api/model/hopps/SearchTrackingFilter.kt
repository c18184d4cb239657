/*
 * Pairs a filter name with its non-null list of values.
 */
package de.belvevel.lib.api.model.hopps

data class SearchTrackingFilter(
    val name: String,
    val values: List<String>,
)
