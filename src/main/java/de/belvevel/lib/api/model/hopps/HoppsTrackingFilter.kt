/*
 * A name with its string values; Event uses these for listed, applied and removed facets.
 */
package de.belvevel.lib.api.model.hopps

data class HoppsTrackingFilter(
    val name: String,
    val values: List<String>,
)
