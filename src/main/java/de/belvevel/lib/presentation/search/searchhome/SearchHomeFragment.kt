/*
 * Runs the search home screen: the fragment inflates its layout as a SearchHomeView, builds a
 * SearchHomePresenter around it and answers the presenter's selection callbacks by opening a web
 * page or a search result. Android drives the order: onCreate sends the page view to Adobe and
 * Tealium, onCreateView sets searchHomeView, onViewCreated creates the presenter and loads
 * level-two categories, and onResume clears the stored search and reloads categories. The
 * presenter is null until onViewCreated, so every call on it before then does nothing.
 */
package de.belvevel.lib.presentation.search.searchhome

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tracking2.PageTracker
import app.auth.LoginStatusChecker
import app.auth.SessionClientProvider
import leveltwo.LevelTwoCategoriesUtil
import app.core.ConsentPrefs
import app.contextapi.ConfigStore
import app.contracts.DataSourceFactory
import customer.CustomerSettingsData
import de.belvevel.analytics.tealium.models.TlPageView
import de.belvevel.lib.R
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore
import search.injection.BaseInjectableFragment
import javax.inject.Inject
import levelthree.LevelThreeActivityHelper
import app.locale.CountryManager
import login.LoginNavigator
import app.remoteconfig2.FeatureConfig
import app.core3.CustomerSettingsManager
import search.SortOrderMapper
import tracking3.BackendTracker
import tracking3.TrackingEventData
import tracking3.TrackingManager
import app.url.UrlManager
import app.util2.AdvertisingIdProvider

/**
 * Passes itself to the presenter as its listener, so the three on…Selected overrides below run
 * when the user picks an item on the home screen.
 */
class SearchHomeFragment : BaseInjectableFragment(), SearchHomePresenter.SearchHomePresenterListener {

    companion object {
        // fragment instance creator
        fun createInstance(): SearchHomeFragment {
            return SearchHomeFragment()
        }
    }

    /**
     * Set only in createSearchHomeView; reading it before onCreateView, for example through
     * resetSearchIfEmpty, throws UninitializedPropertyAccessException.
     */
    private lateinit var searchHomeView: SearchHomeView

    /**
     * Null until onViewCreated; every use goes through a safe call, so calls made earlier are
     * skipped without error.
     */
    private var presenter: SearchHomePresenter? = null

    @Inject
    lateinit var searchResultResponseManager: SearchResultStore

    @Inject
    lateinit var countryManager: CountryManager

    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var customerSettingsController: CustomerSettingsManager

    @Inject
    lateinit var customerSettingsData: CustomerSettingsData

    @Inject
    lateinit var sessionController: LoginStatusChecker

    @Inject
    lateinit var contextConfigData: ConfigStore

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var remoteConfig: FeatureConfig

    @Inject
    lateinit var loginActivitySelector: LoginNavigator

    @Inject
    lateinit var searchAdobeTrackingManager: SearchAdobeTrackingManager

    @Inject
    lateinit var searchResultActivityHelper: SearchResultNavigator

    @Inject
    lateinit var levelThreeActivityHelper: LevelThreeActivityHelper

    @Inject
    lateinit var sidCookieUtil: DataSourceFactory

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var backendTracker: BackendTracker

    @Inject
    lateinit var levelTwoCategoriesUtil: LevelTwoCategoriesUtil

    @Inject
    lateinit var consentDataProvider: ConsentPrefs

    @Inject
    lateinit var httpClientHelper: SessionClientProvider

    @Inject
    lateinit var adobeTracking: PageTracker

    @Inject
    lateinit var systemUtil: AdvertisingIdProvider

