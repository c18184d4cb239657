/*
 * Hosts a LevelThreeFragment for the category path passed in the intent and listens for the
 * fragment's category callback. Until that callback arrives, the toolbar shows an indeterminate
 * progress bar; onCategoryLoaded then stores the title and animal type and hides the bar. The
 * "isHome" extra, read in onCreate, switches page names and back-click tracking names between the
 * home and shopping-categories variants. Up navigation sends an Adobe back-click action built from
 * the stored values and finishes. onResume logs an analytics event and a TlPageView page view
 * through TrackingManager.
 */
package de.belvevel.lib.presentation.shoppingcategories.levelthree

import app.analytics.Analytics as AdobeTracker
import app.analytics.Analytics
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.belvevel.base.activities.BottomNavType
import de.belvevel.analytics.tealium.models.TlPageView
import de.belvevel.lib.R
import javax.inject.Inject
import app.dorrilio.PetTypeItem
import tracking3.TrackingEventData
import tracking3.TrackingManager
import app.dialogs.ActivityNavigator
import app.dialogs.setupNavigationAccessibility

class LevelThreeActivity : LevelThreeBaseActivity(BottomNavType.MutableBottomNavType(), true),
        LevelThreeFragment.CategorySelectionListener {

    /**
     * Stays false until onCreate reads the "isHome" extra, so getPageName must not run before
     * that.
     */
    private var isHome = false
    /**
     * Stays empty until the fragment reports its category, so an Up click before then tracks the
     * empty name.
     */
    private var categoryName: String = ""
    private var animalType: String? = null
    private var progressBar: ProgressBar? = null
    private var fragment: LevelThreeFragment? = null

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * For example, isHome true gives "app.home"; otherwise it gives "app.shopping_categories".
     */
    private fun getPageName(): String {
        return if (isHome) "app.home" else "app.shopping_categories"
    }

    /**
     * Must run after setContentView because it looks up views. The progress bar stays visible
     * until showCategory hides it.
     */
    private fun setUpToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        progressBar = findViewById(R.id.progress_bar_toolbar)
        progressBar?.isIndeterminate = true
        progressBar?.visibility = View.VISIBLE
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setupNavigationAccessibility(this)
    }

    private fun showCategory(categoryName: String, animalType: String?) {
        setTitle(categoryName)
        this.animalType = animalType
        this.categoryName = categoryName
        progressBar?.visibility = View.GONE
    }

    private fun trackBackClick(categoryName: String, animalType: String?, isHome: Boolean) {
        val adobeProperties = HashMap<String, String>()
        // The animal type wins when present: "Dog" becomes "dog". When it is null the category
        // name is used unchanged, without lowercasing.
        val type = animalType?.lowercase() ?: categoryName
        adobeProperties["app.category"] = type
        adobeProperties["app.pagename"] = getPageName()
        var trackingName = "app.shopping_categories.click: back"
        // This uses the isHome parameter while getPageName reads the field; the only caller passes
        // the field, so both agree.
        if (isHome) {
            trackingName = "app.categories.click: back"
        }
        AdobeTracker.trackAction(trackingName, adobeProperties)
    }

    override fun onCategoryLoaded(title: String, animalType: String?) {
        showCategory(title, animalType)
    }

    /**
     * Starts from the orientation context and adds fixed shop/category values. "app.tab" is added
     * only on the home variant. Subsections come from the raw "category_path" extra, which may be
     * null.
     */
    override fun buildAdobeContextData(trackingName: String): MutableMap<String, Any?> {
        val adobeProperties = adobeTracking.buildOrientationContext(this).toMutableMap()
        if (isHome) {
            adobeProperties["app.tab"] = "native_home"
        }
        adobeProperties["app.page.section"] = "shop"
        adobeProperties["app.page.pagetype"] = "category"
        adobeProperties["app.page.categorylevel"] = "category level 2"
        adobeProperties["app.page.isShop"] = "yes"
        adobeTracking.putSubsections(adobeProperties, intent.getStringExtra("category_path"))
        return adobeProperties
    }

    override fun getAdobeTrackingName(): String {
        return getPageName()
    }

    fun dismissError() {
        hideErrorMessageSnackbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_levelthree)
        isHome = intent.getBooleanExtra("isHome", false)
        // Looking up the container first reuses a fragment the FragmentManager restored after
        // recreation, instead of adding a second one.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_levelthree) as LevelThreeFragment?
        if (fragment == null) {
            // With no "category_path" extra the fragment stays null. Nothing is added, and the
            // listener setup and the disconnect handling then do nothing.
            fragment = intent.getStringExtra("category_path")?.let {
                val extras = intent.extras
                // API 33 and above use the typed getParcelable. Older versions fall back to the
                // untyped overload.
                val dorriLio: PetTypeItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras?.getParcelable("pet_selection", PetTypeItem::class.java)
                } else {
                    extras?.getParcelable("pet_selection")
                }
                LevelThreeFragment.newInstance(it, dorriLio, intent.getBooleanExtra("isShowMoreClicked", false))
            }
            fragment?.let {
                ActivityNavigator.replaceFragment(
                    supportFragmentManager,
                    it,
                    R.id.fragment_container_levelthree
                )
            }
        }
        // The listener is set on both the restored and the new fragment, so either one reports to
        // this activity instance.
        fragment?.setListener(this)
        setUpToolbar()
    }

    override fun onNetworkDisconnected() {
        // The error snackbar appears only while the fragment has nothing to show. Content that has
        // already loaded stays usable, and the progress bar stops spinning but stays visible.
        if (fragment != null && !fragment!!.hasContent()) {
            showErrorMessageSnackbar()
            progressBar?.isIndeterminate = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // android.R.id.home is the toolbar's Up arrow. It is tracked and finishes here, but the
        // super result is still returned.
        if (id == android.R.id.home) {
            trackBackClick(categoryName, animalType, isHome)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Bundle.EMPTY sends the event with no parameters.
        Analytics.logEvent("category_level_three", Bundle.EMPTY)
        trackingManager.track(
            TrackingEventData.TrackEventData(
                "page_view",
                TlPageView("category_level3")
            )
        )
    }

    companion object {
        private val TAG = LevelThreeActivity::class.java.simpleName
    }
}
