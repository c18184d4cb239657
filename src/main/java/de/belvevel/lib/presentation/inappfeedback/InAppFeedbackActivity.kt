/*
 * Hosts the in-app feedback screen. onCreate sets the layout, sets up the toolbar and then puts an
 * InAppFeedbackFragment in the container. The toolbar's up arrow finishes the activity instead of
 * navigating back through a stack. The tracking overrides add fixed section, page type and
 * subsection values to the context data the base class builds.
 */
package de.belvevel.lib.presentation.inappfeedback

import de.belvevel.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.dialogs.ActivityNavigator
import app.dialogs.setupNavigationAccessibility
import com.belvevel.base.activities.BaseBottomNavActivity
import com.belvevel.base.activities.BottomNavType

class InAppFeedbackActivity : BaseBottomNavActivity(BottomNavType.MutableBottomNavType(), true) {

    companion object {
        /**
         * Starts the screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, InAppFeedbackActivity::class.java))
        }
    }

    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_app_feedback)
        // The lateinit toolbar must be assigned here, before setupToolbar reads it, or that read
        // throws.
        toolbar = findViewById(R.id.idToolbar)
        setupToolbar()
        showInAppFeedbackFragment()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.feedback_title)

        toolbar.setNavigationOnClickListener { closeOnNavigate(it) }
        toolbar.setupNavigationAccessibility(this)
    }

    private fun showInAppFeedbackFragment() {
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.container) as InAppFeedbackFragment?
        if (currentFragment == null) {
            val reviewFragment = InAppFeedbackFragment.newInstance()
            ActivityNavigator
                .replaceFragment(supportFragmentManager, reviewFragment, R.id.container)
        }
    }

    private fun closeOnNavigate(view: View) {
        finish()
    }

    override fun buildAdobeContextData(trackingName: String): Map<String, Any?> {
        // The base data is copied into a mutable map so the fixed keys below can be added or can
        // overwrite base values.
        val data = super.buildAdobeContextData(trackingName).toMutableMap()

        data["app.page.section"] = "customer feedback"
        data["app.page.pagetype"] = "customer feedback"

        // The page path fills the subsection fields of the context data.
        adobeTracking.putSubsections(data, "/customerfeedback/home")

        return data
    }

    override fun getAdobeTrackingName(): String {
        return "app.customer_feedback"
    }
}
