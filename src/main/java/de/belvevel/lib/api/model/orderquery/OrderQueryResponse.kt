/*
 * Gathers order lines from all embedded orders, keeping one article line per article number, or an
 * empty list when data is missing.
 */
package de.belvevel.lib.api.model.orderquery

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderQueryResponse(
    val _embedded: Embedded?,
) {
    fun uniqueArticles(): List<OrderLine> {
        val orderLines = _embedded?.orderResourceList?.flatMap { it.orderLines }
            ?: return emptyList()

        // The key concatenates type and articleNumber, so a null number becomes the text "null"
        // and all such lines share one key.
        return orderLines.distinctBy { it.type + it.articleNumber }
            .filter { it.type == "article" }
    }
}
