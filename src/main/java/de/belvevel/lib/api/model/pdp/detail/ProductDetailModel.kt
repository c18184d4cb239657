package de.belvevel.lib.api.model.pdp.detail

import de.belvevel.lib.api.model.pdp.feedback.ProductFeedbackModel
import de.belvevel.lib.api.model.pdp.productcomparison.ProductComparisonModel
import x5.p_2

/**
 * articleVoucherPrice is a constructor var, so assigning it changes equals and hashCode.
 */
@p_2(ignoreUnknown = true)
data class ProductDetailModel(
    val product: Product? = null,
    val feedbackAggregate: ProductFeedbackModel? = null,
    val productComparisonModel: ProductComparisonModel? = null,
    var articleVoucherPrice: ArticleVoucherPricingModel? = null
)
