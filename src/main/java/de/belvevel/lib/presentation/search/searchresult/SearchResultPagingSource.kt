/*
 * Loads search result pages from the repository by page number, starting at 1, and maps each
 * response into SearchResultItemModel lists for Paging. Page 1 also resets the SearchResultStore:
 * it stores the response, emits ResultState and clears the items, and every successful page then
 * appends its products. A failed response emits SearchState.Error only on page 1. A thrown
 * exception emits it on any page unless it is a cancellation.
 */
package de.belvevel.lib.presentation.search.searchresult

import androidx.paging.PagingSource
import androidx.paging.PagingState
import apiresult.successOrNull
import app.product.ProductCatalogMapper
import app.search2.ProductSearchRepository
import app.search.SearchResultItemModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

class SearchResultPagingSource(
    private val repository: ProductSearchRepository,
    private val searchParamManager: SearchParamManager,
    private val searchResultResponseManager: SearchResultStore,
) : PagingSource<Int, SearchResultItemModel>() {

    override suspend fun load(
        params: LoadParams<Int>,
    ): LoadResult<Int, SearchResultItemModel> {
        val page: Int = params.key ?: 1

        return try {
            // Only the first value emitted by the search flow is used.
            val apiResult = repository.search(page).first()
            if (apiResult.isSuccess && apiResult.successOrNull()?.products != null) {
                val response = apiResult.successOrNull()?.let { ProductCatalogMapper.mapResponse(it) }
                val products = response?.products ?: emptyList()
                if (page == 1 && response != null) {
                    searchResultResponseManager.selectedResult = response
                    searchResultResponseManager.emitState(SearchState.ResultState(response))
                    searchResultResponseManager.clearItems()
                }
                searchResultResponseManager.addItems(products)
                // With pageCount 5, page 4 gets next key 5, and page 5 gets none. Missing
                // pagination counts as 0, so no next page is requested.
                val hasMoreData = (response?.pagination?.pageCount ?: 0) > page
                LoadResult.Page(
                    data = products,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (products.isEmpty() || !hasMoreData) null else page + 1,
                )
            } else {
                if (page == 1)
                    searchResultResponseManager.emitState(SearchState.Error)
                LoadResult.Error(Throwable())
            }
        } catch (e: Exception) {
            // A cancelled load emits no error state but still returns LoadResult.Error.
            if (e !is CancellationException)
                searchResultResponseManager.emitState(SearchState.Error)

            LoadResult.Error(e)
        }
    }

    /**
     * A refresh always restarts at page 1, which resets the store again.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchResultItemModel>) = 1
}
