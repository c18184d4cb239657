/*
 * Hosts a LevelTwoFragment for shopping categories and supplies its tracking data. onCreate reuses
 * a fragment restored by the fragment manager or adds a new one, then sets up the toolbar.
 * TrackedActivity's page callbacks drive loading: start loads content when the fragment has none,
 * and resume reloads the fragment and calls finishPage. The home button sends a back-click action
 * through MobileCore before finishing.
 */
package de.belvevel.lib.presentation.shoppingcategories.leveltwo

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.adobe.marketing.mobile.MobileCore

import de.belvevel.R
import de.belvevel.lib.ui.config.ActivityConfig
import categories.LevelTwoFragment
import fragments.addFragment
import activities.TrackedActivity
import utils.TrackingHelper

import java.util.HashMap

class LevelTwoActivity : TrackedActivity(ActivityConfig(), true) {

    private lateinit var toolbar: Toolbar
    private var fragment: LevelTwoFragment? = null

    override fun getTrackingName() = "app.shopping_categories"

    /**
     * Starts from the default tracking data, sets the fixed category keys over it, then hands the
     * map to addCommonTrackingData before returning it.
     */
    override fun getTrackingData(trackingName: String): Map<String, String> {
        val trackingData = TrackingHelper.tracker.getDefaultTrackingData(this).toMutableMap()
        trackingData["app.category"] = "parent"
        trackingData["app.page.section"] = "shop"
        trackingData["app.page.pagetype"] = "category"
        trackingData["app.page.categorylevel"] = "category level 1"
        trackingData["app.page.isShop"] = "yes"
        TrackingHelper.tracker.addCommonTrackingData(trackingData, null)
        return trackingData
    }

    override fun onPageResumed() {
        fragment?.reload()
        finishPage()
    }

    override fun onPageStarted() {
        // Comparing with false skips loading when the fragment is null; content loads only when an
        // existing fragment reports none.
        if (fragment?.hasContent() == false) {
            loadContent()
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.menu_item_shopping_categories)
    }

    private fun sendBackClickEvent() {
        val map = HashMap<String, String>()
        map["app.category"] = "parent"
        map["app.pagename"] = "app.shopping_categories"
        MobileCore.trackAction("app.shopping_categories.click: back", map)
    }

    fun navigateBack() {
        finishPage()
    }

    companion object {

        var TAG: String = LevelTwoActivity::class.java.simpleName
            private set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // Reusing the fragment restored after recreation avoids adding a duplicate. If newInstance
        // returns null, nothing is added and fragment stays null.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as LevelTwoFragment? ?: LevelTwoFragment.newInstance()?.also {
            addFragment(supportFragmentManager, it, R.id.fragment_container)
        }
        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handleMenuItem runs for every item before the home check, and super is still called
        // after finish.
        handleMenuItem(item.itemId)
        when(item.itemId) {
            android.R.id.home -> {
                sendBackClickEvent()
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
