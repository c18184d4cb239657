/*
 * Fetches feature introductions from the Contentful delivery API and maps each entry into a
 * FeatureIntroduction. The query is filtered by this app's version name, its tenant and the given
 * shop, and sorted by the order field. Any Throwable raised while querying or mapping yields an
 * empty list, so the caller always gets a result. The list is passed through
 * toFeatureIntroductionResult.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.data

import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAClient
import com.contentful.java.cda.CDAEntry
import com.contentful.java.cda.QueryOperation
import app.feature.FeatureIntroduction
import app.feature.FeatureIntroductionDataSource
import result.FeatureIntroductionResult
import result.toFeatureIntroductionResult
import app.util2.AdvertisingIdProvider

class FeatureIntroductionContentfulData(
    private val systemUtil: AdvertisingIdProvider,
    private val cdaClient: CDAClient
) : FeatureIntroductionDataSource {

    override fun getFeatureIntroductions(language: String, shopId: String): FeatureIntroductionResult {
        // Catching Throwable covers network errors and failed casts in the mapping below, so a
        // failure looks the same to the caller as having no matching entries.
        val list = try {
            cdaClient
                .fetch(CDAEntry::class.java)
                .where("content_type", "featureIntroduction")
                .where("fields.versionAndroid", systemUtil.versionName)
                .where("fields.brand", systemUtil.tenant)
                .where("fields.excludeShopIds", QueryOperation.HasNoneOf, shopId)
                // Norwegian content is stored under the "nb" locale
                .withLocale(if (language == "no") "nb" else language)
                .orderBy("fields.order")
                .all().items().map {
                    val entry = it as CDAEntry
                    // The media field may be absent, so the asset is nullable and mediaUrl and
                    // mediaContentType both become null.
                    val asset = entry.getField("media") as CDAAsset?
                    FeatureIntroduction(
                        mediaUrl = asset?.url(),
                        mediaContentType = asset?.mimeType(),
                        title = entry.getField("title"),
                        description = entry.getField("description"),
                        duration = entry.getField("duration"),
                        buttonText = entry.getField("buttonText"),
                        buttonUrl = entry.getField("buttonUrl"),
                        backgroundColor = entry.getField("backgroundColor"),
                        textColor = entry.getField("textColor")
                    )
                }
        } catch (exception: Throwable) {
            emptyList<FeatureIntroduction>()
        }
        return list.toFeatureIntroductionResult()
    }
}
