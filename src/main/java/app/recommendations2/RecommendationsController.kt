/*
 * Serves product recommendations to the UI and reports how users interact with them. Fetched
 * responses become RecommendationModel sections whose items are flagged from the customer's saved
 * product ids, and each section is also appended to the shared products state flow. Wishlist
 * toggles re-derive those flags across the state after a successful update. Clicks go to the
 * analytics trackers and, with performance consent, to the tracking endpoint, while "seen" events
 * are buffered by onProductSeen and sent only when flushSeenEvents runs.
 */
package app.recommendations2

import android.app.ActivityManager
import android.os.Build
import apiresult.ApiCallResult
import apiresult.map
import apiresult.successOrNull
import app.analytics.Analytics
import app.api3.EventTrackingClient
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.contracts.VersionInfo
import app.core.ConsentPrefs
import app.recommendation.RecommendationRepository
import app.recommendation.ui.RecoUiModel
import app.recommendation2.toRecoSections
import app.recommendation3.RecommendationModel
import app.util2.AdvertisingIdProvider
import customer.CustomerSettingsData
import de.belvevel.lib.api.model.recommendation.RecoResponseItem
import de.belvevel.lib.api.model.recommendation.ZootopiaTrackingBody
import de.belvevel.lib.api.model.recommendation.ZootopiaTrackingEvent
import de.belvevel.lib.feature.wishlist.remote.model.WishlistUpdateResponse
import app.analytics.Analytics as EventLogger
import inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wishlist2.WishlistRepositoryApi

