package app.product

import app.pricing.PriceModel
import app.search.ArticleModel
import app.search.CategoryModel
import app.search.FilterModel
import app.search.SearchResultItemModel
import app.search.SearchResultModel
import de.belvevel.lib.api.model.pdp.detailv2.Article
import de.belvevel.lib.api.model.pdp.detailv2.Category
import de.belvevel.lib.api.model.pdp.detailv2.OfferType
import de.belvevel.lib.api.model.pdp.detailv2.Product
import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse

/**
 * Turns a catalogue search answer into the search screens' model: the result products with their
 * list price, the category tree and the filters.
 */
object ProductCatalogMapper {

    fun mapResponse(response: ProductCatalogResponse): SearchResultModel = SearchResultModel(
        filters = response.filters?.map {
            FilterModel(it.applied, it.count, it.description, it.name, it.nameLocalized, it.values)
        },
        pagination = response.pagination,
        products = response.products?.map { mapProduct(it) },
        requestId = response.requestId,
        categories = response.categories?.map { mapCategory(it) },
    )

    private fun mapCategory(category: Category): CategoryModel = CategoryModel(
        applied = category.applied,
        count = category.count,
        fullShortPath = category.fullShortPath,
        level = category.level,
        shortPath = category.shortPath,
        shortPathLocalized = category.shortPathLocalized,
        child = category.child?.map { mapCategory(it) },
    )

    private fun mapProduct(product: Product): SearchResultItemModel {
        // Articles with an auto-delivery (ABD) offer; their number is shown as "N discounts".
        val abdArticles = product.articles.count { article -> article.offers.any { it.type == OfferType.ABD } }
        return SearchResultItemModel(
            shopIdentifier = product.shopIdentifier,
            articles = product.articles.mapNotNull { mapArticle(it) },
            isSponsored = containsSponsored(product.badges),
            isIxnobexEligible = product.badges?.contains("ixnobex") ?: false,
            path = product.path,
            name = product.name,
            belvevelChoice = product.belvevelChoice,
            reviewCount = product.feedbackAggregate?.reviewCount,
            averageRating = product.feedbackAggregate?.averageRating,
            pictureUrl = product.pictureUrl,
            isAbdAvailable = abdArticles > 0,
            abdDiscount = abdArticles.toString(),
            // The list shows the lowest price of all variants ("from ..."); without it no price.
            priceData = product.priceAggregate?.let {
                PriceModel.ProductPrice(
                    variantQuantity = product.articles.size,
                    specialPrice = it.minLabel,
                    priceTextColor = it.fontColor,
                    priceBackgroundColor = it.backgroundColor,
                    secondarySpecialPrice = it.secondaryCurrency?.minLabel,
                )
            },
        )
    }

    /** The shop's own or a third-party offer gives the article's price; an article without one is left out. */
    private fun mapArticle(article: Article): ArticleModel? {
        val offer = article.offers.firstOrNull { it.type == OfferType.BELVEVEL || it.type == OfferType.THIRD_PARTY }
            ?: article.offers.firstOrNull()
            ?: return null
        return ArticleModel(
            price = offer.price,
            secondaryCurrency = article.secondaryCurrency ?: offer.secondaryCurrency,
            offers = offer.type,
            seller = offer.seller,
        )
    }

    fun containsSponsored(badges: List<String>?): Boolean = badges?.contains("sponsored") ?: false
}
