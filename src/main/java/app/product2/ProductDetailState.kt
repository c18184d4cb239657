/*
 * Holds the product detail state and decides which tabs appear. The default tab list keeps only
 * the base tabs flagged visible. withVisibleTabs recomputes visibility from the first product and
 * the analytical components map, so it has to be called again after productDetails or
 * articleAnalyticalComponents change.
 */
package app.product2

import app.model.AnalysisModel
import app.model.ProductCatalogModel
import pdp.details.ProductDetailArguments

data class ProductDetailState(
    val isLoading: Boolean = true,
    val selectedTab: PdpTabType = PdpTabType.DETAILS,
    val productDetails: ProductCatalogModel? = null,
    val tabs: List<ProductDetailTab> = sortedTabs.filter { it.isVisible },
    val arguments: ProductDetailArguments? = null,
    val articleAnalyticalComponents: Map<Long, List<AnalysisModel>> = emptyMap(),
) {

    // INGREDIENTS and COMPONENTS exclude each other and both need a non-empty components map.
    // Non-empty ingredients show INGREDIENTS, while null or empty ingredients show COMPONENTS;
    // with an empty map neither is shown. FEEDING_GUIDE depends only on the feeding
    // recommendation, and every other tab keeps its base flag.
    fun withVisibleTabs(): ProductDetailState {
        val product = productDetails?.products?.firstOrNull()
        return copy(
            tabs = sortedTabs.map { tab ->
                when (tab.item) {
                    PdpTabType.INGREDIENTS -> tab.copy(
                        isVisible = product?.ingredients?.isNotEmpty() == true &&
                                articleAnalyticalComponents.isNotEmpty()
                    )
                    PdpTabType.COMPONENTS -> tab.copy(
                        isVisible = product?.ingredients.isNullOrEmpty() &&
                                articleAnalyticalComponents.isNotEmpty()
                    )
                    PdpTabType.FEEDING_GUIDE -> tab.copy(isVisible = product?.feedingRecommendation?.isNotEmpty() == true)
                    else -> tab
                }
            }.filter { it.isVisible }
        )
    }

    override fun toString(): String =
        "State(isLoading=$isLoading, selectedTab=$selectedTab, productDetails=$productDetails, tabs=$tabs, " +
            "arguments=$arguments, articleAnalyticalComponents=$articleAnalyticalComponents)"

    companion object {
        /**
         * Sorting by ordinal makes the tab order follow the declaration order of PdpTabType rather
         * than this listing. DETAILS, DESCRIPTION and REVIEW start visible.
         */
        private val sortedTabs = listOf(
            ProductDetailTab(PdpTabType.DETAILS, isVisible = true),
            ProductDetailTab(PdpTabType.DESCRIPTION, isVisible = true),
            ProductDetailTab(PdpTabType.REVIEW, isVisible = true),
            ProductDetailTab(PdpTabType.COMPONENTS, isVisible = false),
            ProductDetailTab(PdpTabType.INGREDIENTS, isVisible = false),
            ProductDetailTab(PdpTabType.FEEDING_GUIDE, isVisible = false),
        ).sortedBy { it.item.ordinal }
    }
}
