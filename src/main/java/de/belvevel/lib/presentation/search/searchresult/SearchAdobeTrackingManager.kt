/*
 * Builds the key-value maps sent as analytics data for a performed search and for a sorting
 * change. It reads the current query, sort and filters from SearchParamManager, the redirect from
 * the suggestion holder and the result count from SearchResultStore. Callers first set the search
 * type, subtype and category keyword through the setters, then call one of the builders. Both
 * builders return the same shared map object, so a caller holding an earlier result also sees
 * later changes.
 */
package de.belvevel.lib.presentation.search.searchresult

import android.text.Html
import app.cohort.CustomerCohortContext
import app.search.ui.SuggestionHolder

/**
 * All builders write into one shared map that is never cleared, so a key set by one call stays in
 * later results until it is overwritten or removed.
 */
class SearchAdobeTrackingManager(
    private val searchParamManager: SearchParamManager,
    private val hoppsResponseManager: SuggestionHolder,
    private val searchResultResponseManager: SearchResultStore
) {

    companion object {
        private const val TRACK_ADOBE_EVENT_SEARCH_PERFORMED = "event73"
        private const val ADOBE_VARIABLE_SEARCH_TYPE = "&&events"
        private const val ADOBE_VARIABLE_SEARCH_KEYWORD = "app.search_result.keyword"
        private const val ADOBE_VARIABLE_SEARCH_TYPE_DETAIL = "app.search_result.search_type"
        private const val ADOBE_VARIABLE_SEARCH_SUBTYPE_RESULT = "app.search_result.search_subtype"
        private const val ADOBE_VARIABLE_NUMBER_OF_RESULTS = "app.search_result.nb_result"
        private const val ADOBE_VARIABLE_APPLIED_FILTERS = "app.search_result.filters"
        private const val ADOBE_VARIABLE_NUMBER_OF_APPLIED_FILTERS = "app.search_result.nb_filters"
        private const val ADOBE_VARIABLE_PRODUCT = "&&product"
        private const val ADOBE_REDIRECT = "app.search_result.redirect"
        private const val ADOBE_SORT = "app.sorting"

        /**
         * Product string template in which the builder replaces {pid}, so product id 123 becomes
         * ";123;;;;".
         */
        private const val PRODUCT_DATA = ";{pid};;;;"

    }

    internal enum class SearchType(val searchType: String) {
        NORMAL("normal"), VOICE("voice"), RECENT("recent"),
        PRIVATE_LABEL("private_label"), AUTO_SUGGEST("auto_suggest"),
        SORT("sort"), BARCODE("barcode"), FILTER("filter"),
        DEEP_LINK("deep_link"), CATEGORY("category"), TYPED("typed")
    }

    /**
     * Each read creates a new one-entry map that pairs the events variable with the
     * search-performed event code.
     */
    internal val events: Map<String, String>
        get () = mapOf(ADOBE_VARIABLE_SEARCH_TYPE to TRACK_ADOBE_EVENT_SEARCH_PERFORMED)

    private var searchType: String = SearchType.NORMAL.searchType
    /**
     * Read-only views of the current type and subtype; they change only through setSearchType and
     * setSearchSubType.
     */
    internal val searchType2: String
        get() = searchType

    private var searchSubType: String = ""
    internal val searchSubType2: String
        get() = searchSubType

    private var categoryKeyword: String = ""
    private val trackingData: HashMap<String, String> = HashMap()

    internal enum class SearchSubType(val searchSubType: String) {
        CATEGORY("category"), PRODUCT("product"), SERVICES("services")
    }

    internal fun buildResultTrackingData(searchText: String, productId: String, totalResult: Int): HashMap<String, String> {
        // Html.fromHtml turns markup and entities in the search text into plain text, so "a &amp;
        // b" is tracked as "a & b".
        trackingData[ADOBE_VARIABLE_SEARCH_KEYWORD] = Html.fromHtml(searchText).toString()
        trackingData[ADOBE_VARIABLE_SEARCH_TYPE_DETAIL] = searchType.lowercase()

        if (searchSubType.isNotEmpty()) {
            trackingData[ADOBE_VARIABLE_SEARCH_SUBTYPE_RESULT] = this.searchSubType
        }

        // PRODUCT.toString() is the enum name "PRODUCT", so this matches only a subtype set to
        // "product", and the product entry is added only when the id is non-empty.
        if (this.searchSubType == SearchSubType.PRODUCT.toString().lowercase() && productId.isNotEmpty()) {
            val product = PRODUCT_DATA.replace("{pid}", productId)
            trackingData[ADOBE_VARIABLE_PRODUCT] = product
        }

        trackingData[ADOBE_VARIABLE_NUMBER_OF_RESULTS] = totalResult.toString()
        // The filter keys are written only when no filter is set; when filters are present, these
        // keys keep whatever an earlier sorting build stored.
        if (searchParamManager.filterMap.isEmpty()) {
            trackingData[ADOBE_VARIABLE_APPLIED_FILTERS] = "Empty"
            trackingData[ADOBE_VARIABLE_NUMBER_OF_APPLIED_FILTERS] = "0"
        }
        // Redirect is set to "true" when the response has a redirect and removed otherwise.
        if (hoppsResponseManager.response?.redirectUri != null) {
            trackingData[ADOBE_REDIRECT] = "true"
        } else {
            trackingData.remove(ADOBE_REDIRECT)
        }
        return trackingData
    }

    internal fun buildSortingTrackingData(): HashMap<String, String>  {
        trackingData[ADOBE_SORT] = searchParamManager.sort
        // A missing selection, pagination or count falls back to "0", which is what a newly opened
        // search sees after the navigator clears the selected result.
        val totalResult = searchResultResponseManager.selectedResult?.pagination?.resultCount?.toString() ?: "0"
        trackingData[ADOBE_VARIABLE_NUMBER_OF_RESULTS] = totalResult

        trackingData[ADOBE_VARIABLE_SEARCH_TYPE_DETAIL] = this.searchType
        val searchSubType = buildSearchSubtype()
        // The subtype is always overwritten here, with an empty string for types other than
        // category and typed.
        trackingData[ADOBE_VARIABLE_SEARCH_SUBTYPE_RESULT] = searchSubType

        // A category search reports the stored category keyword when one was set; every other case
        // falls back to the current query.
        if (searchType == SearchType.CATEGORY.searchType && categoryKeyword.isNotEmpty()) {
            trackingData[ADOBE_VARIABLE_SEARCH_KEYWORD] = categoryKeyword
        } else {
            trackingData[ADOBE_VARIABLE_SEARCH_KEYWORD] = searchParamManager.query
        }

        val appliedFilters: Map<String, MutableList<String>> = searchParamManager.filterMap
        if (appliedFilters.isNotEmpty()) {
            var activeFilters = ""
            for (filter in appliedFilters) {
                // Keys other than category and the price keys are written as key=list using the
                // list's toString, so brand ["a","b"] adds "brand=[a, b]"; entries follow the
                // map's iteration order.
                when (filter.key) {
                    "category" -> activeFilters += "category=" + filter.value
                    "current_price", "price_per_kg" -> {
                        val filterType = filter.key
                        // Price filters expect the first value to hold a lower and an upper bound
                        // split by ';', so ["5;20"] under current_price becomes "current_price=[5
                        // TO 20]".
                        activeFilters += "$filterType=[" + filter.value[0].split(";")[0] + " TO " + filter.value[0].split(";")[1] + "]"
                    }
                    else -> { activeFilters += (filter.key + "=" + filter.value) }
                }
            }
            trackingData[ADOBE_VARIABLE_APPLIED_FILTERS] = activeFilters
        } else {
            val activeFilters = if (searchType == "SORT") "Empty" else "Empty"
            trackingData[ADOBE_VARIABLE_APPLIED_FILTERS] = activeFilters
        }

        // Counts filter keys, not values, so a brand filter with two values counts as 1.
        trackingData[ADOBE_VARIABLE_NUMBER_OF_APPLIED_FILTERS] = appliedFilters.size.toString()
        return trackingData
    }

    /**
     * Derives the subtype from the search type: a category search with query "dogs" gives
     * "navigation>dogs", a typed search gets a fixed label, and any other type gets an empty
     * string.
     */
    internal fun buildSearchSubtype(): String {
        return if (searchType == SearchType.CATEGORY.searchType) {
            "navigation>" + searchParamManager.query
        } else if (searchType == SearchType.TYPED.searchType) {
            "hard code-typed"
        }
        else ""
    }

    internal fun setSearchType(searchType: String) {
        this.searchType = searchType
    }

    internal fun setSearchSubType(searchSubType: String) {
        this.searchSubType = searchSubType
    }

    internal fun setCategoryKeyword(categoryKeyword: String) {
        this.categoryKeyword = categoryKeyword
    }
}
