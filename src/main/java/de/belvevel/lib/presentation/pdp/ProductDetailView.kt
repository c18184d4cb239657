/*
 * Hosts the product detail screen: a toolbar, a scrollable tab strip and a ViewPager whose pages
 * come from a ProductDetailPagerAdapter. onFinishInflate binds the views and wires the tabs to the
 * pager. The host must then call setCallbacks before setArguments, because the adapter needs the
 * fragment manager stored there. Every content setter forwards to the adapter, so it does nothing
 * until setArguments has run. A shimmer placeholder is shown until showContent swaps it for the
 * app bar and pager.
 */
package de.belvevel.lib.presentation.pdp

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.binding.ProductDetailBinding
import de.belvevel.lib.R
import de.belvevel.lib.feature.pdp.ui.presentation.details.DetailTabFragment.DetailTabListener
import app.model.AnalysisModel
import app.model.VideoModel
import app.model.FeedbackAggregateModel
import app.model.ProductCatalogModel
import app.model.ProductVariantData
import app.product2.ProductDetailTab
import pdp.details.ProductDetailArguments
import pdp.details.ProductDetailPagerAdapter
import app.analytics.Analytics

class ProductDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ProductDetailViewBase(context, attrs) {
    private lateinit var fm: FragmentManager
    private lateinit var contextData: Map<String, Any?>

