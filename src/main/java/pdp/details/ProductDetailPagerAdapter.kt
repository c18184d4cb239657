/*
 * Supplies the fragments for the product detail tabs and lets the hosting screen push data into
 * them. setTabs replaces the tab list and refreshes the pager, and getItem creates a fresh
 * fragment for each tab type. instantiateItem records the fragment the pager actually uses,
 * including one restored by the state adapter, so the update methods reach the live instance.
 * Updates sent before a tab's fragment exists are dropped by the null-safe calls. The exception is
 * product details, which are held in pendingDetails and delivered in finishUpdate once the details
 * tab exists.
 */
package pdp.details

import android.content.Context
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.belvavex.BelvaVexTabFragment
import app.model.AnalysisModel
import app.model.VideoModel
import app.model.FeedbackAggregateModel
import app.model.ProductCatalogModel
import app.model.ProductVariantData
import app.product2.PdpTabType
import app.product2.ProductDetailTab
import review.ReviewTabFragment
import de.belvevel.lib.feature.pdp.ui.presentation.description.DescriptionTabFragment
import de.belvevel.lib.feature.pdp.ui.presentation.details.DetailTabFragment
import ingredients.IngredientTabFragment

class ProductDetailPagerAdapter(
    fm: FragmentManager,
    private val productArguments: ProductDetailArguments?,
    private val context: Context,
) : FragmentStatePagerAdapter(fm) {

    /**
     * These stay null until instantiateItem runs for that tab type; while null, the update methods
     * do nothing.
     */
    private var detailsFragment: DetailTabFragment? = null
    private var descriptionFragment: DescriptionTabFragment? = null
    private var reviewFragment: ReviewTabFragment? = null
    private var ingredientsFragment: IngredientTabFragment? = null
    private var belvaVexFragment: BelvaVexTabFragment? = null

    private var tabs: List<ProductDetailTab> = listOf()

    /**
     * productArguments may be null, in which case the bundle holds null under that key.
     */
    private fun createDetailsFragment() = DetailTabFragment().apply {
        this.arguments = bundleOf("PRODUCT_DETAIL_ARGUMENTS" to productArguments)
    }

    fun updateDetailsPath(path: String) {
        detailsFragment?.setPath(path)
    }

    fun updateReviews(feedbackData: FeedbackAggregateModel?, productUrl: String?, productId: String) {
        reviewFragment?.setFeedbackData(feedbackData, productUrl, productId)
    }

    fun refreshDetails() {
        detailsFragment?.handleAddToCart()
    }

    fun setDetailsLoading(isLoading: Boolean) {
        detailsFragment?.updateWishlistButton(isLoading)
    }

    /**
     * getCount, getPageTitle, getItem and instantiateItem all index into this list by position, so
     * it must be set before the pager asks for pages.
     */
    fun setTabs(tabs: List<ProductDetailTab>) {
        this.tabs = tabs

        // NOTE: inherited from PagerAdapter
        notifyDataSetChanged()
    }

    override fun getCount(): Int = tabs.size

    /**
     * item.value is used as a string resource id.
     */
    override fun getPageTitle(position: Int): CharSequence? =
        context.getString(tabs[position].item.value)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The super call either returns a fragment the FragmentManager already holds or calls
        // getItem. The reference must therefore be taken here rather than in getItem.
        val fragment = super.instantiateItem(container, position) as Fragment
        // Keep a reference to each tab's fragment so it can be updated later
        when (tabs[position].item) {
            PdpTabType.DETAILS -> detailsFragment = fragment as DetailTabFragment
            // Both tab types share one fragment reference; if both tabs appear, the one
            // instantiated last wins.
            PdpTabType.INGREDIENTS, PdpTabType.COMPONENTS -> {
                ingredientsFragment = fragment as IngredientTabFragment
            }
            PdpTabType.DESCRIPTION -> {
                descriptionFragment = fragment as DescriptionTabFragment
            }
            PdpTabType.REVIEW -> {
                reviewFragment = fragment as ReviewTabFragment
            }
            PdpTabType.FEEDING_GUIDE -> {
                belvaVexFragment = fragment as BelvaVexTabFragment
            }
        }
        return fragment
    }

    override fun getItem(position: Int): Fragment = when (tabs[position].item) {
        PdpTabType.DETAILS -> createDetailsFragment()
        PdpTabType.INGREDIENTS,
        PdpTabType.COMPONENTS -> IngredientTabFragment()
        PdpTabType.DESCRIPTION -> DescriptionTabFragment()
        PdpTabType.REVIEW -> ReviewTabFragment()
        PdpTabType.FEEDING_GUIDE -> BelvaVexTabFragment()
    }

    fun updateArticles(
        articles: List<ProductVariantData>,
        articleAnalyticalComponents: Map<Long, List<AnalysisModel>>,
    ) {
        ingredientsFragment?.showArticles(articles, articleAnalyticalComponents)
    }

    fun updateDescription(
        description: String?,
        imageUrls: List<VideoModel>?,
    ) {
        descriptionFragment?.bindContent(description, imageUrls)
    }

    fun updateProductDetail(
        productDetailModel: ProductCatalogModel,
        notifyStockSelectionListener: DetailTabFragment.DetailTabListener,
    ) {
        // The model is kept only while the details fragment is missing. Once the fragment exists,
        // the pending pair is cleared and the data goes straight to it.
        pendingDetails = if (detailsFragment == null) productDetailModel to notifyStockSelectionListener else null
        detailsFragment?.apply {
            setProductDetailModel(productDetailModel)
            setListener(notifyStockSelectionListener)
        }
    }

    /**
     * A product that arrived before the pager made its details tab (the pager makes its pages on
     * its first layout) is handed to that tab once the tab has been added.
     */
    private var pendingDetails: Pair<ProductCatalogModel, DetailTabFragment.DetailTabListener>? = null

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        // With nothing pending this returns. Otherwise the call below replays the update, which
        // now finds detailsFragment set and clears pendingDetails.
        val (model, listener) = pendingDetails ?: return
        if (detailsFragment != null) updateProductDetail(model, listener)
    }

    fun updateBelvaVex(belvaVex: String?) {
        belvaVexFragment?.setDescription(belvaVex)
    }

    fun updateComponents(productComposition: String?) {
        ingredientsFragment?.onIngredientsSelected(productComposition)
    }
}
