/*
 * Pairs a box string with a numeric tier id; extra JSON properties ignored.
 */
package de.belvevel.lib.api.model.customerprofile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Eligibility(val box: String, val tierId: Int)
