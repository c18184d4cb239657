/*
 * Hosts the reorder screen: onCreate sets the shared container layout, adds a
 * ReorderVariantFragment only when none is already attached, then installs the toolbar with an up
 * arrow. Activity results are passed on to every attached fragment. openEmptyScreen swaps this
 * screen for ReorderVariantEmptyActivity. A screen view is tracked on each resume while the
 * session reports a logged-in user, so both lateinit collaborators must be assigned before the
 * first onResume.
 */
package de.belvevel.lib.presentation.reorder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.auth.LoginStatusChecker as SessionController
import de.belvevel.R
import de.belvevel.lib.ui.config.ActivityConfig
import reorder.ReorderTracking
import reorder.ReorderVariantFragment
import app.dialogs.ActivityNavigator

class ReorderVariantActivity : BaseReorderActivity(ActivityConfig(), false) {

    /**
     * Read in onResume; if it is still unassigned there, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionController: SessionController

    lateinit var reorderTracking: ReorderTracking

    companion object {

        @JvmStatic
        fun start(context: Activity) {
            context.startActivity(Intent(context, ReorderVariantActivity::class.java))
        }

    }

    private fun showInitialFragment() {
        // When the activity is recreated, the fragment manager may already hold the fragment, so a
        // new one is added only when the container is empty.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as ReorderVariantFragment?
        if (fragment == null) {
            ActivityNavigator.replaceFragment(
                    supportFragmentManager,
                    ReorderVariantFragment.newInstance(),
                    R.id.fragment_container)
        }
    }

    private fun setUpToolbar() {
        // Needs setContentView to have run first, or findViewById cannot find the toolbar.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = resources.getString(R.string.reorder_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onInitView() {
        initDefaultView()
    }

    override fun onInitData() {
        initDefaultData()
    }

    fun openEmptyScreen(isError: Boolean) {
        ReorderVariantEmptyActivity.start(this, isError)
        // Finishing here means Back from the empty screen does not return to this list.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment in the manager gets the same result, so a fragment that started another
        // activity receives its answer.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        showInitialFragment()
        setUpToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handleMenuItem sees every item first; home also finishes, and the superclass result is
        // returned in all cases.
        handleMenuItem(item.itemId)
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        if (sessionController.isLoggedIn()) {
            reorderTracking.trackScreenView(this)
        }
    }
}
