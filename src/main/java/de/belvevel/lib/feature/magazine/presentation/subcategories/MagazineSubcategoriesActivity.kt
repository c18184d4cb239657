/*
 * Shows a magazine category's subcategories on a screen with a toolbar that navigates up. start
 * packs the Category into the intent. onCreate reads it back, reuses or adds the list fragment,
 * passes the category to it and titles the toolbar with the category's name. A tap on the up arrow
 * sends a tracking action and closes the screen, and analytics context data gains the category's
 * section values.
 */
package de.belvevel.lib.feature.magazine.presentation.subcategories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.dialogs.ActivityNavigator
import app.dialogs.setupNavigationAccessibility
import com.belvevel.base.activities.BaseBottomNavActivity
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.R
import de.belvevel.lib.api.model.magazine.Category
import com.adobe.marketing.mobile.MobileCore

class MagazineSubcategoriesActivity : MagazineSubcategoriesActivityBase(BottomNavType.MutableBottomNavType(), false) {

    private var toolbar: Toolbar? = null
    private var category: Category? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_magazine_subcategories)
        // The Category travels as a Serializable extra under CATEGORY_EXTRA_KEY, the same key
        // start writes it under.
        category = intent.getSerializableExtra(CATEGORY_EXTRA_KEY) as Category
        // After a recreation the fragment manager may still hold a fragment in the placeholder, so
        // a new one is created and added only when none is found; either way it receives the
        // category below.
        var fragment =
            supportFragmentManager.findFragmentById(R.id.magazine_subcategories_fragment_placeholder) as MagazineSubcategoriesFragment?
        if (fragment == null) {
            fragment = MagazineSubcategoriesFragment.create()
            ActivityNavigator
                .replaceFragment(
                    supportFragmentManager,
                    fragment,
                    R.id.magazine_subcategories_fragment_placeholder
                )
        }
        toolbar = findViewById(R.id.toolbar)
        // setCategory has to run before the fragment's onViewCreated, which reads the category it
        // stores.
        category?.let { cat ->
            fragment.setCategory(cat)
            setupToolbar(cat.name)
        }
    }

    private fun setupToolbar(name: String) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(name)
        // The up arrow skips the default up handling: it records the back tap with the title name
        // and then finishes this activity.
        toolbar?.setNavigationOnClickListener { handleBackClick(this, name, it) }
        toolbar?.setupNavigationAccessibility(this)
    }

    private fun handleBackClick(
        magazineSubcategoriesActivity: MagazineSubcategoriesActivity,
        name: String,
        v: View
    ) {
        magazineSubcategoriesActivity.trackBackClick(name)
        magazineSubcategoriesActivity.finish()
    }

    /**
     * Sends one action with the category name as sub-state and a fixed page name, so back taps are
     * counted per category.
     */
    private fun trackBackClick(name: String) {
        val eventData = java.util.HashMap<String, String>()
        eventData["app.sub_state"] = name
        eventData["app.pagename"] = "app.magazine"
        MobileCore.trackAction("app.magazine.click: back", eventData)
    }

    override fun getAdobeTrackingName(): String {
        return "app.magazine"
    }

    /**
     * Starts from the base class's data and adds section, page type, sub-state and a subsection
     * path only for a category with a non-empty name; for example, the name "Style" gives the path
     * "/magazine/Style". With no category or an empty name, the base data comes back with no
     * additions.
     */
    override fun buildAdobeContextData(trackingName: String): MutableMap<String, Any?> {
        val contextData = super.buildAdobeContextData(trackingName).toMutableMap()
        category?.let { cat ->
            if (cat.name.isNotEmpty()) {
                contextData["app.sub_state"] = cat.name
                contextData["app.page.section"] = "magazine"
                contextData["app.page.pagetype"] = "magazine"
                adobeTracking.putSubsections(
                    contextData,
                    "/magazine/" + cat.name
                )
            }
        }
        return contextData
    }

    companion object {
        private const val CATEGORY_EXTRA_KEY = "magazine_category"

        /**
         * Opens this screen for the given category, stored as the extra that onCreate reads back.
         */
        fun start(context: Context, category: Category?) {
            val intent = Intent(context, MagazineSubcategoriesActivity::class.java)
            intent.putExtra(CATEGORY_EXTRA_KEY, category)
            context.startActivity(intent)
        }
    }
}
