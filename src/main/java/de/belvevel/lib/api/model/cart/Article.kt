/*
 * Article models one serializable cart line item with prices, quantity, discounts and offers. Its
 * computed members derive a variant id from shopId, fold the ArticleType spellings into four
 * labels and pick the quantity control.
 */
package de.belvevel.lib.api.model.cart

import de.belvevel.lib.api.model.pdp.detailv2.SecondaryCurrency
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Article(
    val id: Long,
    val shopId: String?,
    val psId: String,
    val type: ArticleType = ArticleType.Standard,
    val name: String?,
    val variantName: String?,
    val pictureUrl: String?,
    val productLink: String?,
    val price: ArticlePrice?,
    val referencePrice: ArticlePrice?,
    val quantity: Int?,
    val subTotal: Double?,
    @SerialName(value = "subTotalSecondaryLabel") val subtotalInSecondaryCurrencyLabel: String?,
    val selectableQuantity: List<String>?,
    val lineItemDiscounts: LineItemDiscounts?,
    val grossBonusPoints: Int?,
    @SerialName(value = "subscriptionDetails") val ixnobexDetails: IxnobexDetails?,
    val modifiedPrice: ModifiedPrice?,
    val tooltip: TooltipCart?,
    val offerId: String?,
    val shipmentId: Int?,
    val availableOffers: List<AvailableOffers>?,
    val secondaryCurrency: SecondaryCurrency?,
    val subTotalLabel: String?
) {
    companion object {
        const val STANDARD = "Standard"
        const val FREE = "Free"
        const val BONUS_ITEM = "Bonus"
        const val SAVINGS_PLAN = "SavingsPlan"
    }

    // Serialized but not part of the constructor, so equals/hashCode/copy ignore it
    val modifiedActualPrice: Double = modifiedPrice?.actualPrice?.value?.toDoubleOrNull() ?: 0.0

    /**
     * This is the second dot-separated segment of shopId, so "100.205.3" gives "205", and it is
     * null when shopId is null or has no dot.
     */
    val variantId: String?
        get() = shopId?.split('.')?.getOrNull(1)

    val typeLabel: String
        get() = when (type) {
            ArticleType.FREE, ArticleType.Free, ArticleType.FreeSample, ArticleType.FREE_SAMPLE -> FREE
            ArticleType.STANDARD, ArticleType.Standard -> STANDARD
            ArticleType.SavingsPlan, ArticleType.SAVINGS_PLAN -> SAVINGS_PLAN
            ArticleType.BONUS, ArticleType.Bonus -> BONUS_ITEM
        }

    fun shouldShowAddRemoveView(): Boolean {
        // This is true when selectableQuantity is null or empty.
        return selectableQuantity.isNullOrEmpty()
    }
}
