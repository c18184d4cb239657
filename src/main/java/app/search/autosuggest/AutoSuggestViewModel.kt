/*
 * Fetches autosuggest results for a typed query, keeps them as product, category and page lists in
 * a StateFlow, and turns suggestion clicks into search tracking events plus one-shot navigation
 * actions. search passes this object as the listener to the suggestions provider, and onSuccess or
 * onError then update both the shared SuggestionHolder and the state. trackItemSelected reads the
 * response that onSuccess stored, so it does nothing before a successful response or after an
 * error. Each click handler first hands a SearchEventBody builder to SearchTracking with the
 * ScheduleRunner, then sends an AutoSuggestAction on the events channel.
 */
package app.search.autosuggest

import app.analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.belvevel.lib.api.model.hopps.HoppsSuggestionItem
import de.belvevel.lib.api.model.hopps.HoppsSuggestionResponse
import de.belvevel.lib.api.model.hopps.SearchEvent
import de.belvevel.lib.api.model.hopps.SearchEventBody
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager.SearchSubType
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager.SearchType
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager
import de.belvevel.lib.presentation.search.searchresult.SearchSuggestionsProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.locale.CountryManager
import app.search.ui.ScheduleRunner
import app.search.ui.SearchTracking
import app.search.ui.SuggestionHolder
import app.util2.AdvertisingIdProvider

