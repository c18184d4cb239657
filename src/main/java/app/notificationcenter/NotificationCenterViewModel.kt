/*
 * Loads the notification center list into a Compose state list, tracks loading and error in a
 * state flow, and publishes a badge flow that is true when any item has status NEW. A load reuses
 * the cached response in NotificationCenterUtil when there is one, and otherwise fetches from the
 * repository. A fetched response fills the shown list, the badge flow, the UI state and a copied
 * cache. Status changes go to the repository, and only after a successful call do they rewrite the
 * cached items in place, plus the shown list for single reads. The shown list and the cache are
 * matched by index, so both have to keep the same order.
 */
package app.notificationcenter

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contextapi.ConfigStore
import apiresult.fold
import de.belvevel.lib.api.model.notificationcenter.NotificationCenterResponse
import de.belvevel.lib.api.model.notificationcenter.NotificationCenterResponseItem
import de.belvevel.lib.api.model.notificationcenter.NotificationStatusBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.locale.CountryManager
import app.notification.NotificationRepository
import tracking.DataTracker
import apiresult.ApiCallResult
import de.belvevel.lib.api.model.notificationcenter.NewNotificationResponse
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class NotificationCenterViewModel(
    private val savedState: SavedStateHandle,
    private val countryManager: CountryManager,
    private val contextConfigData: ConfigStore,
    private val repository: NotificationRepository,
    private val dataTracker: DataTracker,
    private val dispatcher: CoroutineDispatcher,
    private val notificationCenterUtil: NotificationCenterUtil
) : ViewModel() {

    /**
     * Backs the rendered list; the setter is private, so only this class replaces or edits its
     * items.
     */
    var notifications = mutableStateListOf<NotificationCenterResponseItem>()
        private set

    /**
     * With replay 0, a collector that subscribes after an emission sees nothing until the next
     * one. One extra buffer slot with DROP_OLDEST means tryEmit never fails, and the newest badge
     * value wins.
     */
    private var mutableState: MutableSharedFlow<NewNotificationState> = MutableSharedFlow(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val state: SharedFlow<NewNotificationState> = mutableState.asSharedFlow()

    /** The unread badge on home: whether the last loaded list holds a message not yet seen. */
    val hasUnreadNotifications: Flow<Boolean> = state.map { it.newNotifications }

    /**
     * Starts in loading so the screen shows progress before the first result arrives.
     */
    private var mutableUiState = MutableStateFlow(
        NotificationCenterState(loading = true)
    )
    val uiState: StateFlow<NotificationCenterState> = mutableUiState.asStateFlow()

    init {
        // Runs on creation; with no cached response, this starts the network fetch at once.
        loadNotifications()
    }

    /**
     * Rewrites only the cache, turning each NEW item into an UNREAD copy at the same index. The
     * shown list keeps its statuses until a later loadNotifications copies the cache into it.
     */
    private fun markNewAsUnread() {
        val response = notificationCenterUtil.response
        response?.forEachIndexed { index, item ->
            if (item.status == "NEW") {
                response[index] = item.copy(status = "UNREAD")
            }
        }

        notificationCenterUtil.response = response
    }

    /**
     * Sends the status for the current country's siteId and language with the environment's key.
     * asResult turns a thrown call or a null body into a Failure instead of an exception.
     */
    private suspend fun updateStatus(status: NotificationStatusBody) = repository.updateNotificationStatus(
        countryManager.getCurrentCountry().siteId,
        contextConfigData.staticConfig.websites.language,
        notificationCenterUtil.getApiKey(),
        status
    ).asResult()

    /**
     * Swaps a READ copy into the cache and into the shown list at the same index. Items already
     * READ are skipped, so they cause no needless list change.
     */
    private fun markLocalAsRead(messageId: String) {
        notificationCenterUtil.response?.let { response ->
            response.forEachIndexed { index, item ->
                if (item.messageId == messageId &&
                    item.status != "READ"
                ) {
                    item.copy(status = "READ").let {
                        response[index] = it
                        notifications[index] = it
                    }
                }
            }
        }
    }

    /**
     * The error itself is ignored; a failed check just turns the badge off.
     */
    private fun onNotificationFailed(apiCallError: Any?) {
        mutableState.tryEmit(NewNotificationState(false))
    }

    private fun onNotificationReceived(response: NewNotificationResponse) {
        mutableState.tryEmit(NewNotificationState(response.newNotifications))
    }

    /**
     * Ends loading with the error flag set, and leaves the shown list as it was.
     */
    private fun onNotificationsFailed(apiCallError: Any?) {
        mutableUiState.update { it.copy(error = true, loading = false) }
    }

    // The screen's load and the first one may answer at once, on two threads: one replaces the list at a time.
    @Synchronized
    private fun onNotificationsReceived(response: NotificationCenterResponse) {
        // Replaces the shown list wholesale. For example, items with statuses UNREAD and NEW turn
        // the badge on; all READ or UNREAD turns it off.
        notifications.clear()
        notifications.addAll(response)
        onNotificationReceived(NewNotificationResponse(response.any { it.status == "NEW" }))

        // The cache keeps its own copies of the items
        notificationCenterUtil.response =
            NotificationCenterResponse().apply { addAll(response.map { it.copy() }) }

        (if (response.isNotEmpty()) {
            // Any item at all clears the error. An empty response, handled below, is shown as an
            // error even though the call succeeded.
            mutableUiState.update { it.copy(error = false, loading = false) }

        } else {
            mutableUiState.update { it.copy(error = true, loading = false) }
        })
    }

    fun loadNotifications() {
        // Uses the cached response when there is one, otherwise fetches from the repository
        notificationCenterUtil.response?.let {
            // the screen loads again on entering composition: the cached list replaces the shown one
            notifications.clear()
            notifications.addAll(it)

            // Replaces the whole state rather than copying it, so any earlier error flag is
            // dropped.
            mutableUiState.update {
                NotificationCenterState(
                    loading = false,
                    error = false
                )
            }

        } ?: viewModelScope.launch(dispatcher) {
            // Each emission is folded: a Failure sets the error state, and a Success replaces the
            // list and the cache.
            repository.fetchNotifications(
                countryManager.getCurrentCountry().siteId,
                contextConfigData.staticConfig.websites.language,
                notificationCenterUtil.getApiKey()
            ).asResult().collect { it.fold(::onNotificationsFailed, ::onNotificationsReceived) }
        }
    }

    /**
     * Sends a status with no messageId. Only on success are the cached NEW items downgraded to
     * UNREAD.
     */
    fun markAllAsRead() {
        viewModelScope.launch(dispatcher) {
            updateStatus(
                NotificationStatusBody(
                    status = "UNREAD"
                )
            ).collect {
                if (it.isSuccess) {
                    markNewAsUnread()
                }
            }
        }
    }

    /**
     * The local READ change happens only after the server accepts it, so a failed call leaves the
     * item as it is shown.
     */
    fun markAsRead(messageId: String) {
        viewModelScope.launch(dispatcher) {
            updateStatus(
                NotificationStatusBody(
                    messageId = messageId,
                    status = "READ"
                )
            ).collect {
                if (it.isSuccess) {
                    markLocalAsRead(messageId)
                }
            }
        }
    }

    fun refreshBadge() {
        // A missing saved-state entry counts as no badge.
        val isBadgeOn: Boolean = savedState["NOTIFICATION_IS_BADGE_ON"] ?: false
        dataTracker.trackBadge(isPushVisible = isBadgeOn)
    }

    fun trackEvent(
        status: String?,
        topic: String?
    ) {
        dataTracker.trackEvent(status, topic)
    }

    private inner class NotificationCollector : FlowCollector<ApiCallResult<NewNotificationResponse>> {
        override suspend fun emit(value: ApiCallResult<NewNotificationResponse>) {
            value.fold(this@NotificationCenterViewModel::onNotificationFailed, this@NotificationCenterViewModel::onNotificationReceived)
        }
    }
}

/**
 * The repository's flows throw on a failed call and may emit null: both become a Failure, so the
 * callers fold a result.
 */
private fun <T> Flow<T?>.asResult(): Flow<ApiCallResult<T>> =
    map<T?, ApiCallResult<T>> { it?.let { value -> ApiCallResult.Success(value) } ?: ApiCallResult.Failure(null) }
        .catch { emit(ApiCallResult.Failure(it)) }
