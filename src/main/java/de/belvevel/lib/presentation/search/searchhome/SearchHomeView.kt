/*
 * Builds the search home screen as a vertical stack inside `rootLayout`. `onFinishInflate` appends
 * sections in order: the main layout with recent searches, a subheader, private labels and
 * recommendations. A caller then fills the sections: it calls `setupCategoryViews` before
 * `showCategories` or `setLevelThreeData` (both skip silently otherwise), and it also calls
 * `showBrands`, `showRecentSearches` and `setUpSearchRecommendationsView`, which appends the
 * footer last. Taps from the header, brand, category and footer callbacks are forwarded to
 * `searchHomeViewListener`. `categoryPath` remembers the last selected level-two header for the
 * "show more" link.
 */
package de.belvevel.lib.presentation.search.searchhome

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import app.core.UrlParser
import de.belvevel.lib.presentation.common.footer.FooterView
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.shoppingcategories.ShoppingCategoriesModel
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem
import de.belvevel.lib.api.model.shoppingcategories.model.Header
import de.belvevel.lib.presentation.base.BaseWebActivity
import app.dialogs.ItemSpacingDecoration
import elrira.BrandAdapter
import elrira.CategoryAdapter
import elrira.HeaderAdapter
import elrira.RecentSearchAdapter
import app.analytics.Analytics
import app.url.UrlManager

