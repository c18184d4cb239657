/*
 * Shows the magazine category list and opens the matching subcategory screen when a category is
 * picked. onCreate inflates the layout, then reuses or adds a MagazineCategoriesFragment in
 * R.id.container and registers this activity as its listener, and only then finds and configures
 * the toolbar. Selections from the fragment arrive in onCategorySelected, which starts
 * MagazineSubcategoriesActivity. The toolbar back button logs an analytics action before
 * finishing. The tracking overrides give the page its name and magazine-specific context data.
 */
package de.belvevel.lib.feature.magazine.presentation.categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.belvevel.base.activities.BaseBottomNavActivity
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.R
import de.belvevel.lib.api.model.magazine.Category
import de.belvevel.lib.feature.magazine.presentation.subcategories.MagazineSubcategoriesActivity
import app.analytics.Analytics
import app.dialogs.ActivityNavigator
import app.dialogs.setupNavigationAccessibility

class MagazineCategoriesActivity
    : MagazineCategoriesActivityBase(BottomNavType.MutableBottomNavType(),false),
    MagazineCategoriesFragment.CategoryListener {

    private var toolbar: Toolbar? = null

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.magazine_title)
        // The click is tracked first so the action is sent before the activity is closed.
        toolbar?.setNavigationOnClickListener {

            trackBackClick()

            finish()
        }
        toolbar?.setupNavigationAccessibility(this)
    }

    private fun trackBackClick() {
        val actionMap = HashMap<String, String?>()
        actionMap["app.sub_state"] = "parent"
        actionMap["app.pagename"] = "app.magazine"

        val trackingName = "app.magazine.click: back"
        Analytics.trackAction(trackingName, actionMap)
    }

    override fun onCategorySelected(category: Category) {
        MagazineSubcategoriesActivity.start(this, category)
    }

    override fun getAdobeTrackingName(): String {
        return "app.magazine"
    }

    // Starts from the base class data and adds magazine section keys plus the "/magazine/home"
    // subsection path; keys set here replace any same-named keys from super.
    override fun buildAdobeContextData(trackingName: String): Map<String, Any?> {
        val contextData = super.buildAdobeContextData(trackingName).toMutableMap()

        contextData["app.sub_state"] = "parent"
        contextData["app.page.section"] = "magazine"
        contextData["app.page.pagetype"] = "magazine"

        adobeTracking.putSubsections(contextData, "/magazine/home")

        return contextData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.magazine_categories_activity)

        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // created only when the container is empty, avoiding a second copy.
        var categoryFragment: MagazineCategoriesFragment? =
            supportFragmentManager.findFragmentById(R.id.container) as MagazineCategoriesFragment?
        if (categoryFragment == null) {
            // Create the list fragment and add it to the container.
            categoryFragment = MagazineCategoriesFragment.createInstance()
            val fm = supportFragmentManager
            ActivityNavigator.replaceFragment(
                fm,
                categoryFragment,
                R.id.container
            )
        }

        // Runs for both new and restored fragments, so either kind reports selections to this
        // activity.
        categoryFragment.setListener(this)

        // Must follow setContentView, since the toolbar view only exists once the layout is
        // inflated.
        toolbar = findViewById(R.id.toolbar)

        setupToolbar()
    }

    companion object {
        /**
         * Starts the magazine categories screen.
         */
        fun start(context: Context) {
            // No extras or flags are added.
            val intent = Intent(
                context,
                MagazineCategoriesActivity::class.java
            )

            context.startActivity(intent)
        }
    }
}
