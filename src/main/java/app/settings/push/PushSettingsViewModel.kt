/*
 * Exposes read-only on/off states for order-status and promotions notifications. Each state is
 * recomputed from fixed notification channel IDs by asking the permission checker about every
 * channel. A refresh runs on each lifecycle resume or when called directly. It walks the channel
 * map and replaces each state with a new value. Both states start unchecked until the first
 * refresh.
 */
package app.settings.push

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import notificationsettings.SettingsState
import validation.Validator

internal class PushSettingsViewModel(private val permissionChecker: Validator) : ViewModel(),
    DefaultLifecycleObserver {

    private val mutablePromotionsState = MutableStateFlow(SettingsState.PromotionsState(isChecked = false))
    val promotionsState: StateFlow<SettingsState.PromotionsState> = mutablePromotionsState
    private val mutableOrderStatusState =
        MutableStateFlow(SettingsState.OrderStatusState(isChecked = false))
    val orderStatusState: StateFlow<SettingsState.OrderStatusState> = mutableOrderStatusState

    private fun updateSettingState(settingType: NotificationType) {
        // A type counts as enabled only if every one of its channels passes the checker. A type
        // that is missing from the map yields false.
        val isEnabled: Boolean = getNotificationChannels()[settingType]?.all {
            permissionChecker.isValid(it)
        } ?: false
        when (settingType) {
            NotificationType.ORDER_STATUS ->
                mutableOrderStatusState.value =
                    SettingsState.OrderStatusState(
                        isChecked = isEnabled
                    )
            NotificationType.PROMOTIONS ->
                mutablePromotionsState.value =
                    SettingsState.PromotionsState(isChecked = isEnabled)
            // ALL_NOTIFICATIONS has no channels of its own, so it has no state here.
            else -> Unit
        }
    }

    private fun getNotificationChannels(): Map<NotificationType, Array<String>> = mapOf(
        NotificationType.ORDER_STATUS to arrayOf(
            "parcel-notification",
            "payment-reminder"
        ),
        NotificationType.PROMOTIONS to arrayOf("marketing-notification-channel")
    )

    fun refreshSettings() {
        // Only the map's keys are iterated, so types without channels are never updated here.
        for (type in getNotificationChannels().keys) {
            updateSettingState(type)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        refreshSettings()
    }
}
