/*
 * Fetches overlay media campaign entries for a content type, brand and shop, and turns the first
 * one into an OverlayMediaCampaignData with the media asset's URL, the target URL and the title.
 * Unlike the gamification lookup, there is no version check: whichever item comes first in the
 * response wins, and an empty result gives null.
 */
package de.belvevel.lib.presentation.contentful.renrora.resolver

import app.model.titled.TitledItem
import app.util2.AdvertisingIdProvider
import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAClient
import com.contentful.java.cda.CDAEntry

class OverlayMediaQueryResolver(
    private val systemUtil: AdvertisingIdProvider
) : RenroRaContentfulQueryResolver {

    override fun resolve(cdaClient: CDAClient, campaignName: String, shopId: String): TitledItem? =
        cdaClient.fetch(CDAEntry::class.java)
            .where("content_type", campaignName)
            .where("fields.brand", systemUtil.tenant)
            .where("fields.shopId", shopId)
            .all().items().firstOrNull()?.let { campaignContent ->
                val overlayMediaContent =
                    ((campaignContent as CDAEntry).getField<CDAAsset>("overlaymediacontent")).url()
                val targetUrl =
                    campaignContent.getField<String>("targeturl")
                val title =
                    campaignContent.getField<String>("title")

                OverlayMediaCampaignData(
                    title,
                    overlayMediaContent,
                    targetUrl
                )
            }
}
