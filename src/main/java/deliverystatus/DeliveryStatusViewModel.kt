package deliverystatus

import androidx.lifecycle.ViewModel
import app.contextapi.ConfigStore
import home.OrderDeliveryStatusStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The home tab's delivery status: on when the shop configures a delivery status service, and the
 * orders whose delivery is followed (order id to the time it was saved).
 */
class DeliveryStatusViewModel(
    private val contextConfigData: ConfigStore,
    private val deliveryStatusStore: OrderDeliveryStatusStore,
) : ViewModel() {

    private val _state = MutableStateFlow<Map<String, String>>(emptyMap())
    val state: StateFlow<Map<String, String>> = _state

    fun isDeliveryStatusEnabled(): Boolean {
        val enabled = !contextConfigData.staticConfig.apiUrls.deliveryStatus?.baseUrl.isNullOrEmpty()
        if (enabled) {
            deliveryStatusStore.removeExpiredOrders()
            _state.value = deliveryStatusStore.getOrders().orEmpty()
        }
        return enabled
    }
}