    private fun createSearchHomeView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        // The cast needs the layout's root element to be a SearchHomeView, or it throws
        // ClassCastException; attachToRoot is false because the fragment manager attaches the
        // returned view itself.
        searchHomeView =
            inflater.inflate(R.layout.fragment_search_home, container, false) as SearchHomeView
        return searchHomeView
    }

    /**
     * Starts from the orientation context built by the Adobe page tracker and adds the sub-state;
     * for example, an empty recentSearches list gives "no_recent_search".
     */
    private fun buildTrackingParams(context: Context): MutableMap<String, Any?> {
        val params = adobeTracking.buildOrientationContext(context).toMutableMap()
        params["app.sub_state"] =
            if (hasRecentSearches()) "recent_search" else "no_recent_search"

        return params
    }

    private fun hasRecentSearches(): Boolean {
        return !customerSettingsData.recentSearches.isEmpty()
    }

    private fun trackPageView() {
        // With no attached activity there is no Context, so neither tracker gets an event.
        activity?.let { activityRef ->
            val customParams = buildTrackingParams(activityRef)
            customParams["app.page.pagetype"] =
                "search"
            customParams["app.page.section"] =
                "shop"
            customParams["app.page.isShop"] =
                "yes"
            // The same parameter map goes to the Adobe state call; Tealium gets its own page_view
            // event below, built from its own TlPageView model.
            adobeTracking.putSubsections(customParams, "/search/home")
            adobeTracking.trackState("app.native_search", customParams)
            // Tealium logic
            val tealiumPageView = TlPageView("search")

            val data = TrackingEventData.TrackEventData(
                "page_view",
                tealiumPageView
            )

            trackingManager.track(data)
        }
    }

    override fun onSearchTermSelected(
        path: String,
        type: String?
    ) {
        // Search type and keyword are set on the tracking manager before the web page opens; a
        // null type leaves any earlier keyword in place.
        activity?.let { activityRef ->
            searchAdobeTrackingManager.setSearchType(SearchAdobeTrackingManager.SearchType.CATEGORY.searchType)
            type?.let {
                searchAdobeTrackingManager.setCategoryKeyword(it)
            }
            // The presenter supplies a path, which is made absolute before it is handed to the web
            // activity.
            val absoluteUrl = urlManager.toAbsoluteUrl(path)
            BaseWebActivity.startWebActivity(activityRef, absoluteUrl)
        }
    }

    override fun onCategoryNameSelected(query: String) {
        activity?.let {
            searchAdobeTrackingManager.setSearchType(SearchAdobeTrackingManager.SearchType.PRIVATE_LABEL.searchType)
            // A null animal type or the value "INVALID" opens no search, although the search type
            // was already set to PRIVATE_LABEL.
            presenter?.getAnimalType()?.let { animalType2 ->
                if (animalType2 != "INVALID")
                    searchResultActivityHelper.openSearch(
                        query,
                        SortOrderMapper.SortOrder.SCORE.sortOrder,
                        animalType2
                    )
            }
        }

    }

    override fun onPathSelected(query: String) {
        activity?.let {
            searchAdobeTrackingManager.setSearchType(SearchAdobeTrackingManager.SearchType.RECENT.searchType)
            // Opens without an animal type, sorted by score, unlike onCategoryNameSelected.
            searchResultActivityHelper.openSearch(
                query,
                SortOrderMapper.SortOrder.SCORE.sortOrder
            )
        }

    }

    /**
     * Method to reset the search in case of empty level two categories.
     */
    fun resetSearchIfEmpty() {
        // Reloads only when the view has no level-two categories, repeating the same load-and-show
        // pair that onViewCreated runs first.
        if (!searchHomeView.hasLevelTwoCategories()) {
            presenter?.loadLevelTwoCategories()
            presenter?.showLevelThree("")
        }
    }

    /**
     * Enables the recommendations when the result code is RESULT_OK.
     * @param resultCode Specifies the received result code.
     */
    fun onActivityResultCode(resultCode: Int) {
        // Any result other than RESULT_OK, such as RESULT_CANCELED, turns the recommendations off.
        presenter?.setRecommendationsEnabled(resultCode == Activity.RESULT_OK)
    }

    /**
     * Closes the recommendation view
     */
    fun dismissSuggestions() {
        presenter?.clearRecommendations()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracks once for each fragment creation, including recreation after a configuration
        // change, and not on each resume.
        trackPageView()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = createSearchHomeView(inflater, container)

    override fun onResume() {
        super.onResume()
        // Clears the stored search result state each time the screen comes back, before search
        // categories are reloaded.
        searchResultResponseManager.resetSearch()
        presenter?.loadSearchCategories()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here and not in onCreate because searchHomeView exists only after onCreateView; a
        // new presenter replaces the old one each time the view is recreated.
        presenter = SearchHomePresenter(
            activity = activity,
            searchHomeView = searchHomeView,
            staticConfig = contextConfigData.staticConfig,
            countryManager = countryManager,
            customerSettingsController = customerSettingsController,
            sessionController = sessionController,
            sharedPreferences = sharedPreferences,
            remoteConfig = remoteConfig,
            customerSettingsData = customerSettingsData,
            searchHomePresenterListener = this,
            loginActivitySelector = loginActivitySelector,
            levelThreeActivityHelper = levelThreeActivityHelper,
            backendTracker = backendTracker,
            httpClientHelper = httpClientHelper,
            levelTwoCategoriesUtil = levelTwoCategoriesUtil,
            consentDataProvider = consentDataProvider,
            systemUtil = systemUtil,
            urlManager = urlManager,
            sidCookieUtil = sidCookieUtil
        )

        // Initial load for a newly created view; showLevelThree is passed an empty string, as in
        // resetSearchIfEmpty.
        presenter?.loadLevelTwoCategories()
        presenter?.showLevelThree("")
    }
}
