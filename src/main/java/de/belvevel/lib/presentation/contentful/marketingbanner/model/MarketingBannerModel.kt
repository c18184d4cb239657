package de.belvevel.lib.presentation.contentful.marketingbanner.model

/**
 * The marketing coupon banner of the current shop as the CMS holds it. Start and end time are ISO
 * date-times with offset; a missing one leaves that side of the campaign open.
 */
data class MarketingBannerModel(
    val campaignId: String,
    val title: String,
    val description: String,
    val couponCode: String,
    val cta: String,
    val backgroundColor: String,
    val foregroundColor: String,
    val startTime: String?,
    val endTime: String?,
    val iconUrl: String?,
)
