/*
 * Asks the repository whether new notifications exist for the current country site, website
 * language and device, and publishes the answer as a NotificationState on a shared flow. The check
 * runs once at creation and again on each later call to isNewNotificationAvailable, and both
 * outcomes emit through the same flow.
 */
package de.belvevel.lib.presentation.notificationcenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.belvevel.lib.api.model.notificationcenter.NewNotificationResponse
import gf.APICallError
import gf.handleApiResult
import gh.DeviceIdProvider
import gh.NotificationState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import of.NotificationRepository
import yf.ContextConfigController
import app.locale.CountryManager as CountryUtil

class NewNotificationViewModel(
    private val countryUtil: CountryUtil,
    private val contextConfigController: ContextConfigController,
    private val repository: NotificationRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * With replay 0, a collector that subscribes late misses earlier results; the single buffer
     * slot with DROP_OLDEST lets tryEmit succeed without suspending, replacing any unread value
     * with the newest.
     */
    private var mutableNotificationState = MutableSharedFlow<NotificationState>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val notificationState: SharedFlow<NotificationState> = mutableNotificationState.asSharedFlow()

    /**
     * Only a read-only view is exposed, so emitting stays inside this class.
     */
    val newNotificationState: SharedFlow<NotificationState>
        get() = notificationState

    init {
        isNewNotificationAvailable()
    }

    fun isNewNotificationAvailable() {
        // Each call launches a new coroutine, so repeated calls can overlap; all of them are
        // cancelled when viewModelScope ends.
        viewModelScope.launch(dispatcher) {
            val country = countryUtil.getCurrentCountry().siteId
            val language = contextConfigController.getConfig().website.language
            val deviceId = DeviceIdProvider.getDeviceId()

            // The error handler and the success handler are passed to handleApiResult for each
            // result the repository emits.
            repository.getNewNotificationStatus(country, language, deviceId).collect { result ->
                handleApiResult(result, ::onNotificationFailed, ::onNotificationReceived)
            }
        }
    }

    private fun onNotificationFailed(apiCallError: APICallError) {
        // a failed request is reported as "no new notifications"
        mutableNotificationState.tryEmit(NotificationState(false))
    }

    private fun onNotificationReceived(response: NewNotificationResponse) {
        // publish model
        mutableNotificationState.tryEmit(NotificationState(response.newNotifications))
    }
}
