/*
 * Hosts a ReviewFilterFragment in a generic container layout for an AllFilters value. Callers
 * launch it through start, which stores the AllFilters unchanged in a companion-level holder
 * before sending the intent, and onCreate reads it back. The holder is shared by every instance
 * and this class never clears it, so it must be set before the activity is created. If it is null,
 * the screen shows neither a title nor a fragment.
 */
package de.belvevel.lib.presentation.search.reviews

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import de.belvevel.R
import de.belvevel.lib.api.model.hopps.AllFilters
import de.belvevel.lib.ui.config.ActivityConfig
import reviewfilters.ReviewFilterFragment
import navigation.FragmentNavigator

internal class HoppsReviewFilterActivity() :
    BaseReviewFilterActivity(ActivityConfig(), autoShowBasketToolbarMenuIcon = true) {

    /**
     * Refers to the fragment found in or added to the container; it stays null when the holder is
     * empty.
     */
    private var filterFragment: ReviewFilterFragment? = null

    companion object {
        // Filter data is handed to the activity through this holder, not through the intent
        private var filterData: AllFilters? = null

        fun getFilterData(): AllFilters? = filterData

        fun setFilterData(filterData: AllFilters?) {
            this.filterData = filterData
        }

        fun start(
            context: Activity,
            filter: AllFilters
        ) {
            val intent = Intent(context, HoppsReviewFilterActivity::class.java)
            // The filter is stored before startActivity so it is in place when onCreate runs.
            setFilterData(filter)
            context.startActivity(intent)
        }
    }

    private fun setToolbarTitle(title: String) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The support action bar must be this toolbar before its title and up button are set.
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onFilterReset() {
    }

    override fun onFilterApplied() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // A null title skips the whole toolbar setup, so the up button is then not enabled either,
        // while the fragment is still added.
        getFilterData()?.let { reviewFilterData ->
            reviewFilterData.title?.let { title ->
                setToolbarTitle(title)
            }

            // A fragment restored after recreation is reused so a second copy is not added; the
            // nullable cast throws if another fragment type is in the container.
            filterFragment =
                supportFragmentManager.findFragmentById(R.id.fragment_container) as ReviewFilterFragment?
            if (filterFragment == null) {
                filterFragment = ReviewFilterFragment.newInstance()
                filterFragment?.let { reviewFilterFragment ->
                    FragmentNavigator.replaceFragment(
                        fragmentManager = supportFragmentManager,
                        fragment = reviewFilterFragment,
                        frameId = R.id.fragment_container
                    )
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Every item id is passed to handleMenuItemId; home also finishes the activity, and the
        // item then still goes to the superclass.
        handleMenuItemId(id)
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
