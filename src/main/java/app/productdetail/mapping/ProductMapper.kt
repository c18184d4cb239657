/*
 * Converts product-detail API responses (Product, Article, Offer and related types) into the app's
 * UI models. Small lookups on List<Offer> pick offers by type: BELVEVEL or THIRD_PARTY for regular
 * prices, ABD or GOOGLE_ABD for vouchers, and IXNOBEX for the ixnobex offer. These lookups feed
 * buildArticle, which assembles one ProductVariantData per article. Data flows from
 * toProductListing to toProductItem, then to buildArticles and buildArticle, and the tag set is
 * computed once per product and shared by all its articles. Cart quantities and selection flags
 * are read from the ShoppingCart's current state on each lookup.
 */
package app.productdetail.mapping

import app.mapping.OfferTag
import app.mapping.toArticleModel
import app.mapping.toProductModel
import app.model.AdditionalInfoModel
import app.model.AnalysisModel
import app.model.AnalysisUnitModel
import app.model.IxnobexOffer
import app.model.DeliveryDays2
import app.model.FeedbackAggregateModel
import app.model.FeedbackCounts
import app.model.FodResultModel
import app.model.NormalOffer
import app.model.PictureModel
import app.model.PriceModel
import app.model.ProductCatalogModel
import app.model.ProductModel
import app.model.ProductVariantData
import app.model.SellerModel
import app.model.SellerModel as Seller2
import app.model.VideoModel
import app.model.VoucherAbdOffer as Voucher
import app.pricing.GoogleAbdPriceData
import app.cart.ShoppingCart
import de.belvevel.lib.api.model.pdp.detailv2.AdditionalInfo
import de.belvevel.lib.api.model.pdp.detailv2.Analysis
import de.belvevel.lib.api.model.pdp.detailv2.AnalysisUnit
import de.belvevel.lib.api.model.pdp.detailv2.Article
import de.belvevel.lib.api.model.pdp.detailv2.FeedbackAggregate
import de.belvevel.lib.api.model.pdp.detailv2.Offer
import de.belvevel.lib.api.model.pdp.detailv2.OfferType
import de.belvevel.lib.api.model.pdp.detailv2.Picture
import de.belvevel.lib.api.model.pdp.detailv2.Price
import de.belvevel.lib.api.model.pdp.detailv2.Product
import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import de.belvevel.lib.api.model.pdp.detailv2.ReviewCountPerStar
import de.belvevel.lib.api.model.pdp.detailv2.Seller
import de.belvevel.lib.api.model.pdp.detailv2.Video

/**
 * The first match in list order wins, and ABD and GOOGLE_ABD count equally, so a list with
 * GOOGLE_ABD before ABD returns the GOOGLE_ABD offer.
 */
fun List<Offer>.findAbdOffer(): Offer? = firstOrNull { it.type == OfferType.ABD || it.type == OfferType.GOOGLE_ABD }
/**
 * Most price lookups below go through this regular offer, so when both BELVEVEL and THIRD_PARTY
 * exist, list order decides which one is used.
 */
fun List<Offer>.findBelvevelOrThirdPartyOffer(): Offer? = firstOrNull { it.type == OfferType.BELVEVEL || it.type == OfferType.THIRD_PARTY }
fun List<Offer>.hasGoogleAbdOffer() = any { it.type == OfferType.GOOGLE_ABD }
fun List<Offer>.hasTooltip() = any { it.tooltip != null }
/**
 * Never returns null: when there is no regular offer, it gives a PriceModel whose label and prefix
 * are null.
 */
fun List<Offer>.findPrice(): PriceModel = findBelvevelOrThirdPartyOffer()?.price?.toPriceInfo() ?: PriceModel(label = null, labelPrefix = null)
/**
 * Unlike findPrice, a missing regular offer or reference price yields null rather than an empty
 * PriceModel.
 */
fun List<Offer>.findReferencePrice(): PriceModel? = findBelvevelOrThirdPartyOffer()?.referencePrice?.toPriceInfo()
/**
 * Reads only GOOGLE_ABD offers and skips plain ABD ones.
 */
