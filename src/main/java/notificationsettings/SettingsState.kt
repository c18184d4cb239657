package notificationsettings

/**
 * Whether a group of notification channels is switched on; one state per settings row.
 */
sealed class SettingsState {
    abstract val isChecked: Boolean

    fun isEnabled(): Boolean = isChecked

    data class OrderStatusState(override val isChecked: Boolean) : SettingsState()

    data class PromotionsState(override val isChecked: Boolean) : SettingsState()
}
