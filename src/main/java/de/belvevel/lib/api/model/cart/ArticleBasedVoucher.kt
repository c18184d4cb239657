/*
 * Holds one voucher's original price, its label, type and value as Jackson reads them from JSON;
 * it is Serializable and ignores unknown keys.
 */
package de.belvevel.lib.api.model.cart

import java.io.Serializable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The secondary-currency label is read from the JSON key priceBeforeDiscountInEurosLabel.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ArticleBasedVoucher constructor (
    @JsonProperty("priceBeforeDiscount")
    var priceBeforeDiscount: Double,
    @JsonProperty("priceBeforeDiscountInEurosLabel")
    var priceBeforeDiscountInSecondaryCurrencyLabel: String?,
    @JsonProperty("voucherLabel")
    var voucherLabel: String?,
    @JsonProperty("voucherType")
    var voucherType: String,
    @JsonProperty("voucherValue")
    var voucherValue: Double): Serializable
