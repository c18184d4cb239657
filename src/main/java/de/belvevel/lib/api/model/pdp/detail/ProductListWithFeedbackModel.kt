/*
 * Holds a batch product response that Jackson reads from JSON, with product details from
 * success_list and failed requests from failure_list kept in separate lists.
 */
package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductListWithFeedbackModel(
    @JsonProperty("success_list") val successList: List<ProductDetailModel>,
    @JsonProperty("failure_list") val failureList: List<ProductRequestError>
)
