package components

import android.view.View
import app.binding.ShimmerCarouselBinding
import app.core3.CustomerSettingsManager
import app.home.sections.BaseSectionViewHolder
import app.recommendation.ui.RecoUiModel
import de.belvevel.lib.api.model.personalisation.PersonalisedSpecialOffersCategory
import de.belvevel.lib.presentation.recommendations.RecommendationsAdapter

/**
 * The special offers picked for the customer: a product carousel and, when the offers come in
 * categories, the selected category's "view all" link in the subtitle.
 */
class PersonalisedSpecialOffersComponent(layout: View) {
    private val binding = ShimmerCarouselBinding.bind(layout)
    private var onCategoryClick: (PersonalisedSpecialOffersCategory) -> Unit = {}
    private var shown: List<RecoUiModel> = emptyList()
    private var rebind: (List<RecoUiModel>) -> Unit = {}

    fun setOnCategoryClickListener(onCategoryClick: (PersonalisedSpecialOffersCategory) -> Unit) {
        BaseSectionViewHolder.setupRecycler(binding.primaryRecycler)
        this.onCategoryClick = onCategoryClick
    }

    /** Shows the shimmer while new offers load; the category link goes too when [clearCategories]. */
    fun clear(clearCategories: Boolean) {
        binding.root.visibility = View.VISIBLE
        BaseSectionViewHolder.showShimmer(binding.shimmerLayout)
        binding.primaryRecycler.visibility = View.INVISIBLE
        if (clearCategories) {
            binding.subtitleText.setOnClickListener(null)
        }
    }

    fun bind(
        products: List<RecoUiModel>,
        categories: List<PersonalisedSpecialOffersCategory>?,
        customerSettingsController: CustomerSettingsManager,
        requestCode: Int,
        loginSubstate: String,
        onProductClick: (RecoUiModel) -> Unit,
        onCustomerSettings: (RecoUiModel, Int) -> Unit,
        onCategoryClick: (PersonalisedSpecialOffersCategory) -> Unit,
    ) {
        rebind = { list ->
            shown = list
            binding.primaryRecycler.adapter = RecommendationsAdapter(list, object : RecommendationsAdapter.ClickListener {
                override fun onItemShown(recoUiModel: RecoUiModel?) {}

                // The adapter reports a tap on the saved badge as an item click and a tap on the card as a badge click.
                override fun onItemClicked(recoUiModel: RecoUiModel?, position: Int, source: Int, loginSubstate: String?) {
                    recoUiModel?.let { onCustomerSettings(it, position) }
                }

                override fun onBadgeClicked(recoUiModel: RecoUiModel, recoTrackingId: String?, position: Int, container: String) =
                    onProductClick(recoUiModel)
            }, null, requestCode, loginSubstate, "")
        }
        BaseSectionViewHolder.hideShimmer(binding.shimmerLayout)
        binding.primaryRecycler.visibility = View.VISIBLE
        binding.root.visibility = View.VISIBLE
        rebind(products)
        binding.pagerIndicator.attachToRecyclerView(binding.primaryRecycler)
        val selected = categories?.firstOrNull { it.selected }
        binding.subtitleText.setOnClickListener(selected?.let { category -> View.OnClickListener { onCategoryClick(category) } })
    }

    fun hide() {
        BaseSectionViewHolder.hideShimmer(binding.shimmerLayout)
        binding.root.visibility = View.GONE
    }

    /** Takes the product at [position] out of the carousel, e.g. after the customer saved it. */
    fun removeRecommendation(position: Int) {
        if (position in shown.indices) {
            rebind(shown.filterIndexed { index, _ -> index != position })
        }
    }
}
