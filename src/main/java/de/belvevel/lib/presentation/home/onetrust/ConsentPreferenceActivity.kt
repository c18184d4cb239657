/*
 * Hosts the cookie preference selection screen that the consent prompt's settings option opens. It
 * reuses the consent description layout, sets a fixed toolbar title with an up arrow, and places
 * ConsentDialogFragment2 in the fragment container. The tracking overrides mark the page as the
 * selection step.
 */
package de.belvevel.lib.presentation.home.onetrust

import de.belvevel.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.belvevel.base.activities.BaseBottomNavActivity
import com.belvevel.base.activities.BottomNavType
import app.dialogs.ActivityNavigator
import app.dialogs.setupNavigationAccessibility

class ConsentPreferenceActivity :
    BaseBottomNavActivity(BottomNavType.HiddenBottomNavType(), false) {

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = resources.getString(R.string.consent_pref_toolbar_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setupNavigationAccessibility(this)
    }

    /**
     * Copies the base context data, adds section and page type, and passes the selection
     * subsection path to putSubsections.
     */
    override fun buildAdobeContextData(trackingName: String) = super.buildAdobeContextData(trackingName).toMutableMap().apply {
        this["app.page.section"] = "consent"
        this["app.page.pagetype"] = "consent"
        adobeTracking.putSubsections(this, "/consent/cookie selection (2)")
    }

    override fun getAdobeTrackingName(): String = "app.consent_preferences"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_consent_description)
        setupToolbar()

        // Adds the fragment only when the container is empty, so a recreated activity keeps its
        // restored fragment.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            ActivityNavigator.replaceFragment(supportFragmentManager, ConsentDialogFragment2.create(), R.id.fragment_container)
        }
    }

    /**
     * Up finishes this screen and returns to the activity below it, such as the consent prompt.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Needs no extras, because the fragment is created without arguments.
         */
        fun launch(context: Context) {
            val intent = Intent(context, ConsentPreferenceActivity::class.java)
            context.startActivity(intent)
        }
    }
}
