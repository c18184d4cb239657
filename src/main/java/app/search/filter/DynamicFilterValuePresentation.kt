package app.search.filter

/**
 * One checkable value of a dynamic filter; selected changes when the user ticks the row.
 */
data class DynamicFilterValuePresentation(
    val value: String,
    val titleAndCount: String,
    var selected: Boolean?,
)
