package de.belvevel.lib.presentation.search.searchresult

import app.search.ui.ToggleState
import org.junit.Assert.assertEquals
import org.junit.Test
import search.SortOrderMapper

/**
 * The parameters a product search sends: the filter string built from the chosen filters, the
 * normalised query and the sort split into field and direction.
 */
class SearchParamManagerTest {

    private val ixnobex = ToggleState()
    private val params = SearchParamManager(ixnobex)

    @Test
    fun filtersJoinValuesAndKeys_singleValueFiltersReplace_removingTheLastValueDropsTheKey() {
        params.updateFilter(true, "brand", "Rocco")
        params.updateFilter(true, "brand", "Smilla")
        params.updateFilter(true, "brand", "Rocco") // already chosen: not added twice
        params.updateFilter(true, "current_price", "5;20")
        params.updateFilter(true, "current_price", "10;30") // a price range replaces the previous one
        assertEquals("brand=Rocco;Smilla|current_price=10;30", params.toRequestParams().filter)

        params.updateFilter(false, "brand", "Rocco")
        params.updateFilter(false, "current_price", "10;30")
        assertEquals("brand=Smilla", params.toRequestParams().filter)

        // Removing a filter that was never set changes nothing.
        params.updateFilter(false, "rating", "4")
        assertEquals("brand=Smilla", params.toRequestParams().filter)
    }

    @Test
    fun ixnobexToggleFollowsItsFilterAndIsClearedWithAllFilters() {
        params.updateFilter(true, "ixnobex_eligible", "true")
        assertEquals(true, ixnobex.state.value)
        params.updateFilter(false, "ixnobex_eligible", "true")
        assertEquals(false, ixnobex.state.value)

        params.updateFilter(true, "ixnobex_eligible", "true")
        params.updateFilter(true, "brand", "Feringa")
        params.clearFilters()
        assertEquals(false, ixnobex.state.value)
        assertEquals("", params.toRequestParams().filter)
    }

    @Test
    fun queryIsNormalisedAndSortIsSplitForTheRequest() {
        params.updateSearchParams(query = "  Dog   FOOD\n", sort = SortOrderMapper.SortOrder.PRICE_DESC.sortOrder)
        val request = params.toRequestParams()
        assertEquals("dog food", request.query)

        val sort = SortOrderMapper.toSortParams(request.sort)
        assertEquals("current_price", sort.sort)
        assertEquals("desc", sort.sortDirection)

        // Resetting the sort goes back to score order, which is sent without a direction.
        params.resetSort()
        val scoreSort = SortOrderMapper.toSortParams(params.toRequestParams().sort)
        assertEquals("score", scoreSort.sort)
        assertEquals(null, scoreSort.sortDirection)
    }
}