class RecommendationsController(
    private val recommendationRepository: RecommendationRepository,
    private val consentDataProvider: ConsentPrefs,
    private val contextConfigData: Provider<ConfigStore>,
    private val currentCountryData: Provider<VersionInfo>,
    private val httpClientHelper: Provider<SessionClientProvider>,
    private val customerSettingsData: Provider<CustomerSettingsData>,
    private val systemUtil: Provider<AdvertisingIdProvider>,
    private val wishlistRepository: WishlistRepositoryApi
) : RecommendationsProvider
{
    // Filled by onProductSeen and emptied by flushSeenEvents; it is a plain list with no
    // synchronization.
    private val pendingSeenEvents = mutableListOf<ZootopiaTrackingEvent>()

    private val _products = MutableStateFlow<List<RecommendationModel>>(emptyList())
    override val products: StateFlow<List<RecommendationModel>> = _products.asStateFlow()

    override fun trackProductClick(position: Int, product: RecoUiModel, pageName: String)
    {
        // Matches the product by equality against each section's items; a product outside every
        // loaded section yields an empty container name in the tracking string.
        val recoSection = _products.value.firstOrNull { product in it.items }?.container ?: ""


            val pageData = HashMap<String, String>()
            // Callers pass zero-based positions, which are reported one-based, so position 0
            // becomes "1".
            pageData["app.position"] = "${position + 1}"
            // For container "top", position 2, page "pdp" and product id 42, the replacements
            // below produce "track_^src:Shop^pr:top^sl:3^pn:pdp^pi:42".
            var appParams =
                "track_^src:Shop^pr:{container}^sl:{slot}^pn:{page-name}^pi:{product-id}"
            appParams = appParams.replace("{container}", recoSection)
            appParams = appParams.replace("{slot}", "${position + 1}")
            appParams = appParams.replace("{page-name}", "$pageName")
            appParams = appParams.replace("{product-id}", "${product.productId}")

            val params =
                ";{pid};;;event31=1;eVar154="
            // With product id 42 this gives ";42;;;event31=1;eVar154=track_^src:Shop^...", so the
            // filled template becomes the eVar154 value.
            pageData["&&products"] = params.replace("{pid}", "${product.productId}") + appParams
            pageData["&&events"] = "event31"
            Analytics.trackAction("app.recommendations.click", pageData)
            EventLogger.logEvent("app_recommendations_click", null)

            // The network click event needs consent and a tracking id, while the analytics calls
            // above run regardless.
            if (consentDataProvider.isPerformanceConsent() && product.trackingId != null)
            {
                trackRecoClick(product.trackingId)
            }

    }

    override fun onProductSeen(product: RecoUiModel)
    {
        // An event is queued only when both the advertising id and the tracking id are present;
        // otherwise the sighting is dropped.
        systemUtil.get().advertisingId?.let { advertisingId ->
            product.trackingId?.let { trackingId ->
                val event = ZootopiaTrackingEvent(advertisingId, trackingId, "reco_seen")
                pendingSeenEvents.add(event)
            }
        }
    }

    override fun flushSeenEvents()
    {
        // When the API level or consent check fails, the buffer is left as it is, so queued events
        // wait for a later flush.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && consentDataProvider.isPerformanceConsent())
        {
            if (pendingSeenEvents.isNotEmpty() && !ActivityManager.isRunningInUserTestHarness())
            {
                // Copying before clearing lets the request body keep the events while the shared
                // buffer starts empty again.
                val batch: MutableList<ZootopiaTrackingEvent> = ArrayList()
                batch.addAll(pendingSeenEvents)
                pendingSeenEvents.clear()

                sendTracking(ZootopiaTrackingBody(batch))
            }
        }
    }

    // transformLatest drops an unfinished mapping when the repository emits a newer response, so
    // only the latest response is converted.
    override suspend fun fetchRecommendations(
        productId: List<Long>,
        pageName: String
    ): Flow<ApiCallResult<List<RecommendationModel>>> =
        recommendationRepository.fetchRecommendations(pageName, joinProductIds(productId))
            .transformLatest { response ->
                emitAll(flowOf(response.mapResponseProducts()))
            }

    override suspend fun toggleWishlist(productId: Long, position: Int): Flow<Boolean?> {
        // Runs before the toggle, so it reads the saved state from before the change and picks
        // "remove" or "add" from that.
        trackSaveClick(productId, position)

        return wishlistRepository.toggleWishlist(productId, position)
            .transformLatest { item ->
                item?.applyWishlistUpdate()

                // Emits null when the repository emitted null, otherwise the result's success
                // flag.
                emitAll(flow { emit(item?.isSuccess()) })
            }
    }

    // For [1, 2, 3] the loop builds "1,2,3," and the trailing comma is cut off, giving "1,2,3". An
    // empty list builds "", maxOf keeps the end index at 0, and null is returned.
    private fun joinProductIds(productIds: List<Long>): String?
    {
        val sb = StringBuilder()

        for (productId in productIds)
        {
            sb.append(productId).append(",")
        }

        // Drop the trailing comma
        val list = sb.substring(startIndex = 0, endIndex = maxOf(0, sb.length - 1))

        return if (list.isEmpty()) null
        else list
    }

    private fun ApiCallResult<List<*>>.mapResponseProducts():  ApiCallResult<List<RecommendationModel>> {
        return map { it.storeRecommendations()
        }
    }

    private fun List<*>.storeRecommendations(): List<RecommendationModel>
    {
        // Elements that are not RecoResponseItem are discarded before toRecoSections groups them.
        val recommendations = filterIsInstance<RecoResponseItem>().toRecoSections()

        return buildList<RecommendationModel> {
            for (recommendation in recommendations) {
                val list = listOf(
                    RecommendationModel(
                        container = recommendation.container,
                        caption = recommendation.caption,
                        items = recommendation.items.withSavedFlags()
                    )
                )
                // Sections already held in the state are kept, so each fetch adds its sections
                // after them, and the state grows across fetches.
                _products.update { this + list }
                addAll(list)
            }
        }
    }

    private fun List<RecoUiModel>.withSavedFlags(): List<RecoUiModel>
    {
        // The saved ids are read again on every call, so flags reflect the current settings. With
        // ids [5, 9], an item with productId 9 gets isInWishlist true and one with 7 gets false.
        val ids = customerSettingsData.get().savedProductIds

        return List(size)
        {
            val model = get(it)
            model.copy(
                isInWishlist = ids.indexOf(model.productId) != -1
            )
        }

    }

    private fun sendTracking(trackingBody: ZootopiaTrackingBody)
    {
        // Without a configured tracking base URL, nothing is sent.
        val baseUrl = contextConfigData.get().staticConfig.apiUrls.zootopiaTrackingApi?.baseUrl ?: return

        val client = EventTrackingClient(baseUrl, httpClientHelper.get().sessionRenewalClientCallAlways)

        // The call is enqueued asynchronously and both callbacks are empty, so neither a response
        // nor a failure changes any state.
        val call = client.trackEvent(currentCountryData.get().versionCode, trackingBody)

        call.enqueue(object : Callback<Any?>
        {
            override fun onFailure(call: Call<Any?>, t: Throwable)
            {

            }

            override fun onResponse(call: Call<Any?>, response: Response<Any?>)
            {

            }
        })
    }

    private fun trackSaveClick(productId: Long, position: Int)
    {
        val pageData = HashMap<String, String>()
        // Whether the event says add or remove depends on the saved ids at the time of the tap.
        val isSavedProduct = customerSettingsData.get().savedProductIds.contains(productId)

            pageData.put("app.recommendations", "${position + 1}")
            pageData.put("&&products", ";{pid};;;;".replace("{pid}", "$productId"))

            val event = when (isSavedProduct)
            {
                true -> "app.recommendations_result.click: remove_from_saved_products"
                false -> "app.recommendations_result.click: add_to_saved_products"
            }

            Analytics.trackAction(event, pageData)

    }

    private fun trackRecoClick(trackingId: String)
    {
        // Unlike seen events, a click is sent at once as a one-event batch, and only when an
        // advertising id exists and the app is not in a test harness.
        systemUtil.get().advertisingId?.let { advertisingId ->
            if (!ActivityManager.isRunningInTestHarness())
            {
                val batch = mutableListOf<ZootopiaTrackingEvent>()
                val event = ZootopiaTrackingEvent(advertisingId, trackingId, "reco_clicked")
                batch.add(event)
                sendTracking(ZootopiaTrackingBody(batch))
            }
        }
    }

    private fun ApiCallResult<WishlistUpdateResponse>.applyWishlistUpdate()
    {
        // Non-success results return here and leave the products state unchanged.
        successOrNull() ?: return

        // Rebuilds every section's items so their wishlist flags match the saved ids as they are
        // read at this point.
        _products.update { current ->
            current.map { section ->
                section.copy(items = section.items.withSavedFlags())
            }
        }
    }


}
