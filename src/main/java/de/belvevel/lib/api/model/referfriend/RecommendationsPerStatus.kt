/*
 * Holds one integer count per recommendation status, read from JSON by Jackson; unknown keys are
 * skipped rather than failing.
 */
package de.belvevel.lib.api.model.referfriend

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class RecommendationsPerStatus(
    val Completed: Int,
    val Accepted: Int,
    val Created: Int,
    val Initiated: Int,
    val Rejected: Int,
    val Verified: Int,
)
