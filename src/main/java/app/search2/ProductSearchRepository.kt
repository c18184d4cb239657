package app.search2

import androidx.paging.PagingData
import apiresult.ApiCallResult
import app.search.SearchResultItemModel
import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import kotlinx.coroutines.flow.Flow

/**
 * Product search against the catalogue, built from the shared search parameters. Each search
 * returns a cold flow that emits one result.
 */
interface ProductSearchRepository {

    suspend fun searchSorted(query: String, page: Int, pageSize: Int = DEFAULT_PAGE_SIZE): Flow<ApiCallResult<ProductCatalogResponse>>

    /** Picks the endpoint from the current parameters (pet, category or filters, else sorted). */
    suspend fun search(page: Int): Flow<ApiCallResult<ProductCatalogResponse>>

    suspend fun searchFiltered(query: String, page: Int, pageSize: Int = DEFAULT_PAGE_SIZE): Flow<ApiCallResult<ProductCatalogResponse>>

    suspend fun searchPet(query: String, page: Int, pageSize: Int = DEFAULT_PAGE_SIZE): Flow<ApiCallResult<ProductCatalogResponse>>

    /** Sets (primary) or toggles one filter value, then runs the filtered search. */
    suspend fun updateFilterAndSearch(
        query: String,
        primary: Boolean,
        key: String,
        value: String?,
        page: Int,
        pageSize: Int = DEFAULT_PAGE_SIZE
    ): Flow<ApiCallResult<ProductCatalogResponse>>

    fun pagingData(): Flow<PagingData<SearchResultItemModel>>

    fun invalidatePagingSource()

    companion object {
        const val DEFAULT_PAGE_SIZE = 24
    }
}
