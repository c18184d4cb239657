/*
 * Hosts a CategoryFilterFragment inside a toolbar screen, with the categories handed over through
 * a companion field rather than intent extras. start stores the categories and then launches the
 * activity. onCreate looks for a fragment already in the container, for example one restored after
 * recreation, and only creates and adds a new one when none is found, so fragments are not
 * stacked.
 */
package de.belvevel.lib.presentation.search.categoryfilter

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem

import de.belvevel.R
import de.belvevel.lib.api.model.hopps.Categories
import de.belvevel.lib.ui.config.ActivityConfig

import filter.CategoryFilterFragment

import navigation.FragmentNavigator

class HoppsCategoryFilterActivity : BaseCategoryFilterActivity(ActivityConfig(), true) {
    private var categoryFragment: CategoryFilterFragment? = null

    companion object {
        // Categories handed over to the activity when it is started
        var categories: Categories? = null
        fun start(context: Activity, categories: Categories?) {
            val intent = android.content.Intent(context, HoppsCategoryFilterActivity::class.java)
            // Stored before startActivity so the value is already in place when the new activity's
            // onCreate runs.
            this.categories = categories
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        setupToolbar()

        // After a configuration change the fragment manager restores the fragment, so this lookup
        // finds it and no new one is created.
        categoryFragment = supportFragmentManager
                .findFragmentById(R.id.fragment_container) as CategoryFilterFragment?

        if (categoryFragment == null) {
            categoryFragment = CategoryFilterFragment.newInstance()
            categoryFragment?.let {
                FragmentNavigator.replaceFragment(supportFragmentManager,
                        it, R.id.fragment_container)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.u(resources.getString(R.string.tab_title_category))
        supportActionBar?.s(true)
    }

    override fun onPrepareContent() {}

    override fun onRefreshContent() {}

    /**
     * The base handler still runs for every item; the home button additionally closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onToolbarMenuItemSelected(item.itemId)

        when (item.itemId) {
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
