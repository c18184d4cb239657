/*
 * Loads one shop's marketing banner in the requested language from the Contentful delivery API and
 * maps the first matching entry to a MarketingBannerModel. Any exception, from the network call to
 * a missing required field, is caught by runCatching and yields null.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner.data

import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAClient
import com.contentful.java.cda.CDAEntry
import app.contentful.MarketingCouponBannerDataSource
import de.belvevel.lib.presentation.contentful.marketingbanner.model.MarketingBannerModel
import app.util2.AdvertisingIdProvider

class MarketingCouponBannerContentfulData(
    val cdaClient: CDAClient,
    val systemUtil: AdvertisingIdProvider,
) : MarketingCouponBannerDataSource {

    override fun getMarketingCouponBannerModel(language: String, shopId: String): MarketingBannerModel? {
        return runCatching {
            // The query filters by content type and fields.shopId and keeps only the first item,
            // so the API's ordering decides when several banners match. If none match, run is
            // skipped and the result is null.
            cdaClient.fetch(CDAEntry::class.java)
                .where(
                    "content_type",
                    "appMarketingBanner"
                ).where(
                    "fields.shopId",
                    shopId
                ).withLocale(
                    // Norwegian content is stored under the "nb" locale
                    if (language == "no") "nb" else language
                ).all().items().firstOrNull()?.run {
                    // If the item is not a CDAEntry, this cast throws, and runCatching turns that
                    // into null.
                    this as CDAEntry

                    val campaignIdField = getField<String>("campaignId")
                    val titleField = getField<String>("title")
                    val descriptionField =
                        getField<String>("description")
                    val iconField = getField<CDAAsset>("icon")
                    val couponCodeField = getField<String>("couponCode")
                    val ctaField = getField<String>("ctaText")
                    val backgroundColorField =
                        getField<String>("backgroundColor")
                    val foregroundColorField =
                        getField<String>("foregroundColor")
                    val startTimeField =
                        getField<String>("startTime")
                    val endTimeField = getField<String>("endTime")

                    // The fields read with !! are required: if one is missing,
                    // NullPointerException makes the whole result null. startTime, endTime and the
                    // icon may be absent. A protocol-relative asset URL such as //host/x.png gets
                    // https: prepended.
                    MarketingBannerModel(
                        campaignId = campaignIdField!!,
                        title = titleField!!,
                        description = descriptionField!!,
                        couponCode = couponCodeField!!,
                        cta = ctaField!!,
                        backgroundColor = backgroundColorField!!,
                        foregroundColor = foregroundColorField!!,
                        startTime = startTimeField,
                        endTime = endTimeField,
                        iconUrl = iconField?.url()?.let { if (it.startsWith("//")) "https:$it" else it },
                    )
                }
        }.getOrNull()
    }
}
