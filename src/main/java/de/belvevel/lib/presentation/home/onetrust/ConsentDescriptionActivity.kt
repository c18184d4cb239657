/*
 * Shows the details of one consent category. The launch intent carries a category code, which
 * picks the toolbar title and is passed to the fragment that renders the details. Open it through
 * start so the extra is set. Without the extra, the layout appears but no toolbar title or
 * fragment is set up. The up arrow closes the screen. The tracking overrides tag the page as
 * consent details.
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

/**
 * This activity displays and is responsible for lifecycle of the ConsentDialogFragment (the description of one consent category)
 */
class ConsentDescriptionActivity : BaseBottomNavActivity(BottomNavType.HiddenBottomNavType(), false) {

    private fun setupToolbar(title: String) {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setupNavigationAccessibility(this)
    }

    /**
     * Maps the category code to its title string. Codes other than "1", "2", "3", "4" and "6" get
     * the default title; "5" and unknown strings are included. For example, "2" gives the
     * analytics title.
     */
    private fun setTitleForPreference(pref: String) {
        val title: String = when (pref) {
            "1" -> {
                resources.getString(R.string.consent_pref_notice_required)
            }
            "2" -> {
                resources.getString(R.string.consent_pref_notice_analytics)
            }
            "3" -> {
                resources.getString(R.string.consent_pref_notice_functional)
            }
            "4" -> {
                resources.getString(R.string.consent_pref_notice_targeting)
            }
            "6" -> {
                resources.getString(R.string.consent_pref_notice_third_party)
            }
            else -> {
                resources.getString(R.string.consent_description_default_title)
            }
        }
        setupToolbar(title)
    }

    /**
     * Copies the base context data, adds section and page type, and passes the details subsection
     * path to putSubsections before returning the map.
     */
    override fun buildAdobeContextData(trackingName: String) = super.buildAdobeContextData(trackingName).toMutableMap().apply {
        this["app.page.section"] = "consent"
        this["app.page.pagetype"] = "consent"
        adobeTracking.putSubsections(this, "/consent/cookie and SDK information (3)")
    }

    override fun getAdobeTrackingName(): String = "app.consent_preferences_details"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_consent_description)

        // The extras bundle and the preference string must both be present. If either is missing,
        // neither the title nor the fragment is set.
        if (intent.extras != null) {
            val preferenceExtra = intent.extras!!.getString("KEY_CONSENT_PREFERENCE")
            if (preferenceExtra != null) {
                setTitleForPreference(preferenceExtra)

                // Adds the fragment only when the container is empty. After recreation, for
                // example on rotation, the restored fragment is kept instead of a second one being
                // added.
                if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                    ActivityNavigator.replaceFragment(
                        supportFragmentManager,
                        ConsentDialogFragment.newInstance(preferenceExtra),
                        R.id.fragment_container
                    )
                }
            }
        }
    }

    /**
     * The up arrow finishes the activity. The event is still passed to the base class, and its
     * result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Starts this screen with the category code stored under the same key that onCreate reads.
         */
        fun start(context: Context, whichPreference: String) {
            val intent = Intent(context, ConsentDescriptionActivity::class.java)
            intent.putExtra("KEY_CONSENT_PREFERENCE", whichPreference)
            context.startActivity(intent)
        }
    }
}
