/*
 * Exposes whether order-status and promotion notifications are enabled, as two StateFlows
 * recomputed from the permission checker. Each setting maps to a fixed set of channel ids.
 * refreshSettings re-evaluates every mapped setting. It also runs on onResume once this object is
 * registered as a lifecycle observer.
 */
package de.belvevel.lib.presentation.ralvatro

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import app.settings.push.NotificationType
import validation.Validator as PermissionChecker
import notificationsettings.SettingsState.OrderStatusState
import notificationsettings.SettingsState.PromotionsState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RalvaTroViewModel(
        private val permissionChecker: PermissionChecker
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Both states start as disabled until the first refresh.
     */
    private val _promotions = MutableStateFlow(PromotionsState(false))
    val promotions: StateFlow<PromotionsState>
        get() = _promotions

    private val _orderStatus = MutableStateFlow(OrderStatusState(false))
    val orderStatus: StateFlow<OrderStatusState>
        get() = _orderStatus

    /**
     * A new map is built on every call.
     */
    private fun getChannelsBySetting(): Map<NotificationType, Array<String>> =
            mapOf(
                    NotificationType.ORDER_STATUS to arrayOf("parcel-notification", "payment-reminder"),
                    NotificationType.PROMOTIONS to arrayOf("marketing-notification-channel")
            )

    override fun onResume(owner: LifecycleOwner) {
        refreshSettings()
    }

    fun refreshSettings() {
        getChannelsBySetting().keys.forEach {
            updateSetting(it)
        }
    }

    /**
     * For example, ORDER_STATUS is enabled only if both parcel-notification and payment-reminder
     * pass isValid, so one failing channel gives false. A type missing from the map becomes false
     * through the elvis operator. Any type other than the two is ignored by the when.
     */
    private fun updateSetting(setting: NotificationType) {
        // A setting counts as enabled only when all of its channels are enabled
        val channelsEnabled = getChannelsBySetting()[setting]?.all { channel ->
            permissionChecker.isValid(channel)
        } ?: false

        when (setting) {
            NotificationType.ORDER_STATUS -> _orderStatus.value = OrderStatusState(channelsEnabled)
            NotificationType.PROMOTIONS -> _promotions.value = PromotionsState(channelsEnabled)
            else -> Unit
        }
    }
}
