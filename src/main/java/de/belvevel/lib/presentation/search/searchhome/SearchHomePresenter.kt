/*
 * Presents the search home screen by answering the view's events, showing brand lists for some
 * countries, loading level-two categories and level-three details, and fetching product
 * recommendations. Level-two data arrives through onCategoriesLoaded, which picks the header from
 * the ext id stored in shared preferences, shows the categories and loads recommendations.
 * onCategorySelected stores the chosen ext id, starts a LevelThreePresenter whose result returns
 * through bind, refreshes brands and reloads recommendations. Recommendations need
 * onRecommendationsShown first, because that call creates the controller and container the loading
 * and rendering steps use. animalType and the stored search ext id are the state shared between
 * these paths.
 */
package de.belvevel.lib.presentation.search.searchhome

import de.belvevel.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.ViewGroup
import android.widget.LinearLayout

import app.auth.LoginStatusChecker
import app.auth.SessionClientProvider
import app.contracts.DataSourceFactory
import app.core.ConsentPrefs
import app.core.PetTypePreferences
import app.core.PetTypePreferences.PetModule
import customer.CustomerSettingsData
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.recommendation.RecoResponseItem
import de.belvevel.lib.api.model.shoppingcategories.ShoppingCategoriesModel
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem
import de.belvevel.lib.api.model.shoppingcategories.model.Header
import de.belvevel.lib.presentation.shoppingcategories.levelthree.LevelThreePresenter
import levelthree.LevelThreeActivityHelper
import leveltwo.LevelTwoCategoriesUtil
import leveltwo.LevelTwoCategoriesUtil.LevelTwoCategoriesListener
import app.locale.CountryManager
import login.LoginNavigator
import app.recommendation.RecommendationClient
import app.recommendation.RecommendationClient.PageType
import app.recommendation.ui.RecommendationsController
import app.remoteconfig2.FeatureConfig
import app.core3.CustomerSettingsManager
import tracking3.BackendTracker
import app.url.UrlManager
import app.util2.AdvertisingIdProvider

/**
 * Construction registers this presenter as the view's listener and immediately sets up category
 * views and brands, so the view must be ready when the presenter is built. With a null activity,
 * navigation, recommendations and category loading do nothing.
 */
