package de.belvevel.lib.model

import de.belvevel.R
import android.content.Context
import search.SortOrderMapper

object SortOrderConstants {

    val SEARCH_SORT_OPTIONS =
        arrayOf(
            SortOrderMapper.SortOrder.SCORE,
            SortOrderMapper.SortOrder.RATING,
            SortOrderMapper.SortOrder.PRICE_ASC,
            SortOrderMapper.SortOrder.PRICE_DESC
        )

    fun getDisplayString(context: Context): Array<String> {
        // The order of these labels must match the SortOrder ordinals used as indexes.
        return listOf(
            context.getString(R.string.search_sort_option_best),
            context.getString(R.string.searchfilterbar_search_sortoption3),
            context.getString(R.string.searchfilterbar_search_sortoption1),
            context.getString(R.string.searchfilterbar_search_sortoption2)
        ).toTypedArray()
    }

    fun getSelectedSortResource(context: Context, sortOption: String): String {
        for (option in SEARCH_SORT_OPTIONS) {
            if (option.sortOrder == sortOption) {
                // The index is the enum ordinal, not the array position, so the display list must
                // follow SortOrder's ordinal order.
                return getDisplayString(context)[option.ordinal]
            }
        }
        // An unknown sort order falls back to the first label.
        return getDisplayString(context)[0]
    }

    /**
     * Returns the `ordinal` of the sorting option whose sort order matches the passed string.
     * @param sortOption Current sort order string.
     * @return `ordinal` of the sorting option, or 0 if none matches.
     */
    fun getSelectedSortingPosition(sortOption: String): Int {
        for (option in SEARCH_SORT_OPTIONS) {
            if (option.sortOrder == sortOption) {
                return option.ordinal
            }
        }
        return 0
    }
}
