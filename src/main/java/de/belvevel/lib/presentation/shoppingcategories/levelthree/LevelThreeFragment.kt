/*
 * Drives the third category level screen, splitting the work between a LevelThreeView that it
 * inflates and a LevelThreePresenter that it builds once the view exists, using the arguments
 * written by newInstance. The presenter starts loading as soon as it is constructed and reports
 * back through bind, showError and dismissError. bind hands the item to the view and asks the
 * presenter to track the product group. User clicks come back from the view through the listener
 * overrides, which log analytics events and open web pages. setListener must be called before any
 * category view is reported, and hasContent only works after onCreateView.
 */
package de.belvevel.lib.presentation.shoppingcategories.levelthree

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.contracts.DataSourceFactory
import app.core.ConsentPrefs
import app.locale.CountryManager
import app.perf.remote.RemoteRequestSender
import app.dorrilio.PetTypeItem
import app.url.UrlManager
import de.belvevel.lib.presentation.common.footer.FooterView
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import app.analytics.Analytics as EventLogger
import tracking3.BackendTracker
import ui.BaseFragment
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

class LevelThreeFragment :
    BaseFragment(),
    LevelThreeView.LevelThreeListener,
    LevelThreePresenter.LevelThreePresenterView,
    FooterView.FooterListener {

    @Inject
    lateinit var contextConfigData: ConfigStore

    @Inject
    lateinit var countryManager: CountryManager

    @Inject
    lateinit var personalisationRepository: RemoteRequestSender

    @Inject
    lateinit var backendTracker: BackendTracker

    @Inject
    lateinit var httpClientHelper: SessionClientProvider

    @Inject
    lateinit var consentDataProvider: ConsentPrefs

    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var searchAdobeTrackingManager: SearchAdobeTrackingManager

    @Inject
    lateinit var sidCookieUtil: DataSourceFactory

    private lateinit var levelThreeView: LevelThreeView
    /**
     * lateinit: trackCategoryView throws UninitializedPropertyAccessException unless setListener
     * ran first.
     */
    private lateinit var listener: CategorySelectionListener
    private lateinit var presenter: LevelThreePresenter
    /**
     * Holds the last non-null animal type from trackCategoryView, so a null report keeps the
     * earlier value; trackShowMore uses it as the search keyword.
     */
    private var levelTwoCategory: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is built here rather than in onCreateView because it needs
        // viewLifecycleOwner and may call bind at once, which requires levelThreeView to exist
        // already.
        setupPresenter()
        levelThreeView.bindFooter(this)
    }

    override fun trackCategoryView(title: String, animalType: String?) {
        animalType?.let { levelTwoCategory = it }
        listener.onCategoryLoaded(title, animalType)
    }

    private fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        levelThreeView = LevelThreeView(
            inflater,
            container,
            this,
            contextConfigData.staticConfig
        )
        return levelThreeView.rootView
    }

    private fun setupPresenter() {
        // Missing arguments give an empty path, which the presenter resolves to the first header,
        // and a null pet, which selects the category-tree request instead of personalised data.
        presenter = LevelThreePresenter(
            activity as FragmentActivity,
            contextConfigData.staticConfig,
            countryManager,
            arguments?.getString("category_path") ?: "",
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed getParcelable overload is used; older releases fall back
                // to the deprecated untyped one.
                arguments?.getParcelable("pet_selection", PetTypeItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable("pet_selection")
            },
            personalisationRepository,
            viewLifecycleOwner,
            this,
            backendTracker,
            httpClientHelper,
            consentDataProvider,
            urlManager,
            sidCookieUtil
        )
    }

    fun setListener(listener: CategorySelectionListener) {
        this.listener = listener
    }

    override fun showError() {
        showErrorScreen()
    }

    override fun dismissError() {
        (activity as? LevelThreeActivity)?.dismissError()
    }

    /**
     * A null item still reaches the view, but product-group tracking needs the item's extId, so it
     * is skipped then.
     */
    override fun bind(categoryBaseItem: CategoryBaseItem?) {
        levelThreeView.bind(categoryBaseItem)
        categoryBaseItem?.let { presenter.trackProductGroup(it.extId) }
    }

    /**
     * Both tracking calls run before navigation. The target is plain string concatenation of
     * baseUrl and url with no slash handling, and nothing opens once the fragment has no context.
     */
    override fun openLink(url: String, categoryName: String?) {
        trackCategoryClick(categoryName)
        trackShowMore(categoryName)
        this.context?.let {
            BaseWebActivity.startWebActivity(it, urlManager.baseUrl + url)
        }
    }

    /**
     * Runs only when newInstance was given isShowMoreClicked = true. The keyword is added only
     * after a level two category was reported, and the subtype only for a named category. For
     * example, "Dry Food" becomes "show_more>dry food", and that value is also stored in the
     * tracking manager. The default locale is used for lowercasing.
     */
    private fun trackShowMore(categoryName: String?) {
        arguments?.let {
            val isShowMoreClicked = it.getBoolean("isShowMoreClicked")
            if (isShowMoreClicked) {
                val data = HashMap<String, String>()
                levelTwoCategory?.let { levelTwo ->
                    data["app.search_result.keyword"] = levelTwo.lowercase(Locale.getDefault())
                }
                val currentScreenName = "CATEGORY".lowercase(Locale.getDefault())
                data["app.search_result.search_type"] = currentScreenName
                if (categoryName != null) {
                    val subSection = "show_more>" + categoryName.lowercase(Locale.getDefault())
                    searchAdobeTrackingManager.setSearchSubType(subSection)
                    data["app.search_result.search_subtype"] = subSection
                }
                Analytics.trackAction("app.search: performed", data)
            }
        }
    }

    /**
     * A null name stands for the special-offers entry, which is logged as its own event without a
     * bundle.
     */
    private fun trackCategoryClick(categoryName: String?) {
        if (categoryName != null) {
            val bundle = Bundle()
            bundle.putString("app.item", categoryName)
            EventLogger.logEvent("app_categories_level3_category_clicked", bundle)
        } else {
            EventLogger.logEvent("app_categories_level3_special_offers_clicked", null)
        }
    }

    override fun onShippingCostLinkClick() {
        Analytics.trackAction("app.categories.l3.click: shipping_cost", null)
        // The click is tracked even when no shipping-cost URL is configured; in that case nothing
        // opens.
        urlManager.shippingCostsUrl?.let {
            BaseWebActivity.startWebActivity(activity, it)
        }
    }

    override fun onAntiparasiticBannerClick() {
        Analytics.trackAction("app.categories.l3.click: antiparasitic", null)
        // The banner link is handed to any app that handles ACTION_VIEW, not to the in-app web
        // activity; when no link is configured, nothing opens.
        contextConfigData.staticConfig.apiUrls.antiParasiticBannerLink?.bannerLink?.let { url ->
            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    /**
     * Reads levelThreeView, so calling this before onCreateView throws.
     */
    fun hasContent(): Boolean {
        return levelThreeView.hasItems
    }

    companion object {
        /**
         * All three values go into the fragment arguments so they survive recreation;
         * setupPresenter and trackShowMore read them back under the same keys.
         */
        fun newInstance(
            path: String,
            dorriLioData: PetTypeItem?,
            isShowMoreClicked: Boolean
        ): LevelThreeFragment {
            return LevelThreeFragment().apply {
                arguments = Bundle().apply {
                    putString("category_path", path)
                    putParcelable("pet_selection", dorriLioData)
                    putBoolean("isShowMoreClicked", isShowMoreClicked)
                }
            }
        }
    }

    /**
     * Implemented by the host to learn the title and animal type once a category has loaded.
     */
    interface CategorySelectionListener {
        fun onCategoryLoaded(title: String, animalType: String?)
    }
}
