/*
 * Hosts the search filter screen. onCreate inflates a container layout and sets up the toolbar
 * with an up arrow and the refine title. It then attaches a SearchFilterFragment to the container,
 * unless the fragment manager already holds one there, as it does after the activity is recreated.
 * The up arrow finishes the activity, and start launches it from another Activity.
 */
package de.belvevel.lib.presentation.search.searchfilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import base.BaseContentActivity
import de.belvevel.R
import de.belvevel.lib.ui.config.ActivityConfig
import filter.SearchFilterFragment
import navigation.FragmentNavigator

class HoppsFilterActivity : BaseContentActivity(ActivityConfig(), true) {

    /**
     * Holds either the restored fragment or the newly created one, and stays null if newInstance
     * returns null.
     */
    private var fragment: SearchFilterFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_container)

        setupToolbar()

        // Looking the fragment up first keeps a recreated activity from adding a second filter
        // fragment on top of the restored one.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as SearchFilterFragment?
        if (fragment == null) {
            val newFragment = SearchFilterFragment.newInstance()
            fragment = newFragment
            if (newFragment != null) {
                FragmentNavigator.addFragment(supportFragmentManager, newFragment, R.id.fragment_container)
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = resources.getString(R.string.search_results_refine_text)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onPrepareContent() {

    }

    override fun onReleaseContent() {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The base class sees every menu item first, and super.onOptionsItemSelected still runs
        // after the home check.
        super.handleMenuItem(itemId)

        if (itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun start(context: Activity) {
            context.startActivity(Intent(context, HoppsFilterActivity::class.java))
        }
    }
}
