/*
 * Downloads one site's home feed entry from Contentful and turns its linked components into a list
 * of ContentfulBase objects, each holding just the component's content type id. loadHomeContent
 * checks remote config first. If the feature is off, it notifies the listener right away.
 * Otherwise it launches an IO coroutine, fetches the entry chosen by siteId, replaces the shared
 * homeContent list and calls the listener on the main thread. The site-to-entry map and
 * homeContent live in the companion object, so every instance reads and overwrites the same data.
 */
package de.belvevel.lib.presentation.contentful.home

import com.contentful.java.cda.CDAEntry
import com.contentful.java.cda.TransformQuery
import de.belvevel.lib.presentation.contentful.ClientProvider
import de.belvevel.lib.presentation.contentful.ContentfulBase
import de.belvevel.lib.presentation.contentful.home.content.ContentfulAdBanner
import de.belvevel.lib.presentation.contentful.home.content.ContentfulBonusPoints
import de.belvevel.lib.presentation.contentful.home.content.ContentfulBrands
import de.belvevel.lib.presentation.contentful.home.content.ContentfulCampaign
import de.belvevel.lib.presentation.contentful.home.content.ContentfulCartPreview
import de.belvevel.lib.presentation.contentful.home.content.ContentfulCategories
import de.belvevel.lib.presentation.contentful.home.content.ContentfulDeliveryState
import de.belvevel.lib.presentation.contentful.home.content.ContentfulLoginReorder
import de.belvevel.lib.presentation.contentful.home.content.ContentfulMagazine
import de.belvevel.lib.presentation.contentful.home.content.ContentfulRecommendations
import de.belvevel.lib.presentation.contentful.home.content.ContentfulReferAFriend
import de.belvevel.lib.presentation.contentful.home.content.ContentfulSearchBar
import de.belvevel.lib.presentation.contentful.home.content.ContentfulSpecialDiscount
import de.belvevel.lib.presentation.contentful.home.content.ContentfulSpecialOffers
import de.belvevel.lib.presentation.contentful.home.content.ContentfulStampCard
import de.belvevel.lib.presentation.contentful.home.content.ContentfulAlmeLix
import app.remoteconfig2.FeatureConfig as RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * siteId picks the feed entry through homeFeedEntryIdMap; listener is told when a load attempt
 * ends.
 */
class HomeContentManager(val siteId: Int, val remoteConfig: RemoteConfig, val listener: HomeContentListener) {
    interface HomeContentListener {
        /**
         * Runs on the main thread after a launched download succeeds or fails, or on the caller's
         * thread when home content is disabled.
         */
        fun onContentDownloadCompleted()
    }

