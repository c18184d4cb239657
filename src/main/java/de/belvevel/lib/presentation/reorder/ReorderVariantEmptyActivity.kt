/*
 * Shows the reorder empty or failure state. start() marks the cause with exactly one boolean
 * extra, and onCreate passes the whole extras bundle to a new ReorderVariantEmptyFragment. The
 * fragment is added only when the intent has extras and the container holds none yet. After that,
 * the toolbar is installed with an up arrow that finishes the screen.
 */
package de.belvevel.lib.presentation.reorder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import de.belvevel.R
import de.belvevel.lib.ui.config.ActivityConfig
import reorder.ReorderVariantEmptyFragment
import base.BaseContentActivity
import app.dialogs.ActivityNavigator

class ReorderVariantEmptyActivity : BaseContentActivity(
        ActivityConfig(),
        false) {

    companion object {

        @JvmStatic
        fun start(context: Activity, isError: Boolean) {
            val intent = Intent(context, ReorderVariantEmptyActivity::class.java)
            // isError true sets "REORDER_SERVICE_FAILURE"; false sets
            // "REORDER_DATA_NOT_AVAILABLE". The two keys are never set together.
            if (isError) {
                intent.putExtra("REORDER_SERVICE_FAILURE", true)
            } else {
                intent.putExtra("REORDER_DATA_NOT_AVAILABLE", true)
            }
            context.startActivity(intent)
        }
    }

    private fun addFragment(extras: Bundle) {
        // Skips adding when a recreated activity already has the fragment restored in the
        // container.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as ReorderVariantEmptyFragment?
        if (fragment == null) {
            ActivityNavigator.replaceFragment(
                    supportFragmentManager,
                    ReorderVariantEmptyFragment.newInstance(extras),
                    R.id.fragment_container)
        }
    }

    private fun setUpToolbar() {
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // An intent without extras gets no fragment, and the container stays blank.
        intent.extras?.let {
            addFragment(it)
        }
        setUpToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item is passed to handleMenuItem first; home then closes the screen.
        handleMenuItem(item.itemId)
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
