/*
 * Nullable search and tracking API strings, read from JSON, with unknown keys skipped.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class HoppsSearch(
    val hoppsSearchApi: String?,
    val hoppsTrackingApi: String?
)
