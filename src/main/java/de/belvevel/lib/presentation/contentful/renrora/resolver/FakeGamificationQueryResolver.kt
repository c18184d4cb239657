/*
 * Supplies a fixed GamificationCampaignData through RenroRaContentfulQueryResolver; resolve
 * ignores its client, campaign name and shop ID, so no Contentful request is made.
 */
package de.belvevel.lib.presentation.contentful.renrora.resolver

import app.model.titled.TitledItem
import com.contentful.java.cda.CDAClient

// Returns fixed sample gamification data without querying the client.
internal class FakeGamificationQueryResolver : RenroRaContentfulQueryResolver {
    /**
     * Builds a new object on each call, and only createdTimestamp changes between calls: it is set
     * to the current epoch milliseconds as text. productBrands keeps its default of null, and the
     * arguments are positional, so their order must follow the constructor.
     */
    override fun resolve(cdaClient: CDAClient, campaignName: String, shopId: String): TitledItem =
        GamificationCampaignData("Grab Pet Goodies!",
            System.currentTimeMillis().toString(),
            "//assets.ctfassets.net/YOUR_SPACE_ID/3HPxgmwcHLy4C98zP1wD31/1a341c791935fef1894db94895c4283e/present_closed.json",
            "//assets.ctfassets.net/YOUR_SPACE_ID/5iil6hXTIW6oxV6hWzz4vp/6387e69ea764fa770caed55b3e32e186/hearts.json",
            "//assets.ctfassets.net/YOUR_SPACE_ID/5iil6hXTIW6oxV6hWzz4vp/6387e69ea764fa770caed55b3e32e186/hearts.json",
            "//assets.ctfassets.net/YOUR_SPACE_ID/5iil6hXTIW6oxV6hWzz4vp/6387e69ea764fa770caed55b3e32e186/hearts.json",
            "Play Game, Save, Win!",
            "Copy coupon & Shop now",
            "Ends in",
            "Valid for",
            "2024-09-30T00:00:00+02:00",
            "2024-10-30T00:00:00+02:00",
            "https://www.petshop.example",
            "https://www.petshop.example",
            "#F397A6",
            "#E06E80",
            "#FFFFFF")
}
