/*
 * Shows the magazine category grid, fills it from the view model's menu and loading flows, shows
 * failure events as errors, sends a page-view event on each resume, and passes a tapped category
 * on to a registered listener. The inflated view is stored in onCreateView so that onViewCreated
 * can set up the grid, register this fragment as its action listener, and only then start
 * collecting. Selections travel from the view through onCategorySelected to the listener; with no
 * listener set, they are dropped.
 */
package de.belvevel.lib.feature.magazine.presentation.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.belvevel.analytics.tealium.models.TlPageView
import de.belvevel.lib.R
import de.belvevel.lib.api.model.magazine.Category
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import magazine.CategoryActionListener
import magazine.MagazineBaseFragment
import magazine.MagazineViewModel
import tracking3.TrackingEventData
import tracking3.TrackingManager

class MagazineCategoriesFragment : MagazineBaseFragment(), CategoryActionListener {
    private val viewModel by viewModels<MagazineViewModel>()
    /**
     * Assigned in createView, so any use before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var magazineCategoriesView: MagazineCategoriesView
    private var listener: CategoryListener? = null

    @Inject
    lateinit var trackingManager: TrackingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createView(inflater, container)

    private fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The layout's root must be a MagazineCategoriesView, or the cast throws
        // ClassCastException.
        magazineCategoriesView =
            inflater.inflate(R.layout.magazine_view_magazine_categories, container, false) as MagazineCategoriesView
        return magazineCategoriesView
    }

    override fun onResume() {
        super.onResume()

        // onResume runs every time the fragment returns to the foreground, so one page view is
        // sent per resume.
        trackingManager.track(
            TrackingEventData.TrackEventData(
                "page_view",
                TlPageView("magazine_homepage")
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        magazineCategoriesView.setupGrid()

        magazineCategoriesView.setActionListener(this)

        observeState()
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, is cancelled on stop, and
            // resumes on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.menu.collect { menu ->
                        if (menu != null) {
                            magazineCategoriesView.setMagazineCategories(menu.countries.navigation.categories)
                            val categoryImageFilename = menu.countries?.image
                            if (categoryImageFilename != null) {
                                magazineCategoriesView.loadCategoryImage(categoryImageFilename)
                            }
                        }
                    }
                }
                launch {
                    // collectLatest drops an unfinished update when a newer loading value arrives.
                    viewModel.loading.collectLatest {
                        magazineCategoriesView.setProgressStatus(it)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.eventFlow.collectLatest {
                        // Each event is a string resource id, shown as the detail under a fixed
                        // title.
                        showError(getString(R.string.magazine_action_failed), getString(it))
                    }
                }
            }
        }
    }

    fun setListener(listener: MagazineCategoriesActivity?) {
        // Passing null clears the listener, so later selections are ignored.
        this.listener = listener
    }

    override fun onCategorySelected(category: Category) {
        listener?.onCategorySelected(category)
    }

    interface CategoryListener {
        fun onCategorySelected(category: Category)
    }

    companion object {
        fun createInstance() = MagazineCategoriesFragment()
    }
}
