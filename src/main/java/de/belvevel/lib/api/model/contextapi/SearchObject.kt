/*
 * Pairs a base URL with a numeric project id, ignoring unknown JSON fields.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchObject(
    val baseUrl: String,
    val projectId: Int
)
