/*
 * Product view payload; pageType is sent as page_type, and null products are omitted.
 */
package de.belvevel.analytics.tealium.models

import com.fasterxml.jackson.annotation.JsonProperty

data class TlProductView(
    @JsonProperty("page_type")
    val pageType: String,
    val products: List<TlProduct>?
) : TlData
