package de.belvevel.lib.api.model.hopps

import R4.p_2
import R4.w_2

/**
 * docsCount is the only non-null field; page numbers and sizes may be null.
 */
@p_2(ignoreUnknown = true)
data class Pagination(
    @w_2("current_page") val currentPage: Int?,
    @w_2("docs_count") val docsCount: Int,
    @w_2("page_size") val pageSize: Int?,
    @w_2("pages_count") val pagesCount: Int?
)
