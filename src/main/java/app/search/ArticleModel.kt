/*
 * Holds one article's price together with its optional secondary currency, offer type and seller.
 * SearchResultItemModel reads the offers and seller ids to derive its flags.
 */
package app.search

import de.belvevel.lib.api.model.pdp.detailv2.OfferType
import de.belvevel.lib.api.model.pdp.detailv2.Price
import de.belvevel.lib.api.model.pdp.detailv2.SecondaryCurrency
import de.belvevel.lib.api.model.pdp.detailv2.Seller

data class ArticleModel(
    val price: Price,
    val secondaryCurrency: SecondaryCurrency?,
    val offers: OfferType?,
    val seller: Seller?
)
