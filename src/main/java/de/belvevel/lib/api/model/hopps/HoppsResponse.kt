package de.belvevel.lib.api.model.hopps

import R4.p_2

/**
 * All five fields are nullable, so results can be null rather than empty.
 */
@p_2(ignoreUnknown = true)
data class HoppsResponse(
    val categories: Categories?,
    val filters: Filters?,
    val pagination: Pagination?,
    val results: List<Result>?,
    val rid: String?
)
