/*
 * Carries an article's voucher value, label and discounted prices, which Jackson reads from JSON.
 */
package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON fields are ignored instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VoucherArticleModel(val articleId: Int?, val voucherValue: Double?, val voucherLabel: String?, val discountedPriceEur: String? = null, val discountedPriceLocalCurrency: String? = null)
