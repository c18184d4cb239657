/*
 * Carries the data a product variant card shows, from stock, seller and delivery details to offers
 * and price, and turns it into a cart selection entry placed at a given bundle position.
 */
package app.domain

import app.model.IxnobexOffer
import app.model.DeliveryDays2
import app.model.NormalOffer
import app.model.SellerModel as Seller2
import app.model.VoucherAbdOffer as Voucher
import app.pricing.PriceModel
import app.tracking.CartItemSelection

data class ProductVariantCardModel(
    val productId: Long,
    val id: Long,
    val quantity: Int = 0,
    val title: String,
    val variantDescription: String,
    val rating: Float,
    val totalRating: Int,
    val imageUrl: String,
    val is3P: Boolean = false,
    val isOutOfStock: Boolean = false,
    val backInStockDate: String?,
    val seller: Seller2? = null,
    val deliveryDays: DeliveryDays2? = null,
    val isStoreChoice: Boolean = false,
    val iSponsored: Boolean = false,
    val ixnobexOffer: IxnobexOffer?,
    val voucherAbdOffer: Voucher?,
    val normalOffer: NormalOffer,
    val variantId: Long,
    val variantSelection: List<*>?,
    val productPath: String,
    val priceData: PriceModel.ArticlePrice? = null,
    val isInWishlist: Boolean

) {

    fun toUiModel(
        bundlePosition: Int,
        bundleEntryId: Int
    ): CartItemSelection {
        // The special price is parsed from its string form, so a missing or non-numeric value
        // becomes 0.0; each offer flag falls back to false when that offer is absent, and the
        // sixth argument is always true.
        return CartItemSelection(bundleEntryId, id, variantId, priceData?.specialPrice?.toDoubleOrNull() ?: 0.0, voucherAbdOffer?.isSelected ?: false, true, bundlePosition, ixnobexOffer?.isSelected ?: false)
    }
}
