package app.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The customer's settings as last loaded from the settings service, kept in memory. The list under
 * "shop/savedProductsList" holds the saved products (the wishlist).
 */
class CustomerSettingsData {
    private val settings = MutableStateFlow<Map<String, Any?>>(emptyMap())

    fun updateSetting(key: String, value: Any) {
        settings.value = settings.value + (key to value)
    }

    fun updateSettings(newSettings: Map<*, *>) {
        settings.value = newSettings.entries.associate { (key, value) -> key.toString() to value }
    }

    fun getSavedProducts(): List<Long> = savedProducts(settings.value)

    fun wishlistCount(): Flow<Int> = settings.map { savedProducts(it).size }

    fun clear() {
        settings.value = emptyMap()
    }

    private fun savedProducts(values: Map<String, Any?>): List<Long> =
        (values[SAVED_PRODUCTS] as? List<*>).orEmpty().mapNotNull { (it as? Number)?.toLong() ?: it?.toString()?.toLongOrNull() }

    private companion object {
        const val SAVED_PRODUCTS = "shop/savedProductsList"
    }
}
