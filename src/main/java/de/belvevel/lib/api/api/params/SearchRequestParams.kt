/*
 * Mutable holder for five search request strings, each defaulting to an empty string.
 */
package de.belvevel.lib.api.api.params

data class SearchRequestParams(
    var query: String = "",
    var filter: String = "",
    var category: String = "",
    var sort: String = "",
    var pet: String = ""
)
