package app.pricing

/**
 * Closed set of price shapes, so a `when` over them needs no else branch. Only ArticlePrice
 * carries discount, reference price and voucher data. Its strikeThrough has no default and must
 * always be passed, while ProductPrice needs only variantQuantity and specialPrice.
 */
sealed class PriceModel {
    /**
     * @property specialPrice Price as it's written in the UI.
     */
    data class ArticlePrice(
        val discountPercentage: String?,
        val referencePricePrefix: String?,
        val referencePriceValue: String?,
        val specialPrice: String,
        val tooltipText: String?,
        val pricePerUnit: String? = null,
        val ixnoBex: String? = null,
        val ixnoBexSelected: Boolean = false,
        val priceTextColor: String? = null,
        val priceBackgroundColor: String? = null,
        val discountTextColor: String? = null,
        val discountBackgroundColor: String? = null,
        val isLeftAligned: Boolean = true,
        val strikeThrough: Boolean,
        val googleAbdPrice: GoogleAbdPriceData? = null,
        val secondaryPricePerUnit: String? = null,
        val secondarySpecialPrice: String? = null,
        val secondaryIxnoBex: String? = null
    ) : PriceModel()

    /**
     * Price representation within a product (complex products - name x, color y, smell z). Discounts do not appear here
     * @property specialPrice Price as it's written in the UI.
     */
    data class ProductPrice(
        val variantQuantity: Int,
        val specialPrice: String,
        val priceTextColor: String? = null,
        val priceBackgroundColor: String? = null,
        val isLeftAligned: Boolean = true,
        val secondarySpecialPrice: String? = null
    ) : PriceModel()

    companion object {
        /** No flag set: the plain price view. */
        const val DEFAULT_FLAGS = 0
    }
}
