/*
 * Holds the search parameters (query, category, sort, filter map and pet) in a single state flow
 * and turns them into request parameters. Callers change the state only through the update and
 * reset methods, which replace it with copies. The getters and buildFilterString read the current
 * value at the moment they are called. Filter edits also keep the ixnobex toggle in line with
 * whether the ixnobex_eligible key is present, and clearing filters switches the toggle off.
 */
package de.belvevel.lib.presentation.search.searchresult

import de.belvevel.lib.api.api.params.SearchRequestParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import search.SortOrderMapper
import app.search.ui.ToggleState

/**
 * @param ixnobexFilterState Manages the state of the ixnobex filter (enabled/disabled).
 * This is used to enable or disable the ixnobex filter based on the selected filters.
 */
class SearchParamManager(private val ixnobexFilterState: ToggleState) {

    private val state = MutableStateFlow(SearchParamState())
    /**
     * Exposed read-only, so outside code can observe the state but not replace it.
     */
    internal val stateFlow = state.asStateFlow()

    internal val query: String
        get () = stateFlow.value.query

    internal val sort: String
        get () = stateFlow.value.sort

    internal val filterMap: Map<String, MutableList<String>>
        get () = stateFlow.value.filterMap

    internal val category: String
        get () = stateFlow.value.category

    internal val pet: String
        get () = stateFlow.value.pet

    /**
     * Joins the filter map into "key=v1;v2" entries separated by "|", so {brand: [a, b], category:
     * [x]} gives "brand=a;b|category=x"; an empty map gives an empty string.
     */
    internal fun buildFilterString(): String {
        var filter = ""
        stateFlow.value.filterMap.entries.forEach { entry ->
            filter = filter.takeIf { it.isEmpty() }?.let { filter + entry.key + "=" + joinValues(entry.value)
            } ?: run {
                filter + "|" + entry.key + "=" + joinValues(entry.value)
            }
        }
        return filter
    }

    private fun joinValues(list: MutableList<String>): String {
        var values = ""
        list.forEach { value -> values = values.takeIf { it.isEmpty() }?.let { value } ?: run { "$values;$value" } }
        return values
    }

    fun toRequestParams(): SearchRequestParams = SearchRequestParams(
            query,
            buildFilterString(),
            category,
            sort,
            pet
        )

    internal fun clearFilters() {
        // Query and sort are left as they are.
        state.update { it.copy(category = "", filterMap = mutableMapOf(), pet = "", ) }
        ixnobexFilterState.setEnabled(false) // Disable the ixnobex filter when filters are cleared.
    }

    /**
     * Besides restoring the score sort order, this also empties the query.
     */
    internal fun resetSort() = state.update { it.copy(query = "", sort = SortOrderMapper.SortOrder.SCORE.sortOrder) }

    internal fun updateFilter(filterValue: Boolean, filterType: String, filter: String) {
        // A new filter type is added only when it is switched on; switching off a type that is
        // absent changes nothing.
        if (!stateFlow.value.filterMap.containsKey(filterType)) {
            if (filterValue) {
                val map = stateFlow.value.filterMap.toMutableMap()
                val list = mutableListOf<String>()
                list.add(filter)
                map[filterType] = list
                state.update { it.copy(filterMap = map) }
            }
        } else {
            if (filterValue) {
                val keys = listOf("price_per_kg", "current_price", "ixnobex_eligible")
                val list = stateFlow.value.filterMap[filterType]
                if (filterType in keys) {
                    // Price and ixnobex filters hold a single value, so the old value is dropped
                    // before the new one is added.
                    list?.takeIf { it.isNotEmpty() }?.clear()
                }
                // Existing lists are changed in place rather than through state.update, so no new
                // state is emitted; a value already in the list is not added again.
                list?.takeIf { !it.contains(filter) }?.add(filter)
            } else {
                val list = stateFlow.value.filterMap[filterType]
                val filterMap = stateFlow.value.filterMap.toMutableMap()
                // The removal edits the list shared with the current state, and the key is dropped
                // from the copy once its list is empty; for example, removing "a" from brand [a]
                // drops brand.
                list?.takeIf { it.contains(filter) }?.apply {
                    remove(filter) // remove 1 of them from the list
                    if (size == 0) filterMap.remove(filterType)
                }
                // ixnobex_eligible is dropped whether or not the given value matched.
                if (filterType == "ixnobex_eligible") {
                    filterMap.remove(filterType) // Ensure the ixnobex_eligible filter is fully removed
                }
                state.update { it.copy(filterMap = filterMap) }
            }
        }
        // Update the ixnobex state based on the latest filter map
        val isIxnobexFilterApplied = stateFlow.value.filterMap.keys.contains("ixnobex_eligible")
        // The ixnobex toggle follows whether the key is present after every call, including
        // calls that changed nothing.
        ixnobexFilterState.setEnabled(isIxnobexFilterApplied)
    }

    internal fun updateBrandFilter(brands: List<String>, sort: String?, pet: String?) {
        // A non-empty brand list replaces the whole filter map with only the brand key, while an
        // empty list leaves the filters as they are; the ixnobex toggle is not touched here.
        brands.takeIf { it.isNotEmpty() }?.let {
            state.update { it.copy(filterMap = mapOf("brand" to brands.toMutableList())) }
        }

        // A null or unchanged sort or pet leaves the state as it is.
        sort?.takeIf { it != stateFlow.value.sort }?.let {
            state.update { it.copy(sort = sort) }
        }

        pet?.takeIf { it != stateFlow.value.pet }?.let {
            state.update { it.copy(pet = pet) }
        }
    }

    internal fun updateSearchParams(
        query: String? = null,
        category: String? = null,
        sort: String? = null,
        pet: String? = null
    ) {
        // Each argument is applied only when it is non-null and differs from the stored value, and
        // the query is stored in normalized form. The also chain runs each later step whether or
        // not the query step ran, because also runs on a null receiver too.
        query?.takeIf { it != stateFlow.value.query }?.let {
            state.update { it.copy(query = SearchSuggestionsProvider.normalizeSearchTerm(query)) }
        }.also {
            category?.takeIf { it != stateFlow.value.category }?.let {
                state.update { it.copy(category = category) }
            }
        }.also {
            sort?.takeIf { it != stateFlow.value.sort }?.let {
                state.update { it.copy(sort = sort) }
            }
        }.also {
            pet?.takeIf { it != stateFlow.value.pet }?.let {
                state.update { it.copy(pet = pet) }
            }
        }
    }

    /**
     * filterMap values are mutable lists, which updateFilter edits in place.
     */
    data class SearchParamState(
        val query: String = "",
        val category: String = "",
        val sort: String = SortOrderMapper.SortOrder.SCORE.sortOrder,
        var filterMap: Map<String, MutableList<String>> = mutableMapOf(),
        val pet: String = "",
        val restartSearch: Boolean = false
    )
}
