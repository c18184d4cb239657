/*
 * Hosts the category filter screen: it sets up a toolbar with an up arrow and places one
 * SearchCategoryFilterFragment into the basefragment container, reusing a fragment the fragment
 * manager already holds. The up arrow closes the screen, and the filter logic lives in the
 * fragment.
 */
package de.belvevel.lib.presentation.search.categoryfilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.belvevel.base.activities.BottomNavType
import dagger.hilt.android.AndroidEntryPoint
import de.belvevel.lib.R
import app.dialogs.ActivityNavigator
import app.dialogs.setupNavigationAccessibility

@AndroidEntryPoint
class SearchCategoryFilterActivity : SearchCategoryFilterBaseActivity(BottomNavType.MutableBottomNavType(), true) {
    companion object {
        /**
         * Starts this screen from any activity with a plain intent that carries no extras.
         */
        fun start(context: Activity) {
            val intent = Intent(context, SearchCategoryFilterActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var categoryFilterFragment: SearchCategoryFilterFragment? = null

    /**
     * Must run after setContentView, because it looks up the toolbar in the inflated layout.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = resources.getString(R.string.all_category_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setupNavigationAccessibility(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_category_filter)
        setupToolbar()

        // After recreation the fragment manager restores the fragment it held, so looking it up
        // first stops a second copy from being added on top.
        categoryFilterFragment = supportFragmentManager.findFragmentById(R.id.basefragment) as SearchCategoryFilterFragment?
        if (categoryFilterFragment == null) {
            categoryFilterFragment = SearchCategoryFilterFragment.create()
            categoryFilterFragment?.let {
                ActivityNavigator.replaceFragment(
                    supportFragmentManager,
                    it,
                    R.id.basefragment,
                )
            }
        }
    }

    override fun onNetworkConnected() {
    }

    override fun onNetworkDisconnected() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the toolbar's up arrow; the call still falls through to super, so the
        // base handling runs as well.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
