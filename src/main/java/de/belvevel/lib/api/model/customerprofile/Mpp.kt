/*
 * Holds an id and a type string, read from JSON by Jackson.
 */
package de.belvevel.lib.api.model.customerprofile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Mpp(
        val id: Int,
        val type: String
)
