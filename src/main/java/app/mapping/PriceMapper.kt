/*
 * Converts API price data for product-detail articles, cart articles, products and recommendations
 * into the app's PriceModel types. Each article-like input picks one offer, taking BELVEVEL before
 * THIRD_PARTY. From that offer it formats the unit-price labels with formatUnitPrice or
 * formatLabelWithUnit, and all of these paths build their ArticlePrice2 through
 * createArticleModel. buildOfferModel also applies the caller's hiddenPrices tags, which blank the
 * unit-price and ixnobex fields. Cart and recommendation prices are first turned into the detail
 * Price type by the private toPrice overloads.
 */
package app.mapping

import app.model.IxnobexOffer
import app.pricing.GoogleAbdPriceData
import app.pricing.PriceModel
import app.pricing.PriceModel.ArticlePrice as ArticlePrice2
import app.pricing.PriceModel.ProductPrice
import de.belvevel.lib.api.model.cart.ArticlePrice
import de.belvevel.lib.api.model.pdp.detailv2.Article
import de.belvevel.lib.api.model.pdp.detailv2.Offer
import de.belvevel.lib.api.model.pdp.detailv2.OfferType
import de.belvevel.lib.api.model.pdp.detailv2.Price
import de.belvevel.lib.api.model.pdp.detailv2.Product
import de.belvevel.lib.api.model.recommendation.RecoArticleOffer
import de.belvevel.lib.api.model.recommendation.RecoPrice
import de.belvevel.lib.api.model.recommendation.Recommendation

fun Article.toArticleModel(
    hiddenPrices: Set<OfferTag>,
    ixnobexOffer: IxnobexOffer?,
    googleAbdPrice: GoogleAbdPriceData?
): ArticlePrice2 {
    // The BELVEVEL offer wins over THIRD_PARTY. If neither exists, the model gets an empty price
    // label and null fields.
    val offer = findOffer(OfferType.BELVEVEL, offers) ?: findOffer(OfferType.THIRD_PARTY , offers)
    // A null unit or nameLocalized leaves the unit-price labels without the " / unit" suffix.
    return buildOfferModel(offer, ixnobexOffer, unit?.nameLocalized, hiddenPrices, googleAbdPrice)
}

/**
 * Cart prices carry no unit, ixnobex or Google data, so those fields are null or false.
 */
fun de.belvevel.lib.api.model.cart.Article.toCartArticleModel(): PriceModel {
    // Only the reference price goes through toPrice, so createArticleModel can read its prefix,
    // label and strikeThrough. A null price gives an empty priceLabel.
    return createArticleModel(
        price = referencePrice?.toPrice(),
        priceLabel = price?.label ?: "",
        labelFull = null,
        ixnobexPrice = null,
        selected = false,
        fontColor = price?.fontColor,
        backgroundColor = price?.backgroundColor,
        discountFontColor = tooltip?.discountLabel,
        discountBackgroundColor = tooltip?.discountBackgroundColor,
        tooltipText = tooltip?.text,
        discountLabel = tooltip?.discountLabel,
        googlePriceData = null,
        secondaryPriceLabel = secondaryCurrency?.price?.label,
        secondaryPriceLabelFull = null,
        secondaryIxnobexPrice = null
    )
}

/**
 * Returns the first offer of that type and ignores later duplicates. It returns null when no offer
 * matches.
 */
private fun findOffer(type:OfferType , list: List<Offer>): Offer? {
    return list.find{ it.type == type }
}

/**
 * Recommendation offers carry their type as a string, so callers pass OfferType.value.
 */
private fun findRecoOffer(type:String, list: List<RecoArticleOffer>): RecoArticleOffer? {
    return list.find{ it.type == type }
}

/**
 * For example, labelFull "2,10 CHF" with unit "kg" gives "(2,10 CHF) / kg", and with no unit gives
 * "(2,10 CHF)". The result is never empty, because the parentheses are always added.
 */
private fun Price.formatUnitPrice(unit: String?): String {
    return if (unit != null) "(${labelFull}) / ${unit}" else "($labelFull)"
}

/**
 * For example, labelFull "1,99 €" with unit "kg" gives "1,99 € / kg", and with no unit gives
 * labelFull unchanged.
 */
private fun Price.formatLabelWithUnit(unit: String?): String {
    return if (unit != null) "$labelFull / ${unit}" else labelFull
}

