package de.belvevel.lib.presentation.contentful.onboarding.funfact

import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAEntry
import de.belvevel.lib.presentation.contentful.ClientProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listener callbacks run inside coroutineScope. If the scope is cancelled, neither callback fires.
 */
class FunfactContentManager(val listener: FunfactListener, val coroutineScope: CoroutineScope) {

    /**
     * Funfact model class
     * @param image CDAAsset the image for the fun fact
     * @param funFact String text for the fun fact
     */
    data class Funfact(
        val image: CDAAsset?,
        val funFact: String?
    )

    interface FunfactListener {
        /**
         * This get's called if funfact content download was successful
         * @param content Funfact that holds a fact and an image
         */
        fun onFunfactContentDownloadCompleted(content: Funfact)

        /**
         * This get's called if funfact content download failed
         */
        fun onFunfactContentDownloadFailed()
    }

    /**
     * Download Contents in Selected Language ("no" is requested as "nb")
     *
     * @param locale Language Code
     * @param petType pet type the fun facts are filtered by
     */
    private fun downloadFunfactFeed(locale: String, petType: String) {
        // A request for "no" is sent as "nb". Every other code is passed through unchanged.
        val language = if (locale != "no") locale else "nb"

        coroutineScope.launch {
            try {
                val contentfulEntries = ClientProvider.getClient()
                    .fetch(CDAEntry::class.java)
                    .where("content_type", "onboardingFunfact")
                    .where("fields.petType", petType)
                    .withLocale(language)
                    .all()
                val funfacts =  contentfulEntries.items().map { item ->
                    val entry = item as CDAEntry
                    // Both fields are nullable, so an entry that lacks one is still mapped.
                    Funfact(
                        image = entry.getField("image"),
                        funFact = entry.getField("funFact")
                    )
                }
                // Only the last fetched entry is reported. An empty result makes last() throw, and
                // the catch turns that into a failure callback.
                listener.onFunfactContentDownloadCompleted(funfacts.last())


            } catch (ex: Throwable) {
                // Any error, including an empty result, ends here.
                listener.onFunfactContentDownloadFailed()
            }
        }

    }

    fun loadFunfactContent(language: String, petType: String) {
        downloadFunfactFeed(language, petType)
    }
}
