package de.belvevel.lib.api.model.pdp.detail

import R4.p_2

/**
 * shopArticles is null when absent, so callers must handle null as well as empty.
 */
@p_2(ignoreUnknown = true)
data class ArticleVoucherPricingModel(
    val shopArticles: List<VoucherArticleModel>? = null
)
