/*
 * Holds product detail arguments in a StateFlow that starts from defaults. updateState emits a new
 * value, getCurrentState reads the latest one, and refreshState writes back a copy with
 * variantIdGoogleABD set to null.
 */
package app.reviews

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import pdp.details.ProductDetailArguments

class NavigationRepository {
    private val mutableState = MutableStateFlow(ProductDetailArguments())
    val state: StateFlow<ProductDetailArguments> = mutableState.asStateFlow()

    suspend fun refreshState() {
        val currentState = getCurrentState()
        updateState(currentState.copy(variantIdGoogleABD = null))
    }

    suspend fun getCurrentState(): ProductDetailArguments = state.first()

    suspend fun updateState(value: ProductDetailArguments) {
        return mutableState.emit(value)
    }
}