private fun buildOfferModel(
    offer: Offer?,
    ixnobexOffer: IxnobexOffer?,
    unit: String?,
    hiddenPrices: Set<OfferTag>,
    googlePriceData: GoogleAbdPriceData?
): ArticlePrice2 {
    // A missing offer or price gives an empty label, not null, so specialPrice is never null.
    val priceLabel = offer?.price?.label ?: ""
    val secondaryPriceLabel = offer?.secondaryCurrency?.price?.label

    // The UNITARY tag blanks the secondary-currency unit price as well as the primary one below.
    val secondaryPriceLabelFull = if (hiddenPrices.contains(OfferTag.UNITARY)) {
        null
    } else {
        offer?.secondaryCurrency?.unitPrice?.formatUnitPrice(unit)
    }
    // The case hangs on the secondary price label, not on the secondary unit price. With secondary
    // label "2,10 CHF" and unit "kg", the primary unit price stays as bare labelFull, e.g. "1,99
    // €", while the secondary becomes "(…) / kg". With no secondary label, the primary becomes
    // "1,99 € / kg".
    val labelFull = when {
        hiddenPrices.contains(OfferTag.UNITARY) -> {
            null
        }
        !secondaryPriceLabel.isNullOrEmpty() -> offer?.unitPrice?.labelFull
        else -> offer?.unitPrice?.formatLabelWithUnit(unit)
    }

    // The IXNOBEX tag, or a missing ixnobex offer, hides both the primary and the
    // secondary subscription price.
    val ixnobexPrice = if (hiddenPrices.contains(OfferTag.IXNOBEX) || ixnobexOffer == null) null else {
        // Still null when the ixnobex offer has no price.
        ixnobexOffer.price?.priceWithoutPrefix
    }

    val secondaryIxnobexPrice = if (hiddenPrices.contains(OfferTag.IXNOBEX) || ixnobexOffer == null) null else {
        ixnobexOffer.secondaryPrice?.priceWithoutPrefix
    }

    // Only IXNOBEX_SELECTED or a missing offer clears the selection; IXNOBEX alone
    // leaves it unchanged.
    val selected = if (hiddenPrices.contains(OfferTag.IXNOBEX_SELECTED) || ixnobexOffer == null) false else {
        ixnobexOffer.isSelected
    }

    // The offer's reference price is passed as price, so the struck-through value and its prefix
    // come from it. The current price reaches the model only as priceLabel.
    return createArticleModel(
        price = offer?.referencePrice,
        priceLabel = priceLabel,
        labelFull = labelFull,
        ixnobexPrice = ixnobexPrice,
        selected = selected,
        fontColor = offer?.price?.fontColor,
        backgroundColor = offer?.price?.backgroundColor,
        discountFontColor = offer?.discount?.fontColor,
        discountBackgroundColor = offer?.discount?.backgroundColor,
        tooltipText = offer?.tooltip?.text,
        discountLabel = offer?.discount?.label,
        googlePriceData = googlePriceData,
        secondaryPriceLabel = secondaryPriceLabel,
        secondaryPriceLabelFull = secondaryPriceLabelFull,
        secondaryIxnobexPrice = secondaryIxnobexPrice
    )
}

/**
 * This clears only the subscription price and the ixnobex flag. A null input returns null.
 */
fun resetArticleModel(articlePrice: ArticlePrice2?) : ArticlePrice2? {
   return  articlePrice?.copy(
        ixnoBex = null ,
        ixnoBexSelected = false
    )
}
/**
 * Every ArticlePrice2 in this file is built here. Callers pass labels and colours that are already
 * resolved, and this function only maps them onto the model's fields.
 */
