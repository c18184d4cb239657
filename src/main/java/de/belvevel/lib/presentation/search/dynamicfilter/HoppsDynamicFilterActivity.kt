/*
 * Hosts a DynamicFilterFragment in a generic container layout for filter data mapped from
 * AllFilters and Filters. Callers launch it through start, which maps the filters and stores the
 * result in a companion-level holder before the intent is sent, and onCreate reads that holder
 * back. The holder is shared by every instance and this class never clears it, so it must be set
 * before onCreate runs. If it is null, the screen shows no title and no fragment.
 */
package de.belvevel.lib.presentation.search.dynamicfilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import de.belvevel.R
import de.belvevel.lib.api.model.hopps.AllFilters
import de.belvevel.lib.api.model.hopps.Filters
import de.belvevel.lib.ui.config.ActivityConfig
import dynamicfilters.DynamicFilterData
import dynamicfilters.DynamicFilterFragment
import dynamicfilters.DynamicFilterMapper
import navigation.FragmentNavigator

internal class HoppsDynamicFilterActivity() : BaseFilterActivity(ActivityConfig(), autoShowBasketToolbarMenuIcon = true) {

    /**
     * Holds the fragment found in or added to the container; it stays null when no filter data is
     * present.
     */
    private var filterFragment: DynamicFilterFragment? = null

    companion object {
        // Filter data is handed to the activity through this holder, not through the intent
        private var filterData: DynamicFilterData? = null

        fun getFilterData(): DynamicFilterData? = filterData

        fun setFilterData(filterData: DynamicFilterData?) {
            this.filterData = filterData
        }

        fun start(
            context: Activity,
            filter: AllFilters,
            filters: Filters
        ) {
            val intent = Intent(context, HoppsDynamicFilterActivity::class.java)
            // The mapping is stored before startActivity so the data is already in the holder when
            // the new activity's onCreate reads it.
            setFilterData(DynamicFilterMapper.map(filter, filters))
            context.startActivity(intent)
        }
    }

    private fun setToolbarTitle(title: String) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The title and up button below apply to this toolbar only after it is installed as the
        // support action bar.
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
        getFilterData()?.let {
            setToolbarTitle(it.title)

            // After a recreation such as rotation, the fragment manager has already restored the
            // fragment, so looking it up first avoids adding a second copy; the nullable cast
            // throws if the container holds a fragment of another type.
            filterFragment =
                supportFragmentManager.findFragmentById(R.id.fragment_container) as DynamicFilterFragment?
            if (filterFragment == null) {
                filterFragment = DynamicFilterFragment.newInstance()
                filterFragment?.let {
                    FragmentNavigator.replaceFragment(
                        fragmentManager = supportFragmentManager,
                        fragment = it,
                        frameId = R.id.fragment_container
                    )
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Every item id goes to handleMenuItemId first, and the item is still passed to the
        // superclass after home closes the screen.
        handleMenuItemId(id)
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