    /**
     * Only page selection matters here; the chosen index is handed to the host's tab-change
     * callback.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            /* Not used */
        }

        override fun onPageSelected(position: Int) = onTabChance(position)

        override fun onPageScrollStateChanged(state: Int) {
            /* Not used */
        }
    }

    lateinit var binding: ProductDetailBinding
        private set
    private lateinit var tabPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var toolbar: Toolbar
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var shimmerLayout: ShimmerFrameLayout

    /**
     * Null until setArguments runs, which turns the set calls below into no-ops before then.
     */
    private var adapter: ProductDetailPagerAdapter? = null

    /**
     * These callbacks are lateinit and are filled by setCallbacks; a tab change, back tap or share
     * tap before that throws UninitializedPropertyAccessException.
     */
    private lateinit var onTabChance: (Int) -> Unit
    private lateinit var onBackClicked: () -> Unit
    private lateinit var onShareClicked: () -> Unit

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ProductDetailBinding.bind(this)
        toolbar = findViewById(R.id.toolbar)
        tabPager = findViewById(R.id.viewPager)
        appBarLayout = findViewById(R.id.appbar)
        shimmerLayout = findViewById(R.id.simmerLayout)
        // Keeps up to four pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        tabPager.offscreenPageLimit = 4
        tabPager.addOnPageChangeListener(pageChangeListener)
        tabLayout = findViewById(R.id.tabs)
        tabLayout.setupWithViewPager(tabPager)

        setupToolbar()
    }

    private fun setupToolbar() {
        toolbar.inflateMenu(R.menu.share_menu)
        toolbar.setNavigationIcon(R.drawable.ic_back_white)
        toolbar.setNavigationOnClickListener { onBackClicked() }
        toolbar.contentDescription = context.getString(R.string.a11y_close_button)

        // Returning false leaves the click unconsumed, so any further menu handling still runs
        // after the share callback.
        toolbar.menu.findItem(R.id.share).setOnMenuItemClickListener {
            onShareClicked()
            false
        }
    }

    /**
     * On key down, TAB or D-pad down moves focus from a tab into the pager and consumes the event;
     * every other key or action returns false so default handling continues.
     */
    private fun onTabKey(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_TAB || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        ) {
            tabPager.requestFocus()
            return true
        }
        return false
    }

    /**
     * Always returns scrollable mode, so tabs never get squeezed to fit the width.
     */
    private fun getTabMode(): Int {
        return TabLayout.MODE_SCROLLABLE
    }

    /**
     * Replaces the adapter each time it is called, which drops any content the previous adapter
     * held; it needs fm from setCallbacks.
     */
    fun setArguments(arguments: ProductDetailArguments?) {
        val context = context
        adapter = ProductDetailPagerAdapter(fm, arguments, context)

        tabLayout.setTabMode(getTabMode())
        tabPager.adapter = adapter
    }

    /**
     * Posting delays the focus request until the toolbar has been laid out; the accessibility
     * event makes screen readers announce the toolbar.
     */
    fun requestToolbarFocus() {
        toolbar.post {
            toolbar.requestFocus()
            toolbar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * Must be called before setArguments and before any user interaction, since it fills the
     * lateinit fields those depend on.
     */
    fun setCallbacks(
        fm: FragmentManager,
        contextData: Map<String, Any?>,
        onTabChance: (it: Int) -> Unit,
        onBackClicked: () -> Unit,
        onShareClicked: () -> Unit
    ) {
        this.fm = fm
        this.onTabChance = onTabChance
        this.contextData = contextData
        this.onBackClicked = onBackClicked
        this.onShareClicked = onShareClicked
    }

    fun setArticles(
        articles: List<ProductVariantData>,
        articleAnalyticalComponents: Map<Long, List<AnalysisModel>>
    ) {
        adapter?.updateArticles(articles, articleAnalyticalComponents)
    }

    fun setFeedback(feedback: FeedbackAggregateModel?, productUrl: String?, productId: String) {
        adapter?.updateReviews(feedback, productUrl, productId)
    }

    fun setVideos(description: String?, videos: List<VideoModel>?) {
        adapter?.updateDescription(description, videos)
    }

    fun setProductDetail(
        productDetailModel: ProductCatalogModel,
        notifyStockSelectionListener: DetailTabListener
    ) {
        adapter?.updateProductDetail(productDetailModel, notifyStockSelectionListener)
    }

    fun setFeedingRecommendations(feedingRecommendationText: String?) {
        adapter?.updateBelvaVex(feedingRecommendationText)
    }

    fun setIngredients(ingredients: String?) {
        adapter?.updateComponents(ingredients)
    }

    fun setPdpPath(path: String) {
        adapter?.updateDetailsPath(path)
    }

    /**
     * The placeholder shimmers until showContent hides it and reveals the real content.
     */
    fun showShimmer() {
        shimmerLayout.showShimmer(true)
    }

    /**
     * Also stops the shimmer animation before hiding the placeholder, so it does not keep running
     * while invisible.
     */
    fun showContent() {
        shimmerLayout.stopShimmer()
        shimmerLayout.visibility = View.GONE
        appBarLayout.visibility = View.VISIBLE
        tabPager.visibility = View.VISIBLE
    }

    fun refresh() {
        adapter?.refreshDetails()
    }

    fun setLoginComplete(loginComplete: Boolean) {
        adapter?.setDetailsLoading(loginComplete)
    }

    @Suppress("unused")
    fun openReviews() {
        Analytics.trackAction("app.pdp.click: reviews_cta", contextData)
        // Jumps the pager to index 2 after tracking the action with the stored context data.
        tabPager.currentItem = 2
    }

    /**
     * Tab views are rebuilt from the adapter, so focusability and the key listener must be
     * reapplied to every tab each time.
     */
    fun setTabs(tabs: List<ProductDetailTab>) {
        adapter?.setTabs(tabs)

        tabLayout.setTabMode(getTabMode())

        // Restoring keyboard focus for TAB buttons
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                tab.view?.isFocusable = true
            }
            if (tab != null) {
                tab.view?.setOnKeyListener { _, keyCode, event -> onTabKey(keyCode, event) }
            }
        }

        // Select and focus the tab of the current page
        if (tabPager.currentItem < tabs.size) {
            tabLayout.getTabAt(tabPager.currentItem)?.select()
            tabLayout.getTabAt(tabPager.currentItem)?.view?.requestFocus()
        }
    }
}
