package de.belvevel.lib.api.model.contextapi

import x5.Json

/**
 * Both fields lack defaults, so each must be supplied.
 */
@Json(ignoreUnknown = true)
data class SearchObject(
    val baseUrl: String,
    val projectId: Int
)
