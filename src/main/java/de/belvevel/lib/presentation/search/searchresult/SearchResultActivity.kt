/*
 * Shows search results by hosting a SearchResultFragment in the fragment container and titling the
 * toolbar with the current query from SearchParamManager. The Android back action and the
 * toolbar's up button both go through one exit path, which may start the home screen before
 * finishing. A page view is tracked on every resume. The fragment calls updateResultCount to swap
 * in a result-count title, and activity results are forwarded to all attached fragments.
 */
package de.belvevel.lib.presentation.search.searchresult

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import app.bottomnav.BottomNavItem
import androidx.core.content.ContextCompat
import app.core3.NavigationIntents
import app.dialogs.ActivityNavigator
import app.dialogs.setupNavigationAccessibility
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.R
import javax.inject.Inject

class SearchResultActivity : SearchResultBaseActivity(BottomNavType.MutableBottomNavType(), true) {
    @Inject
    lateinit var searchParamManager: SearchParamManager

    @Inject
    lateinit var appIntentHelper: NavigationIntents

    private var resultsFragment: SearchResultFragment? = null

    /**
     * A missing extras bundle or a missing key both give false.
     */
    private val isFromDeeplink: Boolean
        get() = intent.extras?.getBoolean("IS_FROM_DEEPLINK_KEY") ?: false

    /**
     * Null means the extra was never passed, as distinct from an explicit false.
     */
    private val couponAppliedSuccess: Boolean?
        get() = if (intent.hasExtra("COUPON_APPLIED_SUCCESS_KEY")) {
            intent.getBooleanExtra("COUPON_APPLIED_SUCCESS_KEY", false)
        } else {
            null
        }

    private fun trackPageView() {
        // Starts from a mutable copy of the base tracking context and adds the search-specific
        // keys before sending the state.
        val middleWareData = adobeTracking.buildBaseContext().toMutableMap()
        middleWareData["app.page.section"] = "search"
        middleWareData["app.page.pagetype"] = "search"
        middleWareData["app.page.isShop"] = "yes"

        adobeTracking.putSubsections(middleWareData, "/native_search/results")
        adobeTracking.trackState("app.native_search_result", middleWareData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every fragment attached to supportFragmentManager, so a fragment
        // that launched an activity can still receive its result.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomNavHolder.setSelectedItem(BottomNavItem.Search)

        setContentView(R.layout.activity_search_result)
        setupToolbar()

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // created only when none is found, which avoids stacking a duplicate.
        resultsFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SearchResultFragment?
        if (resultsFragment == null) {
            resultsFragment = SearchResultFragment.newInstance(couponAppliedSuccess)
            resultsFragment?.run {
                ActivityNavigator.replaceFragment(
                    supportFragmentManager,
                    this,
                    R.id.fragmentContainer
                )
            }
        }

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishOrOpenHome()
                }
            }
        )
    }

    // When opened from a deeplink, the home screen is started before this one finishes.
    private fun finishOrOpenHome() {
        if (isFromDeeplink) {
            startActivity(appIntentHelper.createHomeIntent(null))
        }
        finish()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The query may be null or empty, in which case updateResultCount later replaces the title
        // with a count.
        supportActionBar?.title = searchParamManager.query
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.zooRedHyper))
        toolbar.setupNavigationAccessibility(this, getString(R.string.acc_tab_action_label, searchParamManager.query))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishOrOpenHome()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen records the page view again.
        trackPageView()
    }

    fun updateResultCount(resultCounts: Int) {
        val queryString = searchParamManager.query
        // The count title is used only when there is no query text. For example, in English a
        // resultCounts of 1 picks the singular plural form and 5 picks the other form, with the
        // number also passed as the format argument.
        if (queryString.isNullOrEmpty()) {
            val title = resources.getQuantityString(
                R.plurals.search_result_activity_title,
                resultCounts,
                resultCounts
            )
            supportActionBar?.title = title
        }
    }

    /**
     * Connectivity changes are ignored here: both overrides do nothing.
     */
    override fun onNetworkConnected() {
    }

    override fun onNetworkDisconnected() {
    }

    companion object {
        private val TAG: String = SearchResultActivity::class.java.simpleName
    }
}
