/*
 * Holds the ids of products to compare against, read from JSON by Jackson.
 */
package de.belvevel.lib.api.model.pdp.productcomparison

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductComparisonModel(
    val comparableProductIds: List<Int>)