fun List<Offer>.findGoogleAbdPrice(): PriceModel? = firstOrNull { it.type == OfferType.GOOGLE_ABD }?.price?.toPriceInfo()
/**
 * Returns the raw full label of the GOOGLE_ABD price, not a converted PriceModel.
 */
fun List<Offer>.findGoogleAbdLabel(): String? = firstOrNull { it.type == OfferType.GOOGLE_ABD }?.price?.labelFull
/**
 * The secondary price prefers an ABD offer over the regular offer, unlike findPrice, which reads
 * only BELVEVEL or THIRD_PARTY offers.
 */
fun List<Offer>.findSecondaryPrice(): PriceModel? = (findAbdOffer() ?: findBelvevelOrThirdPartyOffer())?.secondaryCurrency?.price?.toPriceInfo()
/**
 * Uses the same ABD-first fallback as findSecondaryPrice, but reads the secondary currency's
 * reference price.
 */
private fun List<Offer>.findSecondaryReferencePrice(): PriceModel? = (findAbdOffer() ?: findBelvevelOrThirdPartyOffer())?.secondaryCurrency?.referencePrice?.toPriceInfo()
fun Article.hasThirdPartyOffer() = offers.any { it.type == OfferType.THIRD_PARTY }
/**
 * The list-wide form of hasThirdPartyOffer: true if any offer of any article is THIRD_PARTY.
 */
fun List<Article>.anyThirdPartyOffer() = any { it.offers.any { it.type == OfferType.THIRD_PARTY } }
/**
 * Null badges count as no badge, and only the exact string "ixnobex" matches.
 */
fun hasIxnobexBadge(badges: List<String>?) = badges?.contains("ixnobex") ?: false

// Tags for the given source; both ixnobex tags are added when ixnobex is disabled.
fun ixnobexTags(source: SourceContext?, isIxnobexEnabled: Boolean): Set<OfferTag> {
    // The base set depends only on the source; any other source, including null, starts empty.
    val baseForProdData = when (source) {
        SourceContext.SRP -> setOf(OfferTag.IXNOBEX_SELECTED)
        SourceContext.WISHLIST -> setOf(OfferTag.IXNOBEX, OfferTag.IXNOBEX_SELECTED)
        else -> emptySet()
    }
    // When ixnobex is disabled, both ixnobex tags are added whatever the source, and the
    // set keeps each tag only once. For example, SRP gives {IXNOBEX_SELECTED} when enabled,
    // and both tags when disabled.
    return if (!isIxnobexEnabled) baseForProdData + OfferTag.IXNOBEX + OfferTag.IXNOBEX_SELECTED else baseForProdData
}

fun List<Offer>.findDeliveryDays(): DeliveryDays2? {
    // Takes the first offer that has delivery days at all, not the narrowest range, and returns
    // null when no offer has any.
    val deliveryDays = firstOrNull { offer -> offer.deliveryDays != null }?.deliveryDays ?: return null
    // Passes max before min as positional arguments, so the order must follow DeliveryDays2's
    // constructor.
    return DeliveryDays2(deliveryDays.max, deliveryDays.min)
}

fun List<Article>.findReturnPolicy(): String? {
    // Null offer lists count as empty, and the result is the first non-null return policy across
    // all articles in order.
    return flatMap { it.offers.orEmpty() }.mapNotNull { it.seller?.returnPolicy }.firstOrNull()
}

fun List<Article>.findThirdPartySeller(): SellerModel? {
    // If the first THIRD_PARTY offer has no seller, the result is null even when a later
    // THIRD_PARTY offer has one.
    return flatMap { it.offers.orEmpty() }.firstOrNull {
        it.type == OfferType.THIRD_PARTY
    }?.seller?.toSellerInfo()
}

fun List<Offer>.findReturnSeller(): SellerModel? {
    // Prefers a seller that has a return policy, else falls back to the first offer's seller,
    // which may itself be null; an empty list gives null.
    val seller = firstOrNull { offer -> offer.seller?.returnPolicy != null }?.seller ?: firstOrNull()?.seller
    return seller?.toSellerInfo()
}

