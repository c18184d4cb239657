/*
 * Holds a criteria and type string; unknown JSON properties are skipped.
 */
package de.belvevel.lib.api.model.customerprofile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Ipt(val criteria: String, val type: String)
