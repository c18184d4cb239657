/*
 * Hosts the subcategory grid for one magazine category. The owning activity hands in the category
 * through setCategory. Once the view is inflated, onViewCreated sets up the grid, loads the header
 * image, fills the list and registers this fragment to open tapped URLs in a web activity. Each
 * resume records a page-view event.
 */
package de.belvevel.lib.feature.magazine.presentation.subcategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.magazine.BaseMagazineFragment
import de.belvevel.analytics.tealium.models.TlPageView
import de.belvevel.lib.R
import de.belvevel.lib.api.model.magazine.Category
import de.belvevel.lib.presentation.base.BaseWebActivity
import tracking3.TrackingEventData
import tracking3.TrackingManager

class MagazineSubcategoriesFragment : BaseMagazineFragment(), MagazineSubcategoriesView.ActionListener {

    /**
     * This class never assigns it; it must be set before onResume, which uses it to track the page
     * view.
     */
    lateinit var trackingManager: TrackingManager

    private lateinit var magazineSubcategoriesView: MagazineSubcategoriesView
    /**
     * Set only through setCategory; reading it in onViewCreated before that throws, because it is
     * lateinit.
     */
    private lateinit var category: Category

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateView(inflater, container)
    }

    /**
     * The layout's root must be a MagazineSubcategoriesView; the cast fails at runtime otherwise,
     * and the view is kept for onViewCreated.
     */
    private fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val root: MagazineSubcategoriesView =
            inflater.inflate(R.layout.magazine_subcategories, container, false) as MagazineSubcategoriesView
        magazineSubcategoriesView = root
        return root
    }

    public override fun onResume() {
        super.onResume()
        trackingManager.track(
            TrackingEventData.TrackEventData(
                "page_view",
                TlPageView("magazine_level2")
            )
        )
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Grid setup comes first because it computes the column count that
        // setMagazineSubcategories passes to the adapter.
        magazineSubcategoriesView.setupRecyclerView()
        magazineSubcategoriesView.loadCategoryImage(category.image)
        magazineSubcategoriesView.setMagazineSubcategories(category)
        magazineSubcategoriesView.setActionListener(this)
    }

    fun setCategory(category: Category) {
        this.category = category
    }

    /**
     * Called by the view when a subcategory that has a URL is tapped.
     */
    override fun openUrl(url: String) {
        BaseWebActivity.startWebActivity(context, url)
    }

    companion object {
        fun create(): MagazineSubcategoriesFragment {
            return MagazineSubcategoriesFragment()
        }
    }
}