/**
 * Because offers from all articles are flattened, the result is the first article-order offer with
 * delivery days, not a min or max merged over articles.
 */
fun List<Article>.findDeliveryRange(): DeliveryDays2? = flatMap { it.offers.orEmpty() }.findDeliveryDays()

fun List<Offer>.buildDiscount(shopIdentifier: Long, shoppingCart: ShoppingCart): Voucher? {
    // Uses the same type test as findAbdOffer, so the voucher and the ABD-first secondary prices
    // read the same offer.
    val offer = firstOrNull { it.type == OfferType.ABD || it.type == OfferType.GOOGLE_ABD } ?: return null
    // A missing discount gives an empty label and value 0f; selection comes from
    // articleCouponApplied under the given identifier and is false when that key is absent.
    return Voucher(
        discount = offer.discount?.label ?: "",
        isSelected = shoppingCart.getState().articleCouponApplied.getOrDefault(shopIdentifier, false),
        id = offer.id,
        value = offer.discount?.value ?: 0f
    )
}

fun List<Offer>.buildIxnobexOffer(shopIdentifier: Long, shoppingCart: ShoppingCart, fodResult: FodResultModel?): IxnobexOffer? {
    // With no IXNOBEX offer the variant carries no ixnobex offer and tracking gets null.
    val offer = firstOrNull { it.type == OfferType.IXNOBEX } ?: return null
    // The FOD fields stay null when no fodResult is given.
    return IxnobexOffer(
        price = offer.price.toPriceInfo(),
        isSelected = shoppingCart.getState().ixnobexApplied.getOrDefault(shopIdentifier, false),
        id = offer.id,
        fodInIxnobex = fodResult?.isFodInIxnobex,
        discountFromFOD = fodResult?.discountFromFod,
        secondaryPrice = offer.secondaryCurrency?.price?.toPriceInfo()
    )
}

fun List<Offer>.buildUnitPrice(unitNameLocalized: String?): PriceModel {
    // No regular offer or no unit price yields the same empty PriceModel as findPrice.
    val unitPrice = findBelvevelOrThirdPartyOffer()?.unitPrice ?: return PriceModel(label = null, labelPrefix = null)
    // For example, labelFull "2,50 €" with unit "kg" becomes "2,50 €/kg"; with a null unit the
    // label is left bare.
    val labelWithUnit = if (unitNameLocalized != null) "${unitPrice.labelFull}/$unitNameLocalized" else unitPrice.labelFull
    // Arguments are positional: the full label with unit, the value, the color with the same
    // default as toPriceInfo, the short label, then the prefix.
    return PriceModel(labelWithUnit, unitPrice.value, unitPrice.color ?: "#555555", unitPrice.label, unitPrice.labelPrefix)
}

/**
 * Builds one variant from one article, reading every price, offer and flag from that article's own
 * offers and the cart's current state; the variant number is taken from the part after the first
 * '.', so "123.456" gives 456, and a missing or non-numeric part gives 0.
 */
