/*
 * Page view payload carrying only the page_type key.
 */
package de.belvevel.analytics.tealium.models

import com.fasterxml.jackson.annotation.JsonProperty

data class TlPageView(
    @JsonProperty("page_type")
    val page_type: String,
) : TlData
