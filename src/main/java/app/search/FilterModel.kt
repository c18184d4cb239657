package app.search

/**
 * values holds elements of any type, so callers must check each element's type.
 */
data class FilterModel(
    val applied: Boolean,
    val count: Int,
    val description: String?,
    val name: String,
    val nameLocalized: String,
    val values: List<*>?
)
