/*
 * Holds one suggestion entry decoded by Jackson from JSON, with snake_case keys mapped to
 * camelCase properties through JsonProperty.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing the decode; every property is nullable, so
 * absent keys become null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HoppsSuggestionItem(
    val count: Int?,
    val display: String?,
    @JsonProperty("group_title") val groupTitle: String?,
    val name: String?,
    @JsonProperty("parent_group_title") val parentGroupTitle: String?,
    val path: String?,
    val picture: String?,
    @JsonProperty("product_id") val productId: Int?,
    val redirect: Boolean?,
    @JsonProperty("search_title") val searchTitle: String?,
    @JsonProperty("target_url") val targetUrl: String?,
    @JsonProperty("shop_identifier") val shopIdentifier: Long?
)
