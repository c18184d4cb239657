/*
 * Holds only the grand total as a Double; other JSON properties are ignored.
 */
package de.belvevel.lib.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Summary(
    val grand_total: Double
)
