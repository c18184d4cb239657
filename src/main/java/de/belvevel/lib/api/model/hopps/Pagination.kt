/*
 * Paging metadata decoded from snake_case JSON keys.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * docsCount is the only non-nullable property; the others decode to null when their key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Pagination(
    @JsonProperty("current_page") val currentPage: Int?,
    @JsonProperty("docs_count") val docsCount: Int,
    @JsonProperty("page_size") val pageSize: Int?,
    @JsonProperty("pages_count") val pagesCount: Int?
)
