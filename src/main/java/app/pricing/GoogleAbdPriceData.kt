/*
 * Holds optional price text and a voucher flag, deriving voucher applicability from both.
 */
package app.pricing

data class GoogleAbdPriceData(
    val googleAbdPriceText: String?,
    val voucherApplied: Boolean
)
{
    /**
     * False whenever the price text is null, even with voucherApplied true.
     */
    val isVoucherApplicable: Boolean
        get() = googleAbdPriceText != null && voucherApplied
}
