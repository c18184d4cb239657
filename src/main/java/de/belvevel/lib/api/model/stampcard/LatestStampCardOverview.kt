package de.belvevel.lib.api.model.stampcard

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Overview of the latest stamp card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LatestStampCardOverview(
    val activeStamps: Int = 0,
    val couponValue: Int = 0,
    val stampsPerCard: Int = 16,
    val isAboutToExpire: Boolean = false
)
