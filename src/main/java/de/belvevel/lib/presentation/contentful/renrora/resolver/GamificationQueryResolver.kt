/*
 * Looks up a campaign entry in Contentful, filtered by content type, brand and shop, and maps it
 * into a GamificationCampaignData. resolve runs one query, walks the returned items in order and
 * keeps the first whose minimumSupportAndroidVersion is at or below the installed versionName,
 * using compareVersions for that check. The chosen entry's assets become URLs and its text fields
 * are copied unchanged; when no item passes, the result is null.
 */
package de.belvevel.lib.presentation.contentful.renrora.resolver

import app.model.titled.TitledItem
import app.util2.AdvertisingIdProvider
import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAClient
import com.contentful.java.cda.CDAEntry

class GamificationQueryResolver(
    private val systemUtil: AdvertisingIdProvider
) : RenroRaContentfulQueryResolver {

    override fun resolve(cdaClient: CDAClient, campaignName: String, shopId: String): TitledItem? {
        // All three filters must match: the campaign name is used as the Contentful content type
        // id, and brand is matched against systemUtil.tenant.
        val client = cdaClient
            .fetch(CDAEntry::class.java)
            .where("content_type", campaignName)
            .where("fields.brand", systemUtil.tenant)
            .where("fields.shopId", shopId)
            .all()

        // First entry whose minimum supported app version is reached by the installed app
        val campaignContent =  client
            .items()
            .asSequence()
            .find {
                val minimumSupportAndroidVersion = (it as CDAEntry).getField<String>("minimumSupportAndroidVersion")
                val appVersion = systemUtil.versionName
                // For app 5.10.2 and minimum 5.9, the second segment compares 10 with 9, so the
                // result is positive and this entry is taken.
                compareVersions(appVersion, minimumSupportAndroidVersion) >= 0
            }
        return (campaignContent as CDAEntry?)?.let {
            // The sys createdAt attribute is what gets passed on in the backendUpdatedAt slot.
            val backendUpdatedAt = it.getAttribute("createdAt") as String
            val gamificationIconBefore =
                (it.getField<CDAAsset>("gameiconbefore")).url()
            val gamificationIconAfter =
                (it.getField<CDAAsset>("gameiconafter")).url()
            val backgroundAnimationLeft =
                (it.getField<CDAAsset>("leftanimation")).url()
            val backgroundAnimationRight =
                (it.getField<CDAAsset>("rightanimation")).url()
            val campaignDialogTitleBefore =
                it.getField<String>("titlebefore")
            val campaignDialogTitleAfter =
                it.getField<String>("titleafter")
            val campaignDialogContentBefore =
                it.getField<String>("countdownbefore")
            val campaignDialogContentAfter =
                it.getField<String>("countdownafter")
            val campaignDialogContentEndDateBefore =
                it.getField<String>("datebefore")
            val campaignDialogContentEndDateAfter =
                it.getField<String>("dateafter")
            val campaignDialogBefore =
                it.getField<String>("targetUrLbefore")
            val campaignDialogAfter =
                it.getField<String>("targetUrLafter")
            val campaignButtonBackgroundColour =
                it.getField<String>("backgroundcolour")
            val campaignDialogBackgroundColour =
                it.getField<String>("couponbackgroundcolour")
            val campaignDialogTextColour =
                it.getField<String>("textcolour")
            val titled = it.getField<String>("internalTitle")
            // An entry without productBrands gives an empty list instead of null.
            val brands: List<String> =
                it.getField<List<Any?>>("productBrands") as List<String>? ?: emptyList()

            // Arguments are positional, so their order must follow the constructor's parameter
            // order.
            GamificationCampaignData(
                titled,
                backendUpdatedAt,
                gamificationIconBefore,
                gamificationIconAfter,
                backgroundAnimationLeft,
                backgroundAnimationRight,
                campaignDialogTitleBefore,
                campaignDialogTitleAfter,
                campaignDialogContentBefore,
                campaignDialogContentAfter,
                campaignDialogContentEndDateBefore,
                campaignDialogContentEndDateAfter,
                campaignDialogBefore,
                campaignDialogAfter,
                campaignButtonBackgroundColour,
                campaignDialogBackgroundColour,
                campaignDialogTextColour,
                brands,
            )
        }
    }

    // Compares dotted version names segment by segment as numbers; missing segments count as 0
    private fun compareVersions(a: String, b: String): Int {
        // Splitting is literal on the dot, so an empty string yields one empty segment, which
        // reads as 0.
        val left = a.split(".")
        val right = b.split(".")
        for (i in 0 until maxOf(left.size, right.size)) {
            // Only a segment's leading digits count: "3-beta" reads as 3, a segment with no
            // leading digit such as "rc" reads as 0, and a missing segment is 0, so "1.2" equals
            // "1.2.0".
            val l = left.getOrNull(i)?.takeWhile { c -> c.isDigit() }?.toIntOrNull() ?: 0
            val r = right.getOrNull(i)?.takeWhile { c -> c.isDigit() }?.toIntOrNull() ?: 0
            if (l != r) return l.compareTo(r)
        }
        return 0
    }
}
