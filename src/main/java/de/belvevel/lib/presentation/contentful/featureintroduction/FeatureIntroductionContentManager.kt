/*
 * Fetches feature introduction entries from Contentful inside the supplied coroutine scope and
 * reports the result to a listener on the main thread. The query filters by content type, the
 * app's version name, the brand and the requested locale. Each entry's image, title and
 * description fields become one FeatureIntroduction. Any throwable raised during fetching or
 * mapping leads to the failure callback instead.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction

import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAEntry
import de.belvevel.lib.presentation.contentful.ClientProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.AdvertisingIdProvider

class FeatureIntroductionContentManager(private val listener: FeatureIntroductionListener, private val coroutineScope: CoroutineScope) {

    private fun downloadFeatureIntroductionFeed(language: String) {
        // A fresh list is created for each load and is filled inside the coroutine.
        val featureIntroductionFeed: ArrayList<FeatureIntroduction> = arrayListOf()
        coroutineScope.launch {
            try {
                // The language code "no" is sent as "nb", and every other code is passed through
                // unchanged.
                val localeIso2 = if (language == "no") "nb" else language
                // No dispatcher switch happens before this call, so the fetch runs on whatever
                // dispatcher the caller's scope uses.
                ClientProvider.getClient().fetch(CDAEntry::class.java)
                        .where("content_type", "featureIntroduction")
                        .where("fields.versionAndroid", AdvertisingIdProvider.VERSION_NAME)
                        .where("fields.brand", AdvertisingIdProvider.getBrand())
                        .withLocale(localeIso2)
                        .all().items().forEach {
                            // If the cast or any field's type does not match, an exception is
                            // thrown, and the whole load then ends in the failure callback.
                            val entry = it as CDAEntry
                            featureIntroductionFeed.add(FeatureIntroduction(entry.getField("image"),
                                    entry.getField("title"),
                                    entry.getField("description")))
                        }
                // Both callbacks are delivered on the main dispatcher, so listeners can touch
                // views directly.
                withContext(Dispatchers.Main) {
                    listener.onFeatureIntroductionContentDownloadCompleted(featureIntroductionFeed)
                }


            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    listener.onFeatureIntroductionContentDownloadFailed()
                }
            }
        }
    }

    fun loadFeatureIntroductionContent(language: String) {
        downloadFeatureIntroductionFeed(language)
    }

    interface FeatureIntroductionListener {
        fun onFeatureIntroductionContentDownloadCompleted(content: ArrayList<FeatureIntroduction>)
        fun onFeatureIntroductionContentDownloadFailed()
    }

    /**
     * The fields are nullable, so entries that lack a field still map; the adapter's diff relies
     * on this class's generated equality.
     */
    data class FeatureIntroduction(val image: CDAAsset?, val title: String?, val description: String?)
}
