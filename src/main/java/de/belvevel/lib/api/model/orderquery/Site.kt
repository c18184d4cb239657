/*
 * Wraps an order's site domain, and Jackson skips any other site properties.
 */
package de.belvevel.lib.api.model.orderquery

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Site(
    val domain: String
)
