/*
 * Jackson-mapped choice with a nullable active flag, label and description; unknown JSON fields
 * are ignored instead of failing.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BelvevelChoice(
    @JsonProperty("active") val active: Boolean?,
    @JsonProperty("label") val label: String?,
    @JsonProperty("description") val description: String?
)
