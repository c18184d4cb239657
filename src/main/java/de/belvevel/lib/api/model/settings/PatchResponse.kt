/*
 * Jackson target for a patch reply; unknown JSON fields are skipped rather than failing.
 */
package de.belvevel.lib.api.model.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PatchResponse(
    val status: String,
    val value: List<Any>,
)
