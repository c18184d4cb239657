package de.belvevel.lib.api.model.pdp.detail

import json.IgnoreUnknown

/**
 * Discounted prices stay strings and default to null when the payload omits them.
 */
@IgnoreUnknown(ignoreUnknown = true)
data class VoucherArticleModel(val articleId: Int?, val voucherValue: Double?, val voucherLabel: String?, val discountedPriceEur: String? = null, val discountedPriceLocalCurrency: String? = null)
