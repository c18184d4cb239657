package de.belvevel.lib.api.model.hopps

import R4.p_2
import R4.w_2

/**
 * Every field is nullable and has no default, so callers must null-check each one; productId is
 * Int, shopIdentifier Long.
 */
@p_2(ignoreUnknown = true)
data class HoppsSuggestionItem(
    val count: Int?,
    val display: String?,
    @w_2("group_title") val groupTitle: String?,
    val name: String?,
    @w_2("parent_group_title") val parentGroupTitle: String?,
    val path: String?,
    val picture: String?,
    @w_2("product_id") val productId: Int?,
    val redirect: Boolean?,
    @w_2("search_title") val searchTitle: String?,
    @w_2("target_url") val targetUrl: String?,
    @w_2("shop_identifier") val shopIdentifier: Long?
)
