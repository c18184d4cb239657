/*
 * Loads a pair of teasers and exposes their load state as a StateFlow, then reports show and click
 * events for either teaser. loadTeasers chooses a customer segment from the login history, sets
 * Loading, and collects the repository flow on the injected dispatcher. Errors, null responses and
 * failed results return the state to Idle, while a success is stored once each slide's analytics
 * id may have been replaced from its target link. trackShow and trackClick act only while a
 * Success model is held, because they read the slide ids from it.
 */
package app.almelix

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apiresult.fold
import app.contextapi.ConfigStore
import app.api3.CustomerSegment
import de.belvevel.lib.api.model.contentful.AlmeLixModel
import de.belvevel.lib.api.model.contentful.AlmeLixSlide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import login.LoginStateStore
import reorder.data.remote.AlmeLixRepository

class AlmeLixViewModel(
    private val contextConfigData: ConfigStore,
    private val almeLixRepository: AlmeLixRepository,
    private val trackingManager: BannerTrackingListener,
    private val dispatcher: CoroutineDispatcher,
    private val loginStateHelper: LoginStateStore
) : ViewModel() {

    private val state = MutableStateFlow<AlmeLixState>(AlmeLixState.Idle)
    val uiState: StateFlow<AlmeLixState> = state

    companion object {
        private const val TWIN_TEASER_PLATFORM = "M2"
    }

    private fun setIdle() {
        state.value = AlmeLixState.Idle
    }

    private fun setSuccess(model: AlmeLixModel) {
        state.value = AlmeLixState.Success(model)
    }

    /**
     * Returns null when the link has no analytics-id query parameter or parsing throws, so the
     * caller leaves the slide's existing id in place.
     */
    private fun extractAnalyticsId(slide: AlmeLixSlide): String? = try {
        Uri.parse(slide.targetLink).getQueryParameter("analytics-id")
    } catch (e: Exception) {
        null
    }

    private fun buildTrackerData(order: TeaserPosition): AlmeLixTrackerData? {
        // With no successful load yet, this returns null and no event is sent. TOP reads the left
        // slide and BOTTOM the right one, and a missing id is sent as an empty string.
        val model = (state.value as? AlmeLixState.Success)?.model ?: return null
        return when (order) {
            TeaserPosition.TOP -> AlmeLixTrackerData(order, model.leftSlide.analyticsId.orEmpty())
            TeaserPosition.BOTTOM -> AlmeLixTrackerData(order, model.rightSlide.analyticsId.orEmpty())
        }
    }

    fun loadTeasers() {
        val rootProductGroup = contextConfigData.staticConfig.websites.rootProductGroup
        // A user who has ever logged in counts as an existing customer, even if logged out now.
        val customerSegment = if (loginStateHelper.wasLoggedInOnce()) {
            CustomerSegment.EXISTING_CUSTOMERS
        } else {
            CustomerSegment.NEW_CUSTOMERS
        }
        // Set synchronously before the coroutine starts, so observers see Loading at once.
        state.value = AlmeLixState.Loading
        viewModelScope.launch(dispatcher) {
            almeLixRepository.fetchAlmeLix(
                rootProductGroup,
                TWIN_TEASER_PLATFORM,
                customerSegment.value
            )
                .catch {
                    // An exception in the flow ends collection and resets to Idle instead of
                    // leaving the state stuck at Loading.
                    setIdle()
                }
                .collect { response ->
                    if (response != null) {
                        response.fold(
                            { _ -> setIdle() },
                            { successResponse ->
                                // An analytics id in the slide's target link replaces the slide's own one
                                extractAnalyticsId(successResponse.leftSlide)?.let {
                                    successResponse.leftSlide.analyticsId = it
                                }
                                extractAnalyticsId(successResponse.rightSlide)?.let {
                                    successResponse.rightSlide.analyticsId = it
                                }
                                setSuccess(successResponse)
                            }
                        )
                    } else {
                        // A null emission is treated like a failure and clears any earlier
                        // Success.
                        setIdle()
                    }
                }
        }
    }

    fun trackShow(order: TeaserPosition) {
        buildTrackerData(order)?.let(trackingManager::show)
    }

    fun trackClick(order: TeaserPosition) {
        buildTrackerData(order)?.let(trackingManager::click)
    }
}
