package de.belvevel.lib.api.model.hopps

import r5.p_2
import r5.w_2

/**
 * Recursive tree: child holds nested Child nodes and may be null or empty at any depth.
 */
@p_2(ignoreUnknown = true)
data class Child(
    @w_2("count")
    val count: Int?,
    @w_2("level")
    val level: Int?,
    @w_2("search_title")
    val search_title: String?,
    @w_2("title")
    val title: String?,
    @w_2("child")
    val child: List<Child>?
)