private fun buildArticle(
    article: Article,
    shopIdentifier: Long,
    belvevelChoiceActive: Boolean?,
    shoppingCart: ShoppingCart,
    fodResult: FodResultModel?,
    tags: Set<OfferTag>
): ProductVariantData {
    val offers = article.offers
    // A null unit leaves the unit price label without a unit suffix.
    val unit = article.unit
    // productId carries the shop identifier. Cart quantities, ixnobex selections and ABD
    // selections are all looked up by article.id.
    val productVariantData = ProductVariantData(
        productId = shopIdentifier.toString(),
        // the variant number follows the first '.' of the variant id
        variantId = article.variantId.split(".").getOrNull(1)?.toLongOrNull() ?: 0,
        itemId = article.id,
        variantTitle = article.name,
        actualPrice = offers.findPrice(),
        secondaryActualPrice = offers.findSecondaryPrice(),
        beforePrice = offers.findReferencePrice(),
        secondaryBeforePrice = offers.findSecondaryReferencePrice(),
        unitPrice = offers.buildUnitPrice(unit?.nameLocalized),
        backInStockDate = offers.firstOrNull { it.outOfStock == true }?.backInStockDate,
        variantSelection = article.selectionSteps?.map { it.toString() },
        cartValue = shoppingCart.getState().articleQuantities.getOrDefault(article.id, 0),
        isGoogleAbdDiscount = offers.hasGoogleAbdOffer(),
        isDoubleCurrency = offers.findSecondaryPrice() != null,
        googleAbdPrice = offers.findGoogleAbdPrice(),
        percentageDiscount = offers.firstOrNull { it.tooltip != null }?.discount?.label,
        tooltipText = offers.firstOrNull { it.tooltip != null }?.tooltip?.text,
        analysis = article.analysis?.map { it.toAnalysisItem() },
        shouldDisplayTooltip = offers.hasTooltip(),
        imageUrl = article.pictures?.firstOrNull()?.full ?: "",
        isShopChoiceActive = belvevelChoiceActive ?: false,
        ixnobexOffer = offers.buildIxnobexOffer(article.id, shoppingCart, fodResult),
        voucherAbdOffer = offers.buildDiscount(article.id, shoppingCart),
        normalOffer = NormalOffer(offers.findBelvevelOrThirdPartyOffer()?.id ?: ""),
        tooltipPrice = offers.firstOrNull { it.tooltip != null }?.referencePrice?.toPriceInfo(),
        isThirdPartyType = article.hasThirdPartyOffer(),
        sellerModel = offers.findReturnSeller(),
        deliveryDays = offers.findDeliveryDays(),
        isOutOfStock = offers.findBelvevelOrThirdPartyOffer()?.outOfStock ?: false,
    )
    // itemId is article.id, so this builds the same ixnobex offer stored on the variant, and
    // that offer feeds tracking.
    val ixnobexOffer = offers.buildIxnobexOffer(productVariantData.itemId, shoppingCart, fodResult)
    // The GOOGLE_ABD flag mirrors the voucher's selection and is false when the article has no ABD
    // or GOOGLE_ABD offer.
    val googleAbdPriceData = GoogleAbdPriceData(offers.findGoogleAbdLabel(), productVariantData.voucherAbdOffer?.isSelected ?: false)
    // Tracking is set after construction, so any code that needs it must run after buildArticle
    // returns.
    productVariantData.tracking = article.toArticleModel(tags, ixnobexOffer, googleAbdPriceData)
    return productVariantData
}

fun List<Article>.buildArticles(
    shopIdentifier: Long,
    belvevelChoiceActive: Boolean?,
    shoppingCart: ShoppingCart,
    fodResult: FodResultModel?,
    source: SourceContext?,
    isIxnobexEnabled: Boolean
): List<ProductVariantData> {
    // Computed once, so every article of the product carries the same tag set.
    val tags = ixnobexTags(source, isIxnobexEnabled)
    // Variants keep the order of the articles.
    return map { buildArticle(it, shopIdentifier, belvevelChoiceActive, shoppingCart, fodResult, tags) }
}

