/*
 * Filter panel view that binds its children after inflation. It routes clicks on the category
 * button, the selected category label, the clear button and the action button to a
 * FilterClickListener or a SearchViewModel. Results are shown by relabelling and enabling or
 * disabling the action button. The host supplies the listener, the view model and the adapters.
 * Both the listener and the view model are nullable and are called with ?., so before they are set
 * those clicks do nothing. binding is lateinit, so any method that uses it before onFinishInflate
 * throws.
 */
package de.belvevel.lib.presentation.search.searchfilter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchFilterBinding
import de.belvevel.lib.R
import app.filter.PriceRangeAdapter
import app.filter.SearchViewModel

class SearchFilterView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs), View.OnClickListener {
    private lateinit var binding: SearchFilterBinding

    private var filterListener: FilterClickListener? = null
    private var viewModel: SearchViewModel? = null

    /**
     * Hides the selected category label and empties its count. Both the label click and the clear
     * button use this.
     */
    private fun clearSelectedCategory() {
        binding.firstSectionBinding.selectedItem.tvSelectedItem.apply {
            text = ""
            visibility = GONE
        }
        binding.firstSectionBinding.selectedCount.text = ""
    }

    /**
     * count serves as both the plural quantity and the format argument. For example, 5 selects the
     * plural form for 5 and inserts 5 into it.
     */
    fun showResultCount(count: Int) {
        binding.actionButton.apply {
            isEnabled = true
            text = this@SearchFilterView.resources.getQuantityString(
                app.locale.R.plurals.view_products,
                count,
                count
            )
        }
    }

    /**
     * Disables the button, labels it with the zero form, and shows a short toast.
     */
    fun showNoResults() {
        binding.actionButton.apply {
            isEnabled = false
            text = this@SearchFilterView.resources.getQuantityString(
                app.locale.R.plurals.view_products,
                0,
                0
            )
        }
        Toast.makeText(context, R.string.no_products_match_criteria, Toast.LENGTH_SHORT).show()
    }

    fun showSelectedCategory(category: String) {
        binding.firstSectionBinding.selectedItem.tvSelectedItem.apply {
            text = category
            visibility = VISIBLE
        }
        // The count label is fixed at 1 because this view shows a single selected category.
        binding.firstSectionBinding.selectedCount.text = "1"
    }

    fun setCategoryAdapter(adapter: SearchFilterAdapter) {
        binding.primaryRecycler.apply {
            layoutManager = LinearLayoutManager(this@SearchFilterView.context)
            this.adapter = adapter
        }
    }

    fun setPriceAdapter(priceAdapter: PriceRangeAdapter) {
        binding.secondaryRecycler.apply {
            layoutManager = LinearLayoutManager(this@SearchFilterView.context)
            adapter = priceAdapter
        }
    }

    /**
     * Matches by view id from binding. A null view or an id not listed here falls through and does
     * nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding.firstSectionBinding.categoryButton.id -> filterListener?.onFilterClick()
            // Tapping the selected label removes the category both on screen and in the view
            // model.
            binding.firstSectionBinding.selectedItem.tvSelectedItem.id -> {
                clearSelectedCategory()
                viewModel?.clearCategoryFilter()
            }

            // Clears the label, then reloads products instead of calling clearCategoryFilter.
            binding.secondSectionBinding.clearButton.id -> {
                clearSelectedCategory()
                viewModel?.loadProducts()
            }

            binding.actionButton.id -> viewModel?.emitRefreshEvent()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Registers this view as the click listener for the four children that onClick handles.
        binding = SearchFilterBinding.bind(this).apply {
            firstSectionBinding.categoryButton.setOnClickListener(this@SearchFilterView)
            firstSectionBinding.selectedItem.tvSelectedItem.setOnClickListener(this@SearchFilterView)
            secondSectionBinding.clearButton.setOnClickListener(this@SearchFilterView)
            actionButton.setOnClickListener(this@SearchFilterView)
        }
    }

    fun setHoppsFilterViewClickListener(listener: FilterClickListener) {
        this.filterListener = listener
    }

    fun setViewModel(viewModel: SearchViewModel) {
        this.viewModel = viewModel
    }

    interface FilterClickListener {
        fun onFilterClick()
    }
}
