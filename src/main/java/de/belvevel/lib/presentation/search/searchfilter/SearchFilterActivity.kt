/*
 * Hosts SearchFilterFragment inside a bottom navigation screen whose toolbar up button closes the
 * activity. onCreate reuses a fragment that is already in R.id.filterFragment, as after
 * recreation, and only otherwise creates and inserts a new one. Network connect and disconnect
 * callbacks do nothing here.
 */
package de.belvevel.lib.presentation.search.searchfilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.dialogs.ActivityNavigator
import app.dialogs.setupNavigationAccessibility
import com.belvevel.base.activities.BaseBottomNavActivity
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.R

class SearchFilterActivity : BaseBottomNavActivity(BottomNavType.MutableBottomNavType(), true) {
    private var filterFragment: SearchFilterFragment? = null

    private fun setupToolbar() = findViewById<Toolbar>(R.id.toolbar).run {
        setSupportActionBar(this)
        supportActionBar?.title =
            this@SearchFilterActivity.resources.getString(app.uikit.R.string.view_all_filter)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupNavigationAccessibility(this@SearchFilterActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_filter)
        setupToolbar()
        // The FragmentManager restores an existing fragment after recreation. Reusing it keeps its
        // state, and a new fragment is built only when the container is empty.
        filterFragment = supportFragmentManager.findFragmentById(R.id.filterFragment)
            as SearchFilterFragment? ?: SearchFilterFragment.create().apply {
            // Set inside apply, then the outer assignment stores the same instance again.
            filterFragment = this
            ActivityNavigator.replaceFragment(
                supportFragmentManager,
                this,
                R.id.filterFragment
            )
        }
    }

    override fun onNetworkDisconnected() {}

    override fun onNetworkConnected() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is the up arrow enabled in setupToolbar. The activity finishes, and the super call
        // still runs afterwards.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Activity) {
            context.startActivity(Intent(context, SearchFilterActivity::class.java))
        }
    }
}
