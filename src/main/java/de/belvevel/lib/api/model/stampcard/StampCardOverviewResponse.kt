/*
 * Stamp card overview response; Jackson skips unknown JSON fields, and the latest card overview
 * may be null.
 */
package de.belvevel.lib.api.model.stampcard

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class StampCardOverviewResponse(
    val isCouponAvailable: Boolean,
    val latestStampCardOverview: LatestStampCardOverview?,
)
