package filters

import app.search.filter.DynamicFilterValuePresentation

/**
 * One search filter as the dynamic filter screen shows it: the toolbar title, the facet name sent
 * with a search, and one checkable row per value.
 */
data class FilterModel(
    val title: String,
    val name: String,
    val values: List<DynamicFilterValuePresentation>,
)

/**
 * Turns a filter of the search result into the dynamic filter screen's model; a value's row reads
 * "title (count)" and starts checked when the value is applied.
 */
fun toDynamicFilterState(filter: app.search.FilterModel): FilterModel = FilterModel(
    title = filter.nameLocalized,
    name = filter.name,
    values = filter.values.orEmpty().map {
        DynamicFilterValuePresentation(
            value = it.value.orEmpty(),
            titleAndCount = "${it.valueLocalized ?: it.value.orEmpty()} (${it.count ?: 0})",
            selected = it.applied,
        )
    },
)
