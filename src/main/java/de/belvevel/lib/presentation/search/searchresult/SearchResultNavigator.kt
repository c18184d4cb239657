/*
 * Starts SearchResultActivity after preparing the shared search state. Each search entry point
 * resets sort and query, clears filters, writes the new parameters and drops the selected result
 * before starting the activity, so the screen reads fresh state. Deep links without a query go to
 * the search home screen instead.
 */
package de.belvevel.lib.presentation.search.searchresult

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import app.core.UrlParser
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import search.SortOrderMapper

/**
 * This class bring useful ways to navigate to search using specific filters.
 */
class SearchResultNavigator(
    private val activity: Activity,
    private val searchParamManager: SearchParamManager,
    private val searchAdobeTrackingManager: SearchAdobeTrackingManager,
    private val searchResultResponseManager: SearchResultStore
) {
    internal fun openResults() {
        val intent = Intent(activity, SearchResultActivity::class.java)
        // REORDER_TO_FRONT brings an existing result activity forward instead of stacking a new
        // one, and leaves the current parameters untouched.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        activity.startActivity(intent)
    }

    internal fun handleDeepLink(url: String) {
        val searchQuery = UrlParser.getSearchQuery(url)
        if (searchQuery.isNullOrEmpty()) {
            SearchHomeActivity.start(activity)
        } else {
            val searchSort = UrlParser.getSearchSort(url)
                ?: SortOrderMapper.SortOrder.SCORE.sortOrder
            searchAdobeTrackingManager.setSearchType(SearchAdobeTrackingManager.SearchType.DEEP_LINK.searchType)

            openSearch(searchQuery, searchSort, isFromDeepLink = true)
            // Tracking runs after openSearch has written the new query and sort and cleared the
            // selected result, so the reported result count is "0".
            Analytics.trackAction(
                "app.search: performed",
                searchAdobeTrackingManager.buildSortingTrackingData()
            )
        }
    }

    internal fun openSearch(
        query: String,
        sort: String,
        petType: String = "",
        categoryTitle: String = "",
        isFromDeepLink: Boolean = false
    ) {
        val intent = Intent(activity, SearchResultActivity::class.java)
        intent.putExtra("IS_FROM_DEEPLINK_KEY", isFromDeepLink)
        // resetSort also empties the query, so this order must stay: reset and clear first, then
        // write the new values.
        searchParamManager.resetSort()
        searchParamManager.clearFilters()
        searchParamManager.updateSearchParams(query, categoryTitle, sort, petType)
        searchResultResponseManager.selectedResult = null
        activity.startActivity(intent)
    }

    internal fun openBrandSearch(
        brands: List<String>,
        sort:String,
        petType:String = "",
        couponApplied: Boolean? = null
    ) {
        val intent = Intent(activity, SearchResultActivity::class.java)
        searchParamManager.resetSort()
        searchParamManager.clearFilters()
        searchParamManager.updateBrandFilter(brands, sort, petType)
        searchResultResponseManager.selectedResult = null
        // The coupon extra is added only when a value was passed.
        couponApplied?.let { coupon ->
            intent.putExtra("COUPON_APPLIED_SUCCESS_KEY", coupon)
        }
        activity.startActivity(intent)
    }
}
