/*
 * Filter panel view whose child views are bound in onFinishInflate. Taps on four controls go
 * through a single onClick, which forwards them to two listener interfaces that the owner
 * registers. The owner pushes state back through public methods: the selected category, the result
 * count or a disabled button, and the two list adapters. Removing the category or resetting clears
 * the category chip locally before the listener is told.
 */
package de.belvevel.lib.presentation.search.searchfilter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FilterBinding
import de.belvevel.R
import filter.CategoryAdapter
import filter.PriceAdapter

class HoppsFilterView : RelativeLayout, View.OnClickListener {
    private var clickListener: OnFilterClickListener? = null
    private var categoryListener: CategoryRemoveListener? = null

    /**
     * Assigned only in onFinishInflate, so any public method called before inflation finishes
     * throws because the lateinit property is still uninitialized.
     */
    private lateinit var binding: FilterBinding

    /**
     * This is the only constructor and it needs an AttributeSet, so the view is created by layout
     * inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = FilterBinding.bind(this)
        binding!!.categorySection.clearAllButton.setOnClickListener(this)
        binding!!.categorySection.hoppsCategoryItemIncluded.tvSelectedItem.setOnClickListener(
            this
        )
        binding!!.resetSection.resetButton.setOnClickListener(this)
        binding!!.showResultsButton.setOnClickListener(this)
    }

    fun setHoppsFilterViewClickListener(listener: OnFilterClickListener) {
        clickListener = listener
    }

    fun setRemoveCategoryListener(categoryListener: CategoryRemoveListener) {
        this.categoryListener = categoryListener
    }

    /**
     * Undoes showCategory by emptying the chip text, hiding the chip and clearing the quantity
     * label.
     */
    private fun resetCategory() {
        val selectedCategory = binding!!.categorySection.hoppsCategoryItemIncluded.tvSelectedItem
        selectedCategory.text = ""
        selectedCategory.visibility = GONE
        binding!!.categorySection.categoryQuantity.text = ""
    }

    /**
     * The count is passed twice, once to pick the plural form and once as the format argument.
     * With 1 the singular form is used, and with 5 the other form is filled in with 5. It also
     * re-enables a button disabled by disableShowButton.
     */
    fun showResultCount(count: Int) {
        binding!!.showResultsButton.isEnabled = true
        binding!!.showResultsButton.text = resources.getQuantityString(R.plurals.search_results_show_text,count, count)
    }

    /**
     * The button stays disabled until the next showResultCount call.
     */
    fun disableShowButton() {
        binding!!.showResultsButton.isEnabled = false
        Toast.makeText(context, R.string.search_results_relax_filters, Toast.LENGTH_SHORT).show()
    }

    fun showCategory(category: String) {
        val selectedCategory = binding!!.categorySection.hoppsCategoryItemIncluded.tvSelectedItem
        selectedCategory.text = category
        selectedCategory.visibility = VISIBLE
        // The quantity is always "1" because the view shows a single selected category.
        binding!!.categorySection.categoryQuantity.text = "1"
    }

    fun setResultsAdapter(adapter: CategoryAdapter) {
        binding!!.resultsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.resultsRecyclerView.adapter = adapter
    }

    fun setPriceAdapter(priceAdapter: PriceAdapter) {
        binding!!.priceRecyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.priceRecyclerView.adapter = priceAdapter
    }

    /**
     * Branches compare view ids. For a null view, v?.id is null and matches none of them. Clear
     * all only notifies clickListener and leaves the chip as it is. The chip and reset branches
     * clear the chip first, so it is cleared even when no categoryListener is set.
     */
    override fun onClick(v: View?) {
        if (v?.id == binding!!.categorySection.clearAllButton.id) {
            if (clickListener != null) {
                clickListener!!.onClearAll()
            }
        } else if (v?.id == binding!!.categorySection.hoppsCategoryItemIncluded.tvSelectedItem.id) {
            resetCategory()
            if (categoryListener != null) {
                categoryListener!!.onCategoryRemoved()
            }
        } else if (v?.id == binding!!.resetSection.resetButton.id) {
            resetCategory()
            if (categoryListener != null) {
                categoryListener!!.onFilterReset()
            }
        } else if (v?.id == binding!!.showResultsButton.id) {
            categoryListener?.onShowResults()
        }
    }

    interface OnFilterClickListener {
        fun onClearAll()
    }

    interface CategoryRemoveListener {
        fun onFilterReset()

        fun onCategoryRemoved()

        fun onShowResults()
    }
}
