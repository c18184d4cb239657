package app.cart3

import apiresult.ApiCallResult
import apiresult.ErrorDetails
import apiresult.fold
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects list results for CartViewModel.
 *
 * On failure the shipping state is reset; on success the list is passed on as recommendations.
 */
internal class CartListCollector(
    private val viewModel: CartViewModel
) : FlowCollector<ApiCallResult<List<*>>> {
    override suspend fun emit(value: ApiCallResult<List<*>>) =
        handleState(value)

    internal suspend fun handleState(state: ApiCallResult<List<*>>) {
        // Any failure goes to onError and any success list goes to onList.
        state.fold(::onError, ::onList)
    }

    /**
     * The error details are not used, so every failure resets the shipping state.
     */
    private fun onError(error: ErrorDetails) {
        viewModel.resetShippingStateFromCallback()
    }

    private fun onList(list: List<*>) {
        // The list is passed on untyped and unchanged.
        viewModel.updateRecommendationsFromCallback(list)
    }
}