class SearchHomeView(context: Context, attrs: AttributeSet) :
    SearchHomeBaseView(context, attrs),
    HeaderAdapter.OnHeaderClickListener,
    BrandAdapter.OnBrandClickListener,
    CategoryAdapter.OnCategoryClickListener,
    FooterView.FooterListener {

    /**
     * Must be assigned before the shipping-cost link is tapped; reading it unset throws.
     */
    lateinit var urlManager: UrlManager

    private lateinit var rootLayout: LinearLayout
    private lateinit var recyclerViewLevelTwoCategories: RecyclerView
    private lateinit var recyclerViewLevelThreeCategories: RecyclerView

    private lateinit var tvShowMore: TextView
    /**
     * Stays empty until a header is selected; "show more" ignores taps while it is empty.
     */
    private var categoryPath: String = ""

    private lateinit var privateLabelsCategorizedView: View
    private lateinit var recyclerViewRecentSearch: RecyclerView

    /**
     * Only `setupRecentSearches` and `setUpSearchRecommendationsView` check whether this is set;
     * every click callback uses it directly.
     */
    lateinit var searchHomeViewListener: SearchHomeViewListener

    /**
     * The path is stored before forwarding, so "show more" opens the most recently chosen
     * level-two category.
     */
    override fun onHeaderSelected(path: String, animalType: String?, extId: String) {
        categoryPath = path

        searchHomeViewListener.onCategorySelected(path, animalType, extId)
    }

    /**
     * A brand tap is forwarded as a recent-search query with the brand name as text.
     */
    override fun onBrandSelected(name: String) {
        searchHomeViewListener.onRecentSearchSelected(name)
    }

    override fun onCategorySelected(path: String, type: String?) {
        searchHomeViewListener.onLevelThreeSelected(path, type)
    }

    override fun onAntiparasiticBannerClick() {
        Analytics.trackAction("app.search.click: antiparasitic", null)
        searchHomeViewListener.onAntiparasiticSelected()
    }

    override fun onShippingCostLinkClick() {
        Analytics.trackAction("app.search.click: shipping_cost", null)
        // When no shipping-cost URL is configured, an error toast is shown instead of opening a
        // web page.
        with(urlManager.shippingCostsUrl) {
            if (this != null) {
                BaseWebActivity.startWebActivity(context, this)
            } else {
                showShippingError()
            }
        }
    }

    /**
     * Each call inflates and appends another footer at the bottom of `rootLayout`. The banner
     * image URL is made absolute, or null if missing, and this view handles the footer's banner
     * and shipping clicks.
     */
    private fun addFooter(staticConfig: StaticConfig?) {
        val view = View.inflate(context, R.layout.footer_view, null) as FooterView
        rootLayout.addView(view)
        view.bind(
            SearchHomeActivity::class.java.simpleName, UrlParser.instance.toAbsoluteUrlOrNull(
                staticConfig?.apiUrls?.antiParasiticBannerImage?.bannerImage
            ),
            this
        )
    }

    /**
     * The order of `addView` calls sets the vertical order of the sections. `setupRecentSearches`
     * must run after the first layout is added, because it looks up its RecyclerView in
     * `rootLayout`.
     */
    private fun inflateLayouts() {
        rootLayout.addView(View.inflate(context, R.layout.search_home_v2_layout, null))
        setupRecentSearches()
        rootLayout.addView(View.inflate(context, R.layout.search_home_subheader_layout, null))

        privateLabelsCategorizedView =
            View.inflate(context, R.layout.search_recommendations_labels_layout, null)
        rootLayout.addView(privateLabelsCategorizedView)
        privateLabelsCategorizedView.visibility = View.VISIBLE

        val searchHomeRecosView: View =
            View.inflate(context, R.layout.search_home_recommendations_layout, null)
        // The tag marks the recommendations section so it can be told apart from the other added
        // views.
        searchHomeRecosView.tag = "search_recos"
        rootLayout.addView(searchHomeRecosView)
    }

    /**
     * "DOGS" selects the dog brand list. Any other type that `isSupportedPetType` accepts gets the
     * cat list. An unsupported type hides both the title and the list.
     */
    private fun bindBrandsSection(
        rootLayout: LinearLayout,
        animalType: String,
        dogBrands: ArrayList<SearchHomePresenter.BrandItem>,
        catBrands: ArrayList<SearchHomePresenter.BrandItem>
    ) {
        val tvBrands: TextView = rootLayout.findViewById(R.id.tvBrands)
        val rvBrands: RecyclerView = rootLayout.findViewById(R.id.rvBrands)

        if (SearchHomePresenter.isSupportedPetType(animalType)) {
            if (animalType == "DOGS") {
                tvBrands.setText(R.string.suggested_popular_dog_brands)
                rvBrands.adapter = BrandAdapter(dogBrands, this, true)
            } else {
                tvBrands.setText(R.string.suggested_popular_cat_brands)
                rvBrands.adapter = BrandAdapter(catBrands, this, true)
            }
            rvBrands.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvBrands.isNestedScrollingEnabled = false

            tvBrands.visibility = View.VISIBLE
            rvBrands.visibility = View.VISIBLE
        } else {
            tvBrands.visibility = View.GONE
            rvBrands.visibility = View.GONE
        }
    }

    private fun setupRecentSearches() {
        recyclerViewRecentSearch = rootLayout.findViewById(R.id.recyclerViewRecentSearch)
        recyclerViewRecentSearch.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Skipped when the listener is not yet assigned, which can happen because this runs from
        // `onFinishInflate`.
        if (this::searchHomeViewListener.isInitialized)
            searchHomeViewListener.loadRecentSearches()
    }

    private fun showShippingError() {
        if (context != null) {
            Toast.makeText(context, context.getString(R.string.discovery_generic_error), Toast.LENGTH_LONG).show()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        rootLayout = findViewById(R.id.rootLayout)
        rootLayout.setBackgroundResource(R.drawable.searchproduct_default_bg)
        inflateLayouts()
    }

    enum class CategoryLevel {
        LevelTwo,
        LevelThree
    }

    /**
     * An empty animal string leaves the brands section as it was.
     */
    fun showBrands(dogBrands: ArrayList<SearchHomePresenter.BrandItem>, catBrands: ArrayList<SearchHomePresenter.BrandItem>, animal: String) {
        if (animal.isNotEmpty()) {
            bindBrandsSection(rootLayout, animal, dogBrands, catBrands)
        }
    }

    /**
     * This must run before `showCategories` and `setLevelThreeData`, whose `isInitialized` checks
     * otherwise make them do nothing. Level two scrolls horizontally with `margin_minus` spacing;
     * level three is vertical. Each call adds one more spacing decoration.
     */
    fun setupCategoryViews() {
        recyclerViewLevelTwoCategories = rootLayout.findViewById(R.id.recyclerViewLevelTwoCategories)
        recyclerViewLevelTwoCategories.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerViewLevelTwoCategories.addItemDecoration(
            ItemSpacingDecoration(
                resources.getDimension(
                    R.dimen.margin_minus
                ).toInt()
            )
        )
        recyclerViewLevelTwoCategories.isNestedScrollingEnabled = false
        recyclerViewLevelTwoCategories.itemAnimator = DefaultItemAnimator()

        recyclerViewLevelThreeCategories =
            rootLayout.findViewById(R.id.recyclerViewLevelThreeCategories)
        recyclerViewLevelThreeCategories.layoutManager = LinearLayoutManager(context)

        tvShowMore = rootLayout.findViewById(R.id.tvShowMore)
        tvShowMore.setOnClickListener { view -> onShowMoreClicked(this, view) }
    }

    /**
     * Only the first four children are listed; more are reached through "show more".
     */
    fun setLevelThreeData(header: CategoryBaseItem) {
        val animalType = header.animalType
        if (this::recyclerViewLevelThreeCategories.isInitialized) {
            recyclerViewLevelThreeCategories.adapter =
                CategoryAdapter(header.children.take(4), this, animalType)
        }
    }

    /**
     * A non-negative index scrolls to that header and selects it as if it were tapped. For
     * example, index 2 stores `header[2].path` and calls `onCategorySelected` with `header[2]`'s
     * values. A negative index shows the headers without a selection.
     */
    fun showCategories(
        preSelectionIndex: Int,
        categoriesModel: ShoppingCategoriesModel,
        staticConfig: StaticConfig
    ) {
        if (this::recyclerViewLevelTwoCategories.isInitialized) {
            recyclerViewLevelTwoCategories.adapter =
                HeaderAdapter(categoriesModel.header as MutableList<Header>, this, staticConfig, preSelectionIndex)

            tvShowMore.visibility = View.VISIBLE

            if (preSelectionIndex >= 0) {
                recyclerViewLevelTwoCategories.scrollToPosition(preSelectionIndex)
                onHeaderSelected(
                    categoriesModel.header[preSelectionIndex].path,
                    categoriesModel.header[preSelectionIndex].animalType,
                    categoriesModel.header[preSelectionIndex].extId
                )
            }
        }
    }

    /**
     * True only after setup, with an adapter attached that holds at least one header.
     */
    fun hasLevelTwoCategories(): Boolean {
        return this::recyclerViewLevelTwoCategories.isInitialized &&
                recyclerViewLevelTwoCategories.adapter != null &&
                recyclerViewLevelTwoCategories.adapter!!.itemCount > 0
    }

    fun showRecentSearches(
        recentSearches: List<String?>,
        listener: RecentSearchAdapter.OnRecentSearchListener
    ) {
        // Relies on `recyclerViewRecentSearch` having been found during `onFinishInflate`.
        recyclerViewRecentSearch.adapter = RecentSearchAdapter(recentSearches, listener)
    }

    /**
     * Returns without effect when the shimmer view for that level is not in the hierarchy.
     */
    fun showShimmer(categoryType: CategoryLevel, start: Boolean) {
        val view: ShimmerFrameLayout = findViewById(
            when (categoryType) {
                CategoryLevel.LevelTwo -> R.id.shimmerViewLevelTwoCategory
                CategoryLevel.LevelThree -> R.id.shimmerViewLevelThreeCategory
            }
        ) ?: return

        if (start) {
            // On start, the view becomes visible before startShimmer(). On stop, it is hidden only after stopShimmer().
            view.visibility = View.VISIBLE
            view.startShimmer()
        } else {
            view.stopShimmer()
            view.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The click is forwarded, and analytics recorded, only when a category path has been
         * selected; `searchHomeViewListener` must be set by then.
         */
        private fun onShowMoreClicked(view: SearchHomeView, view1: View) {
            if (view.context != null && view.categoryPath.isNotEmpty()) {
                view.searchHomeViewListener.openShowMore(view.context, view.categoryPath)
                Analytics.trackAction("app.search_category_showmore: clicked", null)
            }
        }
    }

    /**
     * The container is passed to the listener only if it is found and a listener is set. The
     * footer is appended either way, so it always ends up below the recommendations.
     */
    fun setUpSearchRecommendationsView(staticConfig: StaticConfig) {
        val searchView = rootLayout.findViewById<LinearLayout>(R.id.recommendationsContainer)
        if (searchView != null && this::searchHomeViewListener.isInitialized) {
            searchHomeViewListener.onRecommendationsShown(searchView)
        }
        addFooter(staticConfig)

    }

    /**
     * Receives every user action from the search home screen, plus requests to load recent
     * searches and to fill the recommendations container.
     */
    interface SearchHomeViewListener {
        fun loadRecentSearches()
        fun onAntiparasiticSelected()
        fun onCategorySelected(localizedPath: String, animalType: String?, extId: String)
        fun onLevelThreeSelected(path: String?, extId: String?)
        fun onRecentSearchSelected(searchQuery: String)
        fun openShowMore(context: Context, path: String)
        fun onRecommendationsShown(searchRecoView: LinearLayout)        }
}
