/*
 * Contract shared by the campaign resolvers: query Contentful for a campaign and shop, returning a
 * TitledItem or null.
 */
package de.belvevel.lib.presentation.contentful.renrora.resolver

import app.model.titled.TitledItem
import com.contentful.java.cda.CDAClient

interface RenroRaContentfulQueryResolver {
    fun resolve(cdaClient: CDAClient, campaignName: String, shopId: String): TitledItem?
}
