/*
 * Groups the list of AllFilters entries with the list of Applied entries from one response.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Filters(
    val all: List<AllFilters>?,
    val applied: List<Applied>?
)
