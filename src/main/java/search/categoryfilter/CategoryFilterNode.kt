/*
 * Holds one category's level, count, titles, paths and sub-categories as the value of a tree node.
 */
package search.categoryfilter

import app.search.CategoryModel

data class CategoryFilterNode(
    val level: Int?,
    val count: Int?,
    val displayTitle: String?,
    val searchTitle: String?,
    val fullSearchPath: String?,
    val child: List<CategoryModel>?,
)
