/*
 * Groups a product with its feedback aggregate, comparison model and voucher pricing; every field
 * is nullable and defaults to null, and unknown JSON properties are ignored.
 */
package de.belvevel.lib.api.model.pdp.detail

import de.belvevel.lib.api.model.pdp.feedback.ProductFeedbackModel
import de.belvevel.lib.api.model.pdp.productcomparison.ProductComparisonModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductDetailModel(
    val product: Product? = null,
    val feedbackAggregate: ProductFeedbackModel? = null,
    val productComparisonModel: ProductComparisonModel? = null,
    var articleVoucherPrice: ArticleVoucherPricingModel? = null
)
