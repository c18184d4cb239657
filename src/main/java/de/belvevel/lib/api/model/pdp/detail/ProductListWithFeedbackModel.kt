package de.belvevel.lib.api.model.pdp.detail

import x5.FieldName
import x5.IgnoreUnknown

/**
 * Neither list has a default, so both must always be supplied.
 */
@IgnoreUnknown(ignoreUnknown = true)
data class ProductListWithFeedbackModel(
    @FieldName("success_list") val successList: List<ProductDetailModel>,
    @FieldName("failure_list") val failureList: List<ProductRequestError>
)