fun Product.toProductItem(shoppingCart: ShoppingCart, fodResult: FodResultModel? = null, source: SourceContext? = null, isIxnobexEnabled: Boolean): ProductModel {
    val shopIdentifier = this.shopIdentifier
    // A null belvevelChoice is passed through as null; each variant turns it into false, while the
    // product's shopChoice keeps the null.
    val articles = this.articles.buildArticles(shopIdentifier, belvevelChoice?.active, shoppingCart, fodResult, source, isIxnobexEnabled)
    // The product-level delivery range, return policy, seller and third-party flag are all derived
    // from the full article list, not from one article.
    return ProductModel(
        shopIdentifier = shopIdentifier,
        articles = articles,
        badges = badges,
        brands = brands,
        description = description,
        feedbackAggregate = feedbackAggregate?.toReviewSummary(),
        feedingRecommendation = feedingRecommendation,
        ingredients = ingredients,
        name = name,
        overlayText = overlayText,
        path = path,
        pictureCount = pictureCount,
        pictures = pictures?.map { it.toImageUrls(name) },
        summary = summary,
        shopChoice = belvevelChoice?.active,
        videos = videos?.map { it.toVideoInfo() },
        hasProductIxnobex = hasIxnobexBadge(badges),
        additionalInfo = additionalInfo?.toAdditionalInfo(),
        priceUiData = toProductModel(),
        hasType3P = this.articles.anyThirdPartyOffer(),
        deliveryDays = this.articles.findDeliveryRange(),
        returnPolicyUrl = this.articles.findReturnPolicy(),
        sellerModel = this.articles.findThirdPartySeller(),
    )
}

/**
 * Every product in the catalog is mapped with the same cart and fodResult.
 */
fun ProductCatalogResponse.toProductListing(shoppingCart: ShoppingCart, fodResult: FodResultModel? = null, isIxnobexEnabled: Boolean): ProductCatalogModel {
    // No source is passed, so it defaults to null and gives no source tags. Only the
    // disabled-ixnobex tags can apply. A null products list stays null.
    val products = this.products?.map { it.toProductItem(shoppingCart, fodResult, isIxnobexEnabled = isIxnobexEnabled) }
    // The model is built even when products is null.
    return ProductCatalogModel(products)
}

/**
 * Copies only the link.
 */
fun AdditionalInfo.toAdditionalInfo() = AdditionalInfoModel(link = this.link)

/**
 * Field-by-field copy with no defaults.
 */
fun Video.toVideoInfo() = VideoModel(
    type = this.type,
    path = this.path,
    url = this.url
)

/**
 * Each picture's description is set to the product name passed in, and youtubeLink is always null.
 */
fun Picture.toImageUrls(name: String?) = PictureModel(
    detail = this.detail,
    full = this.full,
    review = this.review,
    youtubeLink = null,
    description = name
)

/**
 * A null unit stays null.
 */
fun Analysis.toAnalysisItem() = AnalysisModel(
    name = this.name,
    unit = this.unit?.toUnitInfo()
)

/**
 * The localized name is prefixed with the quantity and a space, so quantity 100 and "g" give "100
 * g"; a null part is rendered by the string template as "null".
 */
fun AnalysisUnit.toUnitInfo() = AnalysisUnitModel(
    name = this.name,
    nameLocalized = "${this.quantity} ${this.nameLocalized}",
    quantity = this.quantity
)

/**
 * Null per-star counts stay null.
 */
fun FeedbackAggregate.toReviewSummary() = FeedbackAggregateModel(
    averageRating = this.averageRating,
    reviewCount = this.reviewCount,
    reviewCountPerStar = this.reviewCountPerStar?.toStarCounts()
)

/**
 * A plain copy of the five star counts.
 */
fun ReviewCountPerStar.toStarCounts() = FeedbackCounts(
    fiveStars = fiveStars,
    fourStars = fourStars,
    threeStars = threeStars,
    twoStars = twoStars,
    oneStar = oneStar,
)

/**
 * label receives the full label while the short label goes to priceWithoutPrefix; a missing color
 * falls back to a fixed default.
 */
fun Price.toPriceInfo() = PriceModel(
    label = this.labelFull,
    value = this.value,
    color = this.color ?: "#555555",
    priceWithoutPrefix = this.label,
    labelPrefix = this.labelPrefix
)

/**
 * A missing name becomes an empty string; the other fields are copied as they are and may be null.
 */
fun Seller.toSellerInfo() = SellerModel(
    id = id,
    name = name ?: "",
    description = description,
    returnPolicy = returnPolicy,
    street1 = street1,
    street2 = street2,
    city = city,
    zipcode = zipcode,
    country = country,
    termsAndConditions = termsAndConditions,
    privacyPolicy = privacyPolicy,
    withdrawalPolicy = withdrawalPolicy
)
