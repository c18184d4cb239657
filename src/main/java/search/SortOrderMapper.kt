/*
 * Turns a sort-order string into HoppsSortParams. The two price orders become the field
 * "current_price" plus an explicit direction. Any other string, known or not, passes through as
 * the sort field with a null direction, so "rating" yields sort "rating" and no direction.
 */
package search

import de.belvevel.lib.api.api.params.HoppsSortParams

object SortOrderMapper {

    fun toSortParams(sortOrder: String): HoppsSortParams {
        val sortParams = HoppsSortParams()

        when (sortOrder) {
            "current_price_desc" -> {
                sortParams.sort = "current_price"
                sortParams.sortDirection = "desc"
            }
            "current_price_asc" -> {
                sortParams.sort = "current_price"
                sortParams.sortDirection = "asc"
            }
            else -> {
                sortParams.sort = sortOrder
                sortParams.sortDirection = null
            }
        }
        return sortParams
    }

    /**
     * These are the strings toSortParams expects; only PRICE_ASC and PRICE_DESC produce a
     * direction.
     */
    enum class SortOrder(val sortOrder: String) {
        SCORE("score"),
        RATING("rating"),
        PRICE_ASC("current_price_asc"),
        PRICE_DESC("current_price_desc");

        companion object {
            /**
             * Lets Java code read the default through a static getter on SortOrder instead of
             * going through Companion.
             */
            @JvmStatic
            val default = SCORE
        }
    }
}