class SearchHomePresenter internal constructor(
    private val activity: Activity?,
    private val searchHomeView: SearchHomeView,
    private val staticConfig: StaticConfig,
    private val countryManager: CountryManager,
    private val customerSettingsController: CustomerSettingsManager,
    private val sessionController: LoginStatusChecker,
    private val sharedPreferences: SharedPreferences,
    private val remoteConfig: FeatureConfig,
    private val customerSettingsData: CustomerSettingsData,
    private val searchHomePresenterListener: SearchHomePresenterListener,
    private val loginActivitySelector: LoginNavigator,
    private val levelThreeActivityHelper: LevelThreeActivityHelper,
    private val backendTracker: BackendTracker,
    private val httpClientHelper: SessionClientProvider,
    private val levelTwoCategoriesUtil: LevelTwoCategoriesUtil,
    private val consentDataProvider: ConsentPrefs,
    private val systemUtil: AdvertisingIdProvider,
    private val urlManager: UrlManager,
    private val sidCookieUtil: DataSourceFactory,
) : SearchHomeView.SearchHomeViewListener,
    RecommendationsController.RecommendationsView,
    LevelThreePresenter.LevelThreePresenterView {
    // Country ids for which the brand lists are shown
    private val categoryIds: HashSet<Int?> =
            HashSet(listOf(1, 4, 8, 12, 7, 3, 15, 16, 18, 21))
    /**
     * Empty until a category or header supplies a pet type, then "CATS", "DOGS" or "INVALID";
     * showBrands receives whatever value it holds.
     */
    private var animalType: String = ""
    /**
     * The initial capacity of 7 fits the list without Royal Canin; with the remote flag on it
     * holds eight entries and the list grows.
     */
    private val primaryBrands = ArrayList<BrandItem>(7)
    private val secondaryBrands = ArrayList<BrandItem>(6)
    /**
     * Set only in initRecommendations, so showRecommendations must not run before it or the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var recommendationsContainer: ViewGroup
    /**
     * Stays null until onRecommendationsShown runs with a non-null activity; loadRecommendations
     * does nothing while it is null.
     */
    private var recommendationsUtil: RecommendationsController? = null

    init {
        this.searchHomeView.searchHomeViewListener = this
        if (primaryBrands.isEmpty()) {
            // The flag is read once, at construction, so a later remote config change does not add
            // or remove Royal Canin.
            if (remoteConfig.isRoyalCaninSearchHomeVisible) {
                primaryBrands.add(BrandItem("Royal Canin", R.drawable.royal_canin))
            }
            primaryBrands.add(BrandItem("Wolf of Wilderness", R.drawable.wolf_of_wilderness))
            primaryBrands.add(BrandItem("Purizon Cat", R.drawable.purizon))
            primaryBrands.add(BrandItem("Concept for Life", R.drawable.concept_for_life))
            primaryBrands.add(BrandItem("Rocco", R.drawable.rocco))
            primaryBrands.add(BrandItem("Lukullus", R.drawable.lukullus))
            primaryBrands.add(BrandItem("briantos", R.drawable.briantos))
            primaryBrands.add(BrandItem("Barkoo", R.drawable.barkoo))
        }
        if (secondaryBrands.isEmpty()) {
            if (remoteConfig.isRoyalCaninSearchHomeVisible) {
                secondaryBrands.add(BrandItem("Royal Canin", R.drawable.royal_canin))
            }
            secondaryBrands.add(BrandItem("Tigerino", R.drawable.tigerino))
            secondaryBrands.add(BrandItem("Smilla", R.drawable.smilla))
            secondaryBrands.add(BrandItem("Wild Freedom", R.drawable.wild_freedom))
            secondaryBrands.add(BrandItem("Concept for Life", R.drawable.concept_for_life))
            secondaryBrands.add(BrandItem("Feringa", R.drawable.feringa))
            secondaryBrands.add(BrandItem("Cosma", R.drawable.cosma))
        }
        // Category views are set up before updateBrandLists so the brand section has views to
        // fill.
        this.searchHomeView.setupCategoryViews()
        updateBrandLists()
        if (remoteConfig.isSearchHomeRecommendationsEnabled()) {
            this.searchHomeView.setUpSearchRecommendationsView(this.staticConfig)
        }
    }

    fun getAnimalType(): String {
        return this.animalType
    }

    // Falls back to the first header when no header has the given ext id
    private fun findHeaderIndex(headerList: List<Header>, searchExtId: String?): Int {
        // Example: headers with ext ids a, b and c and a search of "b" give 1, while "x" gives -1
        // and is turned into 0.
        var index = headerList.indexOfFirst { it.extId == searchExtId }
        if (index == -1) {
            index = 0
        }
        return index
    }

    override fun dismissError() {
    }

    /**
     * Receives the LevelThreePresenter result; the shimmer is hidden even when the item is null,
     * and then no data is shown.
     */
    override fun bind(item: CategoryBaseItem?) {
        this.searchHomeView.showShimmer(SearchHomeView.CategoryLevel.LevelThree, false)
        if (item != null) {
            this.searchHomeView.setLevelThreeData(item)
        }
    }

    /**
     * Each call builds a new controller that replaces the previous one and clears the container; a
     * null activity leaves both unset.
     */
    private fun initRecommendations(container: LinearLayout) {
        if (activity != null) {
            this.recommendationsContainer = container
            this.recommendationsUtil =
                RecommendationsController(
                    activity,
                    this, staticConfig,
                    sessionController,
                    sharedPreferences,
                    loginActivitySelector,
                    PageType.MOBILE_SEARCH_HOME.value,
                )
            this.recommendationsContainer.removeAllViews()
        }
    }

    private fun updateBrandLists() {
        // Example: a site id of 4 is in the set, so brands are shown; 2 is not, so the view is
        // left unchanged.
        val countryId = this.countryManager.getCurrentCountry().siteId
        if (categoryIds.contains(countryId)) {
            this.searchHomeView.showBrands(this.primaryBrands, this.secondaryBrands, this.animalType)
        }
    }

    override fun openShowMore(context: Context, path: String) {
        levelThreeActivityHelper.openLevelThree(context, path, true, true)
    }

    override fun onAntiparasiticSelected() {
        val bannerLinkDetails: StaticConfig.ApiUrls.AntiParasiticBannerLink? =
            this.staticConfig.apiUrls.antiParasiticBannerLink
        // Returns silently when no banner link is configured.
        val link = bannerLinkDetails?.bannerLink ?: return
        if (activity != null) {
            // Opens the link with ACTION_VIEW, so any app that handles the URI may open it; with
            // no such app, startActivity throws ActivityNotFoundException.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(link),
                ),
            )
        }
    }

    override fun loadRecentSearches() {
        loadSearchCategories()
    }

    override fun onLevelThreeSelected(searchTerm: String?, extId: String?) {
        // A null search term is ignored and no callback fires.
        searchTerm?.let { searchHomePresenterListener.onSearchTermSelected(it, extId) }
    }

    override fun onRecommendationsShown(recommendation: LinearLayout) {
        initRecommendations(recommendation)
    }

    override fun onRecentSearchSelected(searchQuery: String) {
        searchHomePresenterListener.onCategoryNameSelected(searchQuery)
    }

    override fun clearRecommendations() {
    }

    /**
     * A null petType leaves animalType unchanged; "BIRDS" becomes "INVALID". The stored ext id is
     * read back by onCategoriesLoaded to select the same header next time, and petType is passed
     * on as the recommendation pet key.
     */
    override fun onCategorySelected(path: String, petType: String?, extId: String) {
        if (petType != null) {
            this.animalType = if (isSupportedPetType(petType)) petType else "INVALID"
        }
        PetTypePreferences.setSearchExtId(sharedPreferences, extId)
        showLevelThree(path)
        updateBrandLists()
        loadRecommendations(petType)
    }

    fun onViewAttached() {
    }

    private fun loadRecommendations(extId: String?) {
        // Without a configured recommendation base URL, nothing is requested; each call creates a
        // new client with the current advertising id.
        this.staticConfig.apiUrls.recommendationApi?.baseUrl?.let { baseUrl ->
            val client = httpClientHelper.sessionRenewalClientCallAlways
            val recommendationClient =
                RecommendationClient(baseUrl, client, systemUtil.advertisingId)
            // This return leaves loadRecommendations entirely, not only the lambda, so no request
            // goes out without a controller.
            val controller = this.recommendationsUtil ?: return

            // A null or empty key asks for generic page recommendations; otherwise the legacy pet
            // type is converted and mapped to the recommendations module's value.
            if (extId.isNullOrEmpty()) {
                recommendationClient
                    .getRecommendations(
                        this.countryManager.getCurrentCountry().siteId,
                        this.staticConfig.websites.language,
                        PageType.MOBILE_SEARCH_HOME,
                    ).enqueue(controller.createCallback())
            } else {
                recommendationClient
                    .getRecommendationsForPet(
                        this.countryManager.getCurrentCountry().siteId,
                        this.staticConfig.websites.language,
                        PageType.MOBILE_SEARCH_HOME,
                        PetTypePreferences.mapForModule(
                            PetModule.RECOMMENDATIONS,
                            PetTypePreferences.fromLegacyPetType(extId).name,
                        ),
                        null,
                    ).enqueue(controller.createCallback())
            }
        }
    }

    override fun showError() {
    }

    override fun showRecommendations(recommendations: List<RecoResponseItem>) {
        // An empty list leaves the container untouched, keeping any earlier recommendations.
        var showLabel = false
        for (item in recommendations) {
            // The container is cleared only before the first item, so every item's rendering remains.
            if (!showLabel) {
                recommendationsContainer.removeAllViews()
            }
            recommendationsUtil?.renderRecommendations(
                item,
                recommendationsContainer,
                countryManager,
                customerSettingsController,
                customerSettingsData,
                sharedPreferences,
                showLabel,
                "search_home",
            )
            // Only the first item is rendered with showLabel false; every later item gets true.
            showLabel = true
        }
    }

    fun showLevelThree(path: String) {
        // The LevelThreePresenter is not kept; it reports back through this presenter's bind,
        // dismissError and showError, which it receives as its view.
        this.searchHomeView.showShimmer(SearchHomeView.CategoryLevel.LevelThree, true)
        if (activity != null) {
            LevelThreePresenter(
                activity,
                this.staticConfig,
                this.countryManager,
                path,
                null,
                null,
                null,
                this,
                this.backendTracker,
                this.httpClientHelper,
                consentDataProvider,
                this.urlManager,
                this.sidCookieUtil,
            )
        }
    }

    fun loadLevelTwoCategories() {
        // The shimmer is hidden in onCategoriesLoaded once the response arrives.
        this.searchHomeView.showShimmer(SearchHomeView.CategoryLevel.LevelTwo, true)
        if (activity != null) {
            levelTwoCategoriesUtil.loadCategories(
                object : LevelTwoCategoriesListener {
                    override fun onLoadingStarted() {
                    }

                    override fun onCategoriesResponse(categoriesResponse: ShoppingCategoriesModel) {
                        onCategoriesLoaded(categoriesResponse)
                    }

                    // Tells the loader whether the view already holds level-two categories.
                    override fun isLevelTwoVisible(): Boolean =
                        searchHomeView.hasLevelTwoCategories()
                },
            )
        }
    }

    fun loadSearchCategories() {
        // Shows at most the first five stored recent searches, or fewer if fewer exist, and
        // forwards a tapped path to the host listener.
        searchHomeView.showRecentSearches(customerSettingsData.recentSearches.take(5)) { path ->
            searchHomePresenterListener.onPathSelected(path)
        }
    }

    fun onCategoriesLoaded(categoriesModel: ShoppingCategoriesModel) {
        // The first header's ext id is the default when nothing is stored; an empty header list
        // makes header[0] throw IndexOutOfBoundsException.
        val searchHeaderExtId =
            PetTypePreferences.getSearchExtId(
                sharedPreferences,
                categoriesModel.header[0].extId,
            )
        val selectedIndex = findHeaderIndex(categoriesModel.header, searchHeaderExtId)
        val searchExtId = categoriesModel.header[selectedIndex].animalType
        val defaultExtId = categoriesModel.header[0].animalType
        // animalType comes from the first header, while recommendations use the selected one.
        // Example: header 0 "CATS" and a stored ext id matching header 1 "DOGS" set animalType to
        // "CATS" but load recommendations for "DOGS". Brands are not refreshed here.
        defaultExtId?.let { this.animalType = if (isSupportedPetType(defaultExtId)) defaultExtId else "INVALID" }

        searchHomeView.showShimmer(SearchHomeView.CategoryLevel.LevelTwo, false)
        searchHomeView.showCategories(selectedIndex, categoriesModel, this.staticConfig)
        loadRecommendations(searchExtId)
    }

    /**
     * A brand entry for the view, made of a display name and a drawable resource id.
     */
    class BrandItem(
        val name: String,
        val imageResId: Int,
    )

    /**
     * Forwards the flag to the controller under the "search_home" key, and does nothing before the
     * controller exists.
     */
    fun setRecommendationsEnabled(enabled: Boolean) {
        recommendationsUtil?.restoreSavedProduct(enabled, "search_home")
    }

    fun detachRecommendations() {
        recommendationsUtil?.detachRecommendations()
    }

    companion object {
        /**
         * The match is exact and case-sensitive, so "cats" or "CAT" gives false.
         */
        fun isSupportedPetType(petType: String): Boolean = petType == "CATS" || petType == "DOGS"
    }

    /**
     * Callbacks through which the host handles navigation for search terms, category names and
     * recent-search paths.
     */
    interface SearchHomePresenterListener {
        fun onSearchTermSelected(
            searchTerm: String,
            extId: String?,
        )

        fun onCategoryNameSelected(nameId: String)

        fun onPathSelected(path: String)
    }
}
