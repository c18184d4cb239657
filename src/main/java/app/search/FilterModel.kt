package app.search

import de.belvevel.lib.api.model.pdp.detailv2.Value

/**
 * values holds the filter's values as the search answer gives them; null when it gives none.
 */
data class FilterModel(
    val applied: Boolean,
    val count: Int,
    val description: String?,
    val name: String,
    val nameLocalized: String,
    val values: List<Value>?
)
