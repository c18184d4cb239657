/*
 * Magazine category read by Jackson: the JSON key cat_id fills id, and unknown keys are skipped.
 */
package de.belvevel.lib.api.model.shopmagazine

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Category(@JsonProperty("cat_id") val id: Int?, val name: String?)
