/*
 * One search category, where child holds nested categories of the same type and so forms a tree.
 */
package app.search

data class CategoryModel(
    val applied: Boolean,
    val count: Int,
    val fullShortPath: String,
    val level: Int,
    val shortPath: String,
    val shortPathLocalized: String,
    val child: List<CategoryModel>?
)
