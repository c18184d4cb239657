/*
 * Mutable holder for a sort key, defaulting to "score", and an optional sort direction that starts
 * as null.
 */
package de.belvevel.lib.api.api.params

data class HoppsSortParams(
    var sort: String = "score",
    var sortDirection: String? = null
)
