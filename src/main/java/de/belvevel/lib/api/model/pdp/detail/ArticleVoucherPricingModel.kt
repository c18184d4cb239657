/*
 * Wraps a nullable list of voucher shop articles and ignores unknown JSON fields.
 */
package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ArticleVoucherPricingModel(
    val shopArticles: List<VoucherArticleModel>? = null
)
