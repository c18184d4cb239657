/*
 * Turns each emitted ApiCallResult into a call on ReviewFilterViewModel. Every value is folded. A
 * failure calls onSearchStarted, and a success passes the ProductCatalogResponse to
 * onProductsLoaded.
 */
package de.belvevel.lib.presentation.search.reviews

import apiresult.ApiCallResult
import apiresult.ErrorDetails
import apiresult.fold
import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import kotlinx.coroutines.flow.FlowCollector

class ReviewFilterCollector(
    private val viewModel: ReviewFilterViewModel
) : FlowCollector<ApiCallResult<ProductCatalogResponse>> {
    override suspend fun emit(value: ApiCallResult<ProductCatalogResponse>) {
        collectResult(value)
    }

    private fun collectResult(result: ApiCallResult<ProductCatalogResponse>) {
        result.fold(
            failure = { handleLoading(viewModel, it as ErrorDetails) },
            success = { handleResult(viewModel, it) }
        )
    }

    /**
     * Reached only on failure. The error is never read, so a failed search leaves the Idle result
     * state that onSearchStarted sets.
     */
    private fun handleLoading(viewModel: ReviewFilterViewModel, error: ErrorDetails) {
        viewModel.onSearchStarted()
    }

    private fun handleResult(
        viewModel: ReviewFilterViewModel,
        response: ProductCatalogResponse
    ) {
        viewModel.onProductsLoaded(response)
    }
}
