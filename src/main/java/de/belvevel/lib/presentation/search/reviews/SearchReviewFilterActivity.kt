/*
 * Hosts SearchReviewFilterFragment for a review rating filter. The filter is passed through a
 * companion field rather than Intent extras: start sets the field before launching, and onCreate
 * reads it to set the toolbar title and add the fragment. Network callbacks are ignored, and the
 * up button closes the screen.
 */
package de.belvevel.lib.presentation.search.reviews

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.dialogs.ActivityNavigator
import app.search.FilterModel
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.R

class SearchReviewFilterActivity :
    SearchReviewFilterBaseActivity(BottomNavType.MutableBottomNavType(), true) {

    private var reviewFilterFragment: SearchReviewFilterFragment? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_searchreview_container)
        // When no filter is pending, the layout is shown without a toolbar title or fragment.
        pendingFilter?.let {
            setupToolbar(it.nameLocalized)

            // Looking up the existing fragment first reuses the one the FragmentManager restores
            // after recreation, so a second copy is not added.
            reviewFilterFragment = supportFragmentManager.findFragmentById(R.id.container) as SearchReviewFilterFragment?
            if (reviewFilterFragment == null) {
                reviewFilterFragment = SearchReviewFilterFragment.newInstance()
                reviewFilterFragment?.let {
                    ActivityNavigator.replaceFragment(supportFragmentManager, it, R.id.container)
                }
            }
        }
    }

    override fun onNetworkConnected() {
        // no-op
    }

    override fun onNetworkDisconnected() {
        // no-op
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // After finishing, the result of super is still returned, so the item is not reported as
        // handled here.
        if (menuItem.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    private fun setupToolbar(title: String?) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {

        /**
         * This static field lives outside any activity instance and is never cleared here, so a
         * later launch without start shows the last filter. After the process restarts, it is
         * null.
         */
        var pendingFilter: FilterModel? = null

        fun start(context: Activity, filter: FilterModel) {
            val starter = Intent(context, SearchReviewFilterActivity::class.java)
            // Must be set before startActivity so that onCreate finds it.
            pendingFilter = filter
            context.startActivity(starter)
        }
    }
}
