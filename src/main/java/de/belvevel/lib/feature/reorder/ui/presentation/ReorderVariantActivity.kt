/*
 * Screen that holds the reorder variant fragment in the main container with the toolbar hidden. It
 * tracks a page view on each resume while the user is logged in. onCreate sets the layout before
 * hiding the toolbar and adding the fragment, because both look up views inside that layout.
 * sessionController and reorderTracking are lateinit and must be assigned before onResume runs.
 */
package de.belvevel.lib.feature.reorder.ui.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.auth.LoginStatusChecker
import app.dialogs.ActivityNavigator
import app.reorder.tracking.ReorderTracking
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.R

class ReorderVariantActivity : ReorderActivityBase(BottomNavType.MutableBottomNavType(), false) {
    lateinit var sessionController: LoginStatusChecker
    lateinit var reorderTracking: ReorderTracking

    private fun showReorderFragment() {
        val fragment = supportFragmentManager.findFragmentById(R.id.main_container)
        // Skips the replace when the container already holds this fragment, for example after
        // recreation restores it, so the restored instance is not swapped for a new one.
        if ((fragment as? ReorderVariantFragment) == null) {
            val reorderVariantFragment = ReorderVariantFragment.newInstance()
            ActivityNavigator.replaceFragment(supportFragmentManager, reorderVariantFragment, R.id.main_container)
        }
    }

    private fun hideToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar!!.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reorder)
        hideToolbar()
        showReorderFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up navigation finishes the activity, but the item is still passed on to the
            // superclass.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        if (sessionController.isLoggedIn()) {
            reorderTracking.trackPageView(this)
        }
    }

    companion object Launcher {
        fun start(context: Activity) {
            context.startActivity(Intent(context, ReorderVariantActivity::class.java))
        }
    }
}