    companion object {

        /**
         * Keys are site ids and values are entry ids; the companion init fills it before any read.
         */
        private val homeFeedEntryIdMap = HashMap<Int, String>()

        @JvmStatic
        var homeContent: ArrayList<Any> = arrayListOf()

        @JvmStatic
        fun getContentEntryId(siteId: Int): String? {
            // Returns null for a site id with no mapping, such as 5 or 6.
            return homeFeedEntryIdMap[siteId]
        }

        // Maps each shop's site id to the Contentful entry id of its home feed.
        @JvmStatic
        private fun prepareShopAndContentIdMapping() {
            homeFeedEntryIdMap[1] = "3YAhE9QmA23owElVR2dowX"
            homeFeedEntryIdMap[2] = "5t9lPL9CZEVd3vs1C5y66u"
            homeFeedEntryIdMap[3] = "5tQiSbkp1oP9ZeGe9B6D93"
            homeFeedEntryIdMap[4] = "sWhmhjYohZdx1QqISVHXV"
            homeFeedEntryIdMap[7] = "1gN4vX0qZYiQYHjtRKih5X"
            homeFeedEntryIdMap[8] = "39tLEEClMQRAUWKzqeiaiz"
            homeFeedEntryIdMap[11] = "2z2CVbbfqUvZ3sFeA5s2Xw"
            homeFeedEntryIdMap[12] = "4wMI1SqgszgnrabEZQO2EQ"
            homeFeedEntryIdMap[14] = "H16GtKUi6WkKAFIRYwMlU"
            homeFeedEntryIdMap[15] = "4Vv1CHuEQ2Bo8SZrh9j42k"
            homeFeedEntryIdMap[16] = "63mtutLaha2mxj9AHeUPRW"
            homeFeedEntryIdMap[18] = "73l9jOQed2g6HJAIyzqlpB"
            homeFeedEntryIdMap[19] = "5Qau9qsUGSNzl18uMX6rde"
            homeFeedEntryIdMap[20] = "4VDdhP3OaHeihoxs1Q8QdW"
            homeFeedEntryIdMap[21] = "4jA16I4SAYAIFrS6tWkH4x"
            homeFeedEntryIdMap[22] = "7nE5POQwfiGxDNt6bWNsCd"
            homeFeedEntryIdMap[23] = "3ZRmrQMXiGlOhvkoSyDZMB"
            homeFeedEntryIdMap[24] = "2w8khPEx6AoCjDIFR5yKcM"
            homeFeedEntryIdMap[25] = "2GykMaqHdwK4kBccKIAHX"
            homeFeedEntryIdMap[26] = "57vGXMqUsWJtvCnS2Iz13z"
            homeFeedEntryIdMap[28] = "3FObiSFuQ6e3whQmXHmVB"
            homeFeedEntryIdMap[29] = "3vZHgQ6Oj8dedbpYctow9U"
            homeFeedEntryIdMap[30] = "1iUrqxZK0huGa8J0gMtmWB"
            homeFeedEntryIdMap[31] = "4PXYK2io5OvTOPZlVYnrKq"
            homeFeedEntryIdMap[32] = "5CWlhZ3yNGwvR9fHaR1rJ9"
            homeFeedEntryIdMap[33] = "79HTW26jnWxos3JV4fvhEK"
            homeFeedEntryIdMap[101] = "40xjFKKvX8D42D2sZ46ysU"
            homeFeedEntryIdMap[103] = "1e6U8TwqByxSvOZD0FJZjd"
            homeFeedEntryIdMap[104] = "12rLj85qehZ34Wp321TgqY"
            homeFeedEntryIdMap[107] = "702Dub8UWEcJ9mNy8GrQRs"
            homeFeedEntryIdMap[108] = "3X9J7Qf7OmDNbUcF7vdIU9"
            homeFeedEntryIdMap[112] = "7abNshL1AKJN2ZghvE7QMb"
            homeFeedEntryIdMap[114] = "tyeBnnH5qSLSg9KdNguYX"
            homeFeedEntryIdMap[115] = "4smbLq3zgJpVjqrrmQX3kD"
            homeFeedEntryIdMap[116] = "6FAkJEBrIeWJ3grlDlyle8"
            homeFeedEntryIdMap[118] = "2W3XvQDGRXKLfFiJqOhlpp"
            homeFeedEntryIdMap[121] = "51jaAubJ8wl46ZVNYJVy3s"
            homeFeedEntryIdMap[125] = "3a1qH2Uhyfj8yxhfJFgnPx"
            homeFeedEntryIdMap[126] = "37hzqV586oWA9wIyifi6ZW"
        }

        init {
            // Companion init runs once, on first use of any companion member, so the map is filled
            // before getContentEntryId or downloadHomeFeed reads it.
            prepareShopAndContentIdMapping()
        }

        /**
         * Binds the content type id "homeFeed" to HomeFeed; the hint classes let the transform
         * query map linked component entries of those types as well.
         */
        @TransformQuery.ContentfulEntryModel(
            value = "homeFeed",
            additionalModelHints = [ContentfulAdBanner::class, ContentfulSpecialDiscount::class,
                ContentfulCategories::class, ContentfulBonusPoints::class, ContentfulBrands::class,
                ContentfulCampaign::class, ContentfulCartPreview::class, ContentfulLoginReorder::class,
                ContentfulMagazine::class, ContentfulRecommendations::class, ContentfulReferAFriend::class,
                ContentfulSearchBar::class, ContentfulSpecialOffers::class, ContentfulStampCard::class,
                ContentfulAlmeLix::class, ContentfulDeliveryState::class]
        )
        class HomeFeed {
            @TransformQuery.ContentfulField
            var entryTitle: String? = null

            @TransformQuery.ContentfulField
            var components: ArrayList<Any>? = null
        }
    }

    /**
     * Each loadHomeContent call overwrites this, so killHomeContentManagerJob reaches only the
     * most recently launched job.
     */
    private var homeContentJob: Job? = null

    fun killHomeContentManagerJob() {
        // A null or already finished job is left alone.
        if (homeContentJob != null && homeContentJob!!.isActive) {
            // Cancelling this outer job also cancels the child that downloadHomeFeed launches,
            // because that child is started in this job's scope.
            homeContentJob!!.cancel()
        }
    }

    fun loadHomeContent() {
        // When disabled, homeContent is left untouched and the listener is called synchronously.
        if (remoteConfig.isHomeContentEnabled()) {
            // A fresh scope on Dispatchers.IO keeps the network fetch off the main thread.
            homeContentJob = CoroutineScope(Dispatchers.IO).launch {
                downloadHomeFeed(this)
            }
        } else {
            listener.onContentDownloadCompleted()
        }
    }

    private suspend fun downloadHomeFeed(coroutineScope: CoroutineScope) {
        // This starts a child coroutine and returns at once; the fetch runs inside the child, so
        // it stays tied to homeContentJob.
        coroutineScope.launch {
            try {
                // include(1) resolves linked entries one level deep, so components comes back as
                // CDAEntry objects instead of bare links.
                val homeFeed = ClientProvider.getClient().fetch(CDAEntry::class.java).include(1).one(homeFeedEntryIdMap[siteId])
                // A feed with no components field yields an empty list, so homeContent becomes
                // empty rather than the mapping failing.
                val templateItems = homeFeed.getField<List<CDAEntry>>("components") ?: emptyList()
                homeContent = ArrayList(templateItems.map { entry ->
                    val contentType: String = entry.contentType().id()
                    // Only the content type id survives here, and feed order is kept: a feed whose
                    // three components have types a, b and a gives ContentfulBase("a"),
                    // ContentfulBase("b"), ContentfulBase("a").
                    ContentfulBase(contentType)
                })
                // Switching to Main lets the listener work with UI state directly.
                withContext(Dispatchers.Main) {
                    listener.onContentDownloadCompleted()
                }
            } catch (e: Throwable) {
                // On a failure homeContent keeps its current value, and the listener is still
                // notified.
                withContext(Dispatchers.Main) {
                    listener.onContentDownloadCompleted()
                }
            }
        }
    }
}
