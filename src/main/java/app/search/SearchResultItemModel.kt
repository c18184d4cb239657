/*
 * Holds one search hit with its articles and derives two flags from them at construction, and
 * neither flag takes part in equals.
 */
package app.search

import de.belvevel.lib.api.model.pdp.detailv2.OfferType
import de.belvevel.lib.api.model.pdp.detailv2.BelvevelChoice
import app.pricing.PriceModel

data class SearchResultItemModel(
    val shopIdentifier: Long?,
    val articles: List<ArticleModel>,
    val isSponsored: Boolean,
    val isIxnobexEligible: Boolean,
    val path: String?,
    val name: String?,
    val belvevelChoice: BelvevelChoice?,
    val reviewCount: Int?,
    val averageRating: Float?,
    val pictureUrl: String?,
    val isAbdAvailable: Boolean,
    val abdDiscount: String?,
    val priceData: PriceModel?
) {
    /**
     * Articles without an offer never count, and an empty list gives false.
     */
    val hasThirdPartyOffer = articles.any {
        it.offers?.value == OfferType.THIRD_PARTY.value
    }

    /**
     * Counts distinct non-null seller ids, so sellers 7, 7 and 9 give 2 and true, while missing
     * sellers are ignored.
     */
    val hasMultipleSellers = articles
        .mapNotNull { it.seller?.id }
        .toSet()
        .count() > 1
}
