/*
 * Runs product searches against the catalog API and exposes them as paged results. Each search
 * method first pushes the query into the shared search-parameter manager and derives sort
 * parameters. It then emits one wrapped API result from a flow. search chooses among the pet,
 * filtered and sorted variants from that same manager state. A paging source factory builds result
 * sources that call back into this repository, and invalidating the factory forces a fresh source
 * after parameters change.
 */
package app.search2

import api.ProductCatalogApi
import app.contextapi.ConfigStore
import app.locale.CountryManager
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.search.ui.SearchTracking
import app.util2.AdvertisingIdProvider
import apiresult.SafeCall
import de.belvevel.lib.api.model.hopps.SearchTrackingFilter
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager
import de.belvevel.lib.presentation.search.searchresult.SearchResultPagingSource
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore
import kotlinx.coroutines.flow.flow
import search.SortOrderMapper

class ProductSearchRepositoryImpl(
    private val productSearchApi: ProductCatalogApi,
    private val countryManager: CountryManager,
    private val contextConfigData: ConfigStore,
    private val searchParamManager: SearchParamManager,
    private val systemUtil: AdvertisingIdProvider,
    private val searchTrackingManager: SearchTracking,
    private val searchResultResponseManager: SearchResultStore,
) : ProductSearchRepository {
/**
 * Factory handed to every Pager. Invalidating it invalidates the sources it created, so the Pager
 * asks for a new one that reads the current search parameters.
 */
private val pager = InvalidatingPagingSourceFactory {
        SearchResultPagingSource(
            repository = this,
            searchParamManager = searchParamManager,
            searchResultResponseManager = searchResultResponseManager
        )
    }

/**
 * The flow is cold. The parameter update and the request run only when a collector starts, and
 * each collection repeats them.
 */
override suspend fun searchSorted(query: String, page: Int, pageSize: Int) = flow {
        searchParamManager.updateSearchParams(query)
        // Here the sort is taken from the request-parameter view, while the filtered and pet
        // searches read the manager's sort directly.
        val sortParams = SortOrderMapper.toSortParams(searchParamManager.toRequestParams().sort)
        emit(
            SafeCall.safeCall {
                productSearchApi.listProducts(
                    country = countryManager.getCurrentCountry().siteId,
                    languageAndRegion = contextConfigData.staticConfig.websites.languageAndRegion,
                    advertisingId = systemUtil.advertisingId.orEmpty(),
                    customerToken = query,
                    pageNr = page,
                    sort = sortParams.sort,
                    sortDirection = sortParams.sortDirection,
                    apiKey = "YOUR_PRODUCT_SEARCH_API_KEY"
                )
            }
        )
    }

    // Picks the search endpoint from the active parameters: pet, then category or filters, else plain sorted search
    override suspend fun search(page: Int) =
        if (searchParamManager.pet.isNotEmpty()) searchPet(
            searchParamManager.query,
            page
        ) else if (searchParamManager.category.isNotEmpty() || searchParamManager.filterMap.isNotEmpty()) searchFiltered(
            searchParamManager.query,
            page
        ) else searchSorted(searchParamManager.query, page)

    /**
     * Filter and category come from the manager's request parameters, so filter changes must reach
     * the manager before this flow is collected.
     */
    override suspend fun searchFiltered(query: String, page: Int, pageSize: Int) = flow {
        searchParamManager.updateSearchParams(query)
        val sortParams = SortOrderMapper.toSortParams(searchParamManager.sort)
        emit(
            SafeCall.safeCall {
                productSearchApi.searchProducts(
                    country = countryManager.getCurrentCountry().siteId,
                    languageAndRegion = contextConfigData.staticConfig.websites.languageAndRegion,
                    advertisingId = systemUtil.advertisingId.orEmpty(),
                    searchTerm = query,
                    filter = searchParamManager.toRequestParams().filter,
                    pageNr = page,
                    pageSize = pageSize,
                    sort = sortParams.sort,
                    category = searchParamManager.toRequestParams().category,
                    sortDirection = sortParams.sortDirection,
                    apiKey = "YOUR_PRODUCT_SEARCH_API_KEY"
                )
            }
        )
    }

    /**
     * Works like the filtered search, but also sends the pet parameter and sends neither page size
     * nor category.
     */
    override suspend fun searchPet(query: String, page: Int, pageSize: Int) = flow {
        searchParamManager.updateSearchParams(query)
        val sortParams = SortOrderMapper.toSortParams(searchParamManager.sort)
        emit(
            SafeCall.safeCall {
                productSearchApi.searchPetProducts(
                    country = countryManager.getCurrentCountry().siteId,
                    languageAndRegion = contextConfigData.staticConfig.websites.languageAndRegion,
                    advertisingId = systemUtil.advertisingId.orEmpty(),
                    searchTerm = query,
                    pageNr = page,
                    sort = sortParams.sort,
                    sortDirection = sortParams.sortDirection,
                    filter = searchParamManager.toRequestParams().filter,
                    pet = searchParamManager.toRequestParams().pet,
                    apiKey = "YOUR_PRODUCT_SEARCH_API_KEY"
                )
            }
        )
    }

    override suspend fun updateFilterAndSearch(
        query: String,
        primary: Boolean,
        key: String,
        value: String?,
        page: Int,
        pageSize: Int
    ) = run {
        // A null value leaves filters and tracking untouched and only reruns the filtered search
        // for the page.
        if (value != null) {
            searchParamManager.updateFilter(primary, key, value)
            // Primary and secondary filters are tracked separately, each as a single-value filter
            // under the given key.
            if (primary) {
                searchTrackingManager.updatePrimaryFilter(SearchTrackingFilter(key, listOf(value)))
            } else {
                searchTrackingManager.updateSecondaryFilter(SearchTrackingFilter(key, listOf(value)))
            }

        }
        // Returns the flow without collecting it, so the request goes out only when the caller
        // collects.
        searchFiltered(query, page)
    }

/**
 * Each call builds a new Pager with pages of 24 and no placeholders, all sharing one source
 * factory. As a result, invalidatePagingSource affects every flow obtained here.
 */
override fun pagingData() = Pager(
        config = PagingConfig(pageSize = 24, enablePlaceholders = false),
        pagingSourceFactory = pager
    ).flow

/**
 * Call this after search parameters change, so that collectors of pagingData reload from a fresh
 * source.
 */
override fun invalidatePagingSource() {
        pager.invalidate()
    }
}