private fun createArticleModel(
    price: Price?,
    priceLabel: String,
    labelFull: String?,
    ixnobexPrice: String?,
    selected: Boolean,
    fontColor: String?,
    backgroundColor: String?,
    discountFontColor: String?,
    discountBackgroundColor: String?,
    tooltipText: String?,
    discountLabel: String?,
    googlePriceData: GoogleAbdPriceData?,
    secondaryPriceLabel: String?,
    secondaryPriceLabelFull: String?,
    secondaryIxnobexPrice: String?
) : ArticlePrice2 {
    // In ArticlePrice2, discountPercentage holds the discount label and specialPrice holds the actual
    // price. referencePriceValue and referencePricePrefix come from the reference price, and
    // tooltipText holds the tooltip text. A missing strikeThrough flag counts as false.
    return ArticlePrice2(
        discountPercentage = discountLabel,
        referencePricePrefix =  price?.labelPrefix,
        referencePriceValue = price?.label,
        specialPrice = priceLabel,
        pricePerUnit = labelFull,
        tooltipText = tooltipText,
        ixnoBex = ixnobexPrice,
        ixnoBexSelected = selected,
        priceTextColor = fontColor,
        priceBackgroundColor = backgroundColor,
        discountTextColor = discountFontColor,
        discountBackgroundColor = discountBackgroundColor,
        strikeThrough = price?.strikeThrough  ?: false,
        googleAbdPrice = googlePriceData,
        secondarySpecialPrice = secondaryPriceLabel,
        secondaryPricePerUnit = secondaryPriceLabelFull,
        secondaryIxnoBex = secondaryIxnobexPrice
    )
}

/**
 * variantQuantity counts every article. A missing aggregate gives empty strings for both price
 * labels and null colours.
 */
fun Product.toProductModel(): ProductPrice {
    return ProductPrice(
        variantQuantity = articles.size,
        specialPrice =  priceAggregate?.minLabel ?: "",
        priceTextColor = priceAggregate?.fontColor,
        priceBackgroundColor = priceAggregate?.backgroundColor,
        secondarySpecialPrice = priceAggregate?.secondaryCurrency?.minLabel ?: ""
    )
}

/**
 * Converts a cart price into the detail Price. A null labelFull becomes an empty string, a null
 * value becomes 0.0, and color is always null.
 */
private fun ArticlePrice.toPrice(): Price {
    return Price(
        currency = this.currency,
        label = this.label,
        labelFull = this.labelFull ?: "",
        labelPattern = this.labelPattern,
        labelPrefix = this.labelPrefix,
        value = this.value ?: 0.0,
        color = null,
        fontColor = this.fontColor,
        backgroundColor = this.backgroundColor,
        strikeThrough = this.strikeThrough
    )
}

/**
 * Same mapping as the cart version, except value is copied unchanged.
 */
private fun RecoPrice.toPrice(): Price {
    return Price(
        currency = this.currency,
        label = this.label,
        labelFull = this.labelFull ?: "",
        labelPattern = this.labelPattern,
        labelPrefix = this.labelPrefix,
        value = this.value,
        color = null,
        fontColor = this.fontColor,
        backgroundColor = this.backgroundColor,
        strikeThrough = this.strikeThrough
    )
}

fun Recommendation.toRecommendationModel(): PriceModel {
    // BELVEVEL comes before THIRD_PARTY, as for product-detail articles.
    val offer = findRecoOffer(OfferType.BELVEVEL.value, articleOffers) ?: findRecoOffer(OfferType.THIRD_PARTY.value, articleOffers)
    val unit = article.unit
    // Unlike buildOfferModel, this formats the secondary currency's price itself, not a unit
    // price, in parentheses. For example, labelFull "2,10 CHF" with unit "Stück" gives "(2,10 CHF)
    // / Stück". It is null only when there is no offer, secondary currency or secondary price.
    val secondaryPriceLabelFull = offer?.secondaryCurrency?.price?.formatUnitPrice(unit)

    // The first branch runs only when an offer with a secondary price exists. The primary unit
    // label is then the bare labelFull, and otherwise it gets the " / unit" suffix.
    val labelFull = when {
        !secondaryPriceLabelFull.isNullOrEmpty() -> offer!!.price!!.toPrice().labelFull
        offer != null -> offer.price?.toPrice()?.formatLabelWithUnit(unit)
        else -> null
    }

    // Recommendations never carry ixnobex or Google price data, so those fields are always null or
    // false.
    return createArticleModel(
        price = offer?.referencePrice?.toPrice(),
        priceLabel = offer?.price?.label ?: "",
        labelFull = labelFull,
        ixnobexPrice = null,
        selected = false,
        fontColor = offer?.price?.fontColor,
        backgroundColor = offer?.price?.backgroundColor,
        discountFontColor = offer?.discount?.fontColor,
        discountBackgroundColor = offer?.discount?.backgroundColor,
        tooltipText = offer?.tooltip?.text,
        discountLabel = offer?.discount?.label,
        googlePriceData = null,
        secondaryPriceLabel = offer?.secondaryCurrency?.price?.label,
        secondaryPriceLabelFull = secondaryPriceLabelFull,
        secondaryIxnobexPrice = null
    )
}
