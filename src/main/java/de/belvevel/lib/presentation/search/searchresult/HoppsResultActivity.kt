/*
 * Shows search results by hosting a SearchResultsFragment in a container and taking the toolbar
 * title from SearchState. Each onResume sends a page-view analytics state. The companion keeps the
 * latest hopps and suggestion responses in process-wide static fields that other code reads and
 * writes through getters and setters. The launch helpers write query and sort into SearchState and
 * clear the cached hopps response before starting the activity. Back navigation also opens the
 * search home screen.
 */
package de.belvevel.lib.presentation.search.searchresult

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.adobe.marketing.mobile.MobileCore
import de.belvevel.R
import de.belvevel.lib.api.model.hopps.HoppsResponse
import de.belvevel.lib.api.model.hopps.HoppsSuggestionResponse
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import de.belvevel.lib.ui.ScreenId
import de.belvevel.lib.ui.config.ActivityConfig
import app.url.AppUrlBuilder
import navigation.FragmentNavigator
import results.SearchAnalytics
import results.SearchResultsFragment
import results.SearchState
import sorting.SortConfig.SortOption

class HoppsResultActivity :
    BaseSearchResultActivity(ActivityConfig(), true) {

    private var fragment: SearchResultsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenTracker().setScreen(ScreenId.Search)
        setContentView(R.layout.activity_container)

        setupToolbar()

        // Reuses a restored fragment so that recreation does not stack a second results fragment
        // in the container.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as SearchResultsFragment?
        if (fragment == null) {
            val newFragment = SearchResultsFragment.newInstance()
            fragment = newFragment
            if (newFragment != null) {
                FragmentNavigator.addFragment(supportFragmentManager, newFragment, R.id.fragment_container)
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The title is read from SearchState at creation, so the state must be updated before
        // launch, which startForCategory does.
        supportActionBar?.title = SearchState.currentTitle()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    private fun trackSearchResultsView() {
        var analyticsTracker = AnalyticsTracker
        // toMutableMap returns a new map, so the page keys added below go only into this copy.
        var baseData = analyticsTracker.baseContextData().toMutableMap()
        baseData.put("app.page.section", "search")
        baseData.put("app.page.pagetype", "search")
        baseData.put("app.page.isShop", "yes")

        analyticsTracker.putPageName(baseData, "/native_search/results")
        analyticsTracker.trackState("app.native_search_result", baseData)

    }

    override fun onPrepareContent() {

    }

    override fun onReleaseContent() {

    }

    /**
     * Passes each activity result on to every attached fragment, so fragments receive results for
     * requests routed through this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen records another results view.
        trackSearchResultsView()
    }

    override fun onBackPressed() {
        // super finishes the activity under default handling, and the search home screen is then
        // started with both flags set to true.
        super.onBackPressed()
        SearchHomeActivity.start(this, true, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        super.handleMenuItem(itemId)

        when (itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /*
    * This is static fields to make simple static setters and getters
    * */
    companion object {
        private val TAG = HoppsResultActivity::class.java.simpleName

        /**
         * These fields live for the whole process and are not saved with activity state, so after
         * the process is recreated both getters return null until set again.
         */
        private var hoppsResponse: HoppsResponse? = null
        private var suggestionResponse: HoppsSuggestionResponse? = null

        fun getHoppsResponse(): HoppsResponse? {
            return hoppsResponse
        }

        fun setHoppsResponse(hoppsResponse: HoppsResponse?) {
            this.hoppsResponse = hoppsResponse
        }

        fun getSuggestionResponse(): HoppsSuggestionResponse? {
            return suggestionResponse
        }

        fun setSuggestionResponse(suggestionResponse: HoppsSuggestionResponse?) {
            this.suggestionResponse = suggestionResponse
        }

        @JvmStatic
        fun startForCategory(
            context: Activity,
            query: String,
            sort: String,
            petType: String = "",
            categoryTitle: String = ""
        ) {
            val searchIntent = Intent(context, HoppsResultActivity::class.java)
            // SearchState is written before the activity starts so that onCreate reads the new
            // title.
            SearchState.update(query, categoryTitle, sort, petType)
            // Clearing the cached response means getHoppsResponse returns null until a response
            // for this search is stored.
            setHoppsResponse(null)
            context.startActivity(searchIntent)
        }

        @JvmStatic
        fun startFromDeepLink(context: Activity, url: String) {
            // A missing or empty query falls back to the search home screen instead of running a
            // search.
            val query: String? = AppUrlBuilder.getSearchQuery(url)
            if (!query.isNullOrEmpty()) {
                // The sort defaults to SCORE and is replaced only when the URL carries a sort
                // parameter. For example, a URL with a query but no sort searches with
                // SortOption.SCORE.value.
                var sort = SortOption.SCORE.value
                var sortParam = AppUrlBuilder.getSortParameter(url)
                if (sortParam != null) {
                    sort = sortParam
                }
                // The deep-link source is set before the search starts and before the tracking
                // data is read for the call below.
                SearchAnalytics.setSearchSource(SearchAnalytics.AnalyticsEvent.DEEP_LINK.value)
                startForCategory(context, query, sort)
                MobileCore.q("app.search: performed", SearchAnalytics.getTrackingData())

            } else {
                SearchHomeActivity.start(context)
            }
        }

        @JvmStatic
        fun startSearch(context: Activity, query: String, sort: String) {
            // No pet type or category title is passed, so the empty defaults of startForCategory
            // apply.
            startForCategory(context, query, sort)
        }

        @JvmStatic
        fun startClean(context: Activity) {
            val intent: Intent = Intent(context, HoppsResultActivity::class.java)
            // REORDER_TO_FRONT brings an existing instance in the task to the front instead of
            // stacking a new one. SearchState and the cached response are left unchanged, so the
            // earlier search stays in place.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
        }
    }



}
