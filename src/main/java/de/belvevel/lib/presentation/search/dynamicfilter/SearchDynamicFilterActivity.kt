/*
 * Opens a screen that edits a search filter. start converts the search filter into the shared
 * companion field pendingFilter and then launches the activity. onCreate reads pendingFilter to
 * set the toolbar title and to host a SearchDynamicFilterFragment in the container. pendingFilter
 * must therefore be set before the activity is created. It is one static slot shared by all
 * instances, so each later start call overwrites it.
 */
package de.belvevel.lib.presentation.search.dynamicfilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.R
import filters.FilterModel
import filters.toDynamicFilterState
import app.dialogs.ActivityNavigator
import app.dialogs.setupNavigationAccessibility
import app.search.FilterModel as SearchFilter

class SearchDynamicFilterActivity : SearchDynamicFilterBaseActivity(BottomNavType.MutableBottomNavType(), true) {

    private var filterFragment: SearchDynamicFilterFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // If pendingFilter is null, for example when the activity is created without going through
        // start, only the layout is set and no toolbar or fragment is set up.
        pendingFilter?.let {
            setupToolbar(it.title)
            // After recreation the fragment manager restores the fragment into the container on
            // its own, so looking it up first avoids adding a second copy.
            filterFragment = supportFragmentManager.findFragmentById(R.id.container) as SearchDynamicFilterFragment?
            if (filterFragment == null) {
                filterFragment = SearchDynamicFilterFragment.newInstance()
                filterFragment?.let { activityFragment ->
                    ActivityNavigator.replaceFragment(supportFragmentManager, activityFragment, R.id.container)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes the screen but still delegates to super for the returned result.
            android.R.id.home -> {
                finish()
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }

    }

    private fun setupToolbar(title: String) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setupNavigationAccessibility(this)
    }

    companion object {
        // Filter state handed over to the screen before it is started.
        var pendingFilter: FilterModel? = null

        /**
         * The state is stored before startActivity so that the new instance's onCreate can read
         * it.
         */
        fun start(context: Activity, filter: SearchFilter) {
            val intent = Intent(context, SearchDynamicFilterActivity::class.java)
            pendingFilter = toDynamicFilterState(filter)
            context.startActivity(intent)
        }
    }


    /**
     * Network connectivity changes have no effect on this screen.
     */
    override fun onNetworkConnected() {
    }

    override fun onNetworkDisconnected() {
    }

}
