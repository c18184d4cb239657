package app.notificationcenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contextapi.ConfigStore
import app.locale.CountryManager
import app.notification.NotificationRepository
import de.belvevel.lib.api.common.APICallError
import apiresult.ApiCallResult
import de.belvevel.lib.api.common.fold
import de.belvevel.lib.api.model.notificationcenter.NewNotificationResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class NotificationCenterViewModel(
    private val countryManager: CountryManager,
    private val contextConfigData: ConfigStore,
    private val repository: NotificationRepository,
    private val dispatcher: CoroutineDispatcher,
    private val notificationCenterUtil: NotificationCenterUtil,
) : ViewModel() {
    /**
     * With no replay, emissions made while nobody collects are lost. The single buffer slot with
     * DROP_OLDEST means tryEmit never fails and the newest state wins.
     */
    private var mutableState: MutableSharedFlow<NewNotificationState> = MutableSharedFlow(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val state: SharedFlow<NewNotificationState> = mutableState.asSharedFlow()

    init {
        // Loads on construction, so a result arriving before the UI collects is dropped.
        loadNotifications()
    }

    private fun onNotificationFailed(apiCallError: APICallError) {
        // A failure emits the same false state as having no new notifications.
        mutableState.tryEmit(NewNotificationState(false))
    }

    private fun onNotificationReceived(response: NewNotificationResponse) {
        mutableState.tryEmit(NewNotificationState(response.newNotifications))
    }

    /**
     * Each call starts another collection, and results from overlapping calls may arrive in any
     * order.
     */
    fun loadNotifications() {
        viewModelScope.launch(dispatcher) {
            repository.getNewNotifications(
                countryManager.currentCountry.id,
                contextConfigData.staticConfig.websites.language,
                notificationCenterUtil.getApiKey(),
            ).collect(
                NotificationCollector(),
            )
        }
    }

    private inner class NotificationCollector : FlowCollector<ApiCallResult<APICallError, NewNotificationResponse>> {
        override suspend fun emit(value: ApiCallResult<APICallError, NewNotificationResponse>) {
            value.fold(this@NotificationCenterViewModel::onNotificationFailed, this@NotificationCenterViewModel::onNotificationReceived)
        }
    }
}
