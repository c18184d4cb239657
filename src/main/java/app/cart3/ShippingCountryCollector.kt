package app.cart3

import de.belvevel.lib.api.model.cart.shippingcountry.ShippingCountryResponse
import apiresult.ApiCallResult
import apiresult.ErrorDetails
import apiresult.fold
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects shipping country results for CartViewModel.
 *
 * On success the common cart data is updated with the shipping country; failures are ignored.
 */
internal class ShippingCountryCollector(
    private val viewModel: CartViewModel
) : FlowCollector<ApiCallResult<ShippingCountryResponse>> {
    override suspend fun emit(value: ApiCallResult<ShippingCountryResponse>) =
        handleState(value)

    internal suspend fun handleState(state: ApiCallResult<ShippingCountryResponse>) {
        state.fold(::onError, ::onShippingCountry)
    }

    /**
     * On failure, commonCartData keeps its previous shipping country.
     */
    private fun onError(error: ErrorDetails) {
        // failures are ignored
    }

    private fun onShippingCountry(shippingCountryResponse: ShippingCountryResponse) {
        // update from kotlinx.coroutines may run the lambda more than once under concurrent
        // writes, so it must have no side effects.
        viewModel.mutableCartState.update {
            it.updateWithShippingCountry(shippingCountryResponse)
        }
    }
}
