/*
 * Combines the per-status recommendation counts with the total bonus points granted, both read
 * from JSON; unknown fields are ignored.
 */
package de.belvevel.lib.api.model.referfriend

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReferFriendRewardResponse(
    val recommendationsPerStatus: RecommendationsPerStatus,
    val totalBonusPointsGranted: Int,
)
