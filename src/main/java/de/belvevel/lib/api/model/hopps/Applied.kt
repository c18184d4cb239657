/*
 * Holds an applied filter as a title, a type and plain string values.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Applied(
    val title: String?,
    val type: String?,
    val values: List<String>?
)
