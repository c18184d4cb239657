/*
 * Jackson target that keeps only status and ignores any other JSON fields.
 */
package de.belvevel.lib.api.model.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class StatusResponse(
    val status: String,
)