internal class AutoSuggestViewModel(
    private val hoppsSearchResultManager: SearchSuggestionsProvider,
    private val countryManager: CountryManager,
    private val searchEventTracker: ScheduleRunner,
    private val searchParamManager: SearchParamManager,
    private val searchTrackingManager: SearchTracking,
    private val hoppsResponseManager: SuggestionHolder,
    private val systemUtil: AdvertisingIdProvider,
    private val searchAdobeTrackingManager: SearchAdobeTrackingManager,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel(), SearchSuggestionsProvider.SuggestionListener {

    /**
     * UI state with one list per suggestion group; every list starts empty, and onError resets all
     * three at once.
     */
    data class AutoSuggestState(
        val suggestedCategoryChildren: List<HoppsSuggestionItem> = emptyList(),
        val suggestedProductChildren: List<HoppsSuggestionItem> = emptyList(),
        val suggestedServiceChildren: List<HoppsSuggestionItem> = emptyList()
    )

    private val mutableState = MutableStateFlow(value = AutoSuggestState())
    val state = mutableState.asStateFlow()

    /**
     * A plain Channel() is a rendezvous channel, so each send suspends until a collector takes the
     * action; receiveAsFlow hands every action to a single collector rather than replaying it.
     */
    private val mutableEvents = Channel<AutoSuggestAction>()
    val events = mutableEvents.receiveAsFlow()

    /**
     * Only resets the query held by SearchParamManager; the suggestion lists in state stay as they
     * are until the next response or error.
     */
    fun clearSearch() = searchParamManager.updateSearchParams(query = "")

    fun search(query: String?) {
        /**
         * A null or empty query sends no request, so the lists from the previous query remain
         * visible.
         */
        if (!query.isNullOrEmpty()) {
            hoppsSearchResultManager.fetchSuggestions(
                query = query,
                suggestionListener = this
            )
        }
    }

    /**
     * Stores the whole response before reading its groups so that a later trackItemSelected can
     * index into it. Each group is matched by its type text: "product", "category" and "page" fill
     * their own list, and any other type is ignored. A group with null children leaves that list
     * unchanged, so it can still hold the previous query's items. If two groups share a type, the
     * later one wins.
     */
    override fun onSuccess(
        query: String,
        response: HoppsSuggestionResponse
    ) {
        hoppsResponseManager.setResponse(response)
        response?.results?.forEach {
            when (it.type) {
                "product" -> {
                    it.children?.let { searchItem ->
                        mutableState.update { state ->
                            state.copy(suggestedProductChildren = searchItem)
                        }
                    }
                }

                "category" -> {
                    it.children?.let { searchItem ->
                        mutableState.update { state ->
                            state.copy(suggestedCategoryChildren = searchItem)
                        }
                    }
                }

                "page" -> {
                    it.children?.let { searchItem ->
                        mutableState.update { state ->
                            state.copy(suggestedServiceChildren = searchItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * Any failure clears both the stored response and all three lists, whatever the network flag,
     * message or type says.
     */
    override fun onError(
        isNetworkError: Boolean,
        failureMessage: String,
        type: String
    ) {
        hoppsResponseManager.setResponse(null)
        mutableState.update {
            AutoSuggestState()
        }
    }

    /**
     * Picks the result group by the current Adobe sub type: category reads group 0, product reads
     * group 1 and anything else reads group 2. For example, with sub type product and five
     * children in the second group, resultCount is 5, searchTerm is the item's name and productId
     * is its id as text. A missing group or missing children gives a count of 0.
     */
    fun trackItemSelected(
        item: HoppsSuggestionItem?
    ) {
        hoppsResponseManager.response?.let {
            val searchSubType = searchAdobeTrackingManager.searchSubType2
            val isCategorySearch =
                (searchSubType == SearchSubType.CATEGORY.searchSubType)
            val isProductSearch =
                (searchSubType == SearchSubType.PRODUCT.searchSubType)
            var searchTerm: String? = ""
            var productId = ""
            var resultCount = 0
            if (isCategorySearch) {
                resultCount = it.results?.getOrNull(0)?.children?.size ?: 0
                searchTerm = item?.groupTitle
            } else if (isProductSearch) {
                // productId is always a non-null String from here on, so in trackAutoSuggest only
                // a null searchTerm can switch the tracking data to null.
                productId = item?.productId.toString()
                resultCount = it.results?.getOrNull(1)?.children?.size ?: 0
                searchTerm = item?.name
            } else {
                resultCount = it.results?.getOrNull(2)?.children?.size ?: 0
                searchTerm = item?.display
            }
            trackAutoSuggest(
                searchTerm = searchTerm,
                productId = productId,
                resultCount
            )
        }
    }

    /**
     * Sets the search type to auto suggest before building the result data, because
     * buildResultTrackingData may read that type. When searchTerm or productId is null, the action
     * is still tracked, but with null data.
     */
    private fun trackAutoSuggest(
        searchTerm: String?,
        productId: String?,
        resultCount: Int
    ) {
        searchAdobeTrackingManager.setSearchType(SearchType.AUTO_SUGGEST.searchType)

        Analytics.trackAction(
            "app.search: performed",
            if (searchTerm != null && productId != null) {
                searchAdobeTrackingManager.buildResultTrackingData(
                    searchText = searchTerm,
                    productId = productId,
                    totalResult = resultCount
                )
            } else {
                null
            }
        )
    }

    /**
     * Reads the current query once, so the tracked event and the emitted CategoryClick carry the
     * same keyword. categoryAnchorId is used as the rank, categoryId as the anchor text and
     * categoryName as the clicked text.
     */
    fun onCategoryClick(
        item: HoppsSuggestionItem?,
        categoryAnchorId: Int,
        categoryId: String?,
        categoryName: String?
    ) {
        val keyword = searchParamManager.query


        searchTrackingManager.trackEvent(tracker = searchEventTracker) {
            buildCategoryEvent(categoryAnchorId, keyword, categoryId, categoryName)
        }
        // The send runs in its own coroutine on ioDispatcher because a rendezvous send suspends
        // until the UI collects the action; it is tied to viewModelScope, so it is cancelled when
        // the ViewModel is cleared.
        viewModelScope.launch(ioDispatcher) {
            mutableEvents.send(
                AutoSuggestAction.CategoryClick(
                    item = item,
                    query = keyword
                )
            )
        }
    }

    /**
     * Unlike onCategoryClick, the query is read separately by the event builder and by the action,
     * each at the moment it runs.
     */
    fun onProductClick(
        item: HoppsSuggestionItem?,
        productName: String?,
        productRank: Int,
        productId: Long?
    ) {
        searchTrackingManager.trackEvent(tracker = searchEventTracker) {
            buildProductEvent(productRank, productName, productId)
        }
        viewModelScope.launch(ioDispatcher) {
            mutableEvents.send(
                AutoSuggestAction.ProductClick(
                    item = item,
                    query = searchParamManager.query
                )
            )
        }
    }

    /**
     * A page click emits only the item, with no query attached.
     */
    fun onPageClick(
        item: HoppsSuggestionItem?,
        rank: Int,
        targetPage: String?
    ) {
        searchTrackingManager.trackEvent(tracker = searchEventTracker) {
            buildPageEvent(rank, targetPage)
        }
        viewModelScope.launch(ioDispatcher) {
            mutableEvents.send(
                AutoSuggestAction.PageClick(
                    item
                )
            )
        }
    }

    /**
     * Builds the category click event from the current country, the advertising id and the
     * tracking manager's session, filter and category values. queryString is the keyword captured
     * by onCategoryClick, and targetId is always null for categories.
     */
    private fun buildCategoryEvent(
        rank: Int,
        query: String,
        categoryId: String?,
        categoryTarget: String?
    ): SearchEventBody {
        // getCurrentCountry is called once for each of the three country fields, so they all
        // reflect the same country only if it does not change during the build.
        val event = SearchEvent(
            countryCode = countryManager.getCurrentCountry().domain,
            languageCode = countryManager.getCurrentCountry().language,
            countryGroupCode = countryManager.getCurrentCountry().siteId,
            deviceId = systemUtil.advertisingId,
            tier1CategoryId = searchTrackingManager.toLongIdOrNull(0L),
            tier3CategoryId = searchTrackingManager.toLongValueOrNull(0L),
            page = "app.native_search_suggest",
            anchorId = searchTrackingManager.searchSessionId,
            anchorType = "",
            anchorText = categoryId,
            anchorRank = searchTrackingManager.toOneBasedPosition(rank),
            targetType = "category",
            targetId = null,
            queryString = query,
            searchResultClicked = searchTrackingManager.normalizeText(categoryTarget),
            searchType = SearchType.AUTO_SUGGEST.searchType,
            eventDesc = "suggested_click",
            filters = searchTrackingManager.buildTrackingFilters(),
            primaryFilter = searchTrackingManager.primaryFilter,
            secondaryFilter = searchTrackingManager.secondaryFilter,
            sort = searchParamManager.sort
        )

        return SearchEventBody(event)
    }

    /**
     * Same event shape as the category event, except targetType is "product", targetId is the
     * clicked product id, the anchor text comes from searchQueryOrNull, and the query is read from
     * SearchParamManager.
     */
    private fun buildProductEvent(
        rank: Int,
        productName: String?,
        productId: Long?
    ): SearchEventBody {
        val event = SearchEvent(
            countryCode = countryManager.getCurrentCountry().domain,
            languageCode = countryManager.getCurrentCountry().language,
            countryGroupCode = countryManager.getCurrentCountry().siteId,
            deviceId = systemUtil.advertisingId,
            tier1CategoryId = searchTrackingManager.toLongIdOrNull(0L),
            tier3CategoryId = searchTrackingManager.toLongValueOrNull(0L),
            page = "app.native_search_suggest",
            anchorId = searchTrackingManager.searchSessionId,
            anchorType = "",
            anchorText = searchTrackingManager.searchQueryOrNull(),
            anchorRank = searchTrackingManager.toOneBasedPosition(rank),
            targetType = "product",
            targetId = productId,
            queryString = searchParamManager.query,
            searchResultClicked = searchTrackingManager.normalizeText(productName),
            searchType = SearchType.AUTO_SUGGEST.searchType,
            eventDesc = "suggested_click",
            filters = searchTrackingManager.buildTrackingFilters(),
            primaryFilter = searchTrackingManager.primaryFilter,
            secondaryFilter = searchTrackingManager.secondaryFilter,
            sort = searchParamManager.sort
        )
        return SearchEventBody(event)
    }

    /**
     * Page variant of the click event: targetType is "target_page", targetId is null, and the
     * clicked text is the normalized target page.
     */
    private fun buildPageEvent(
        rank: Int,
        pageTarget: String?
    ): SearchEventBody {
        val event = SearchEvent(
            countryCode = countryManager.getCurrentCountry().domain,
            languageCode = countryManager.getCurrentCountry().language,
            countryGroupCode = countryManager.getCurrentCountry().siteId,
            deviceId = systemUtil.advertisingId,
            tier1CategoryId = searchTrackingManager.toLongIdOrNull(0L),
            tier3CategoryId = searchTrackingManager.toLongValueOrNull(0L),
            page = "app.native_search_suggest",
            anchorId = searchTrackingManager.searchSessionId,
            anchorType = "",
            anchorText = searchTrackingManager.searchQueryOrNull(),
            anchorRank = searchTrackingManager.toOneBasedPosition(rank),
            targetType = "target_page",
            targetId = null,
            queryString = searchParamManager.query,
            searchResultClicked = searchTrackingManager.normalizeText(pageTarget),
            searchType = SearchType.AUTO_SUGGEST.searchType,
            eventDesc = "suggested_click",
            filters = searchTrackingManager.buildTrackingFilters(),
            primaryFilter = searchTrackingManager.primaryFilter,
            secondaryFilter = searchTrackingManager.secondaryFilter,
            sort = searchParamManager.sort
        )
        return SearchEventBody(event)
    }

    /**
     * One-shot navigation requests sent through events. Category and product clicks carry the
     * query along with the item, while page clicks carry only the item.
     */
    sealed class AutoSuggestAction {
        class CategoryClick(
            val item: HoppsSuggestionItem?,
            val query: String
        ) : AutoSuggestAction()

        class ProductClick(
            val item: HoppsSuggestionItem?,
            val query: String
        ) : AutoSuggestAction()

        class PageClick(
            val item: HoppsSuggestionItem?
        ) : AutoSuggestAction()
    }

    companion object {
        const val MAX_SUGGESTIONS = 8
    }
}
