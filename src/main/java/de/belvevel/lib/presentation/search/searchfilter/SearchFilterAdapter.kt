/*
 * Shows the search filters as a vertical list. Each row shows a filter's localized name and, when
 * the filter is applied, the number of its applied values plus a horizontal nested list of those
 * values. Tapping a row's header sends that row's FilterModel to `listener.onFilterRemoved`.
 * Removing one value is handled inside the nested `SelectedFiltersAdapter`, which receives
 * `removeSelectedDynamicFilter`. A null `filters` list yields zero rows.
 */
package de.belvevel.lib.presentation.search.searchfilter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterListBinding
import de.belvevel.lib.R
import de.belvevel.lib.api.model.pdp.detailv2.Value
import app.dialogs.AccessibilityRole
import app.dialogs.ItemSpacingDecoration
import app.dialogs.setAccessibilityRole
import app.filter.SelectedFiltersAdapter
import app.search.FilterModel

class SearchFilterAdapter(
    val filters: List<FilterModel>?,
    val listener: SelectedFilterListener,
    private val removeSelectedDynamicFilter: (String, String?) -> Unit
) : RecyclerView.Adapter<SearchFilterAdapter.FilterViewHolder>() {

    /**
     * Holds one filter row and reacts to taps on its header layout.
     */
    inner class FilterViewHolder(viewBinding: FilterListBinding) :
        RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {

        val filterTypeView: TextView = viewBinding.titleText
        val filterCountView: TextView = viewBinding.valueText
        val selectedFiltersView: RecyclerView = viewBinding.itemRecycler
        val ctaView: RelativeLayout = viewBinding.headerLayout

        init {
            viewBinding.headerLayout.setOnClickListener(this@FilterViewHolder)
            val context: Context = viewBinding.root.context
            // The nested list is configured once per holder in init, not per bind, so recycling a
            // holder does not add another spacing decoration each time.
            setupRecyclerView(context, selectedFiltersView)
        }

        private fun setupRecyclerView(
            context: Context,
            recyclerView: RecyclerView
        ) {
            recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.addItemDecoration(
                ItemSpacingDecoration(
                    context.resources
                        .getDimension(R.dimen.margin_half).toInt()
                )
            )
        }

        override fun onClick(v: View) {
            // `layoutPosition` indexes directly into `filters`; a null list makes the click do
            // nothing.
            val position = layoutPosition
            val filter = filters?.get(position) ?: return
            listener.onFilterRemoved(filter)
        }
    }

    /**
     * Views are reset first because holders are recycled; otherwise an unapplied filter would keep
     * the count and values of a previous row. For example, applied values [a: true, b: false, c:
     * true] give count "2" and a visible list. An applied filter with null values stays blank and
     * hidden.
     */
    fun bindItem(holder: FilterViewHolder, position: Int) {
        filters?.get(position)?.let { filterModel ->
            holder.filterTypeView.text = filterModel.nameLocalized

            holder.filterCountView.text = ""
            holder.selectedFiltersView.visibility = View.GONE
            holder.selectedFiltersView.adapter = null
            if (filterModel.applied) {
                filterModel.values?.filter { it.applied == true }
                    ?.let { selectedFilters ->
                        holder.filterCountView.text = selectedFilters.size.toString()
                        holder.selectedFiltersView.visibility = View.VISIBLE
                        holder.selectedFiltersView.adapter = SelectedFiltersAdapter(
                            filterModel,
                            removeSelectedDynamicFilter
                        )
                    }
            }
        }
        // The button role is set even when no FilterModel exists for the position.
        holder.ctaView.setAccessibilityRole(AccessibilityRole.BUTTON)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = FilterListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so nothing is bound.
        return filters?.size ?: 0
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        bindItem(holder, position)
    }

    interface SelectedFilterListener {
        fun onFilterRemoved(filter: FilterModel)
    }
}
