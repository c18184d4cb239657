/*
 * Shows each value of a FilterModel as a checkbox row. The checked state comes from the value's
 * selected field when the row is bound. A tap reports the checkbox's new state and the matching
 * value to the listener. The adapter itself never changes the filter.
 */
package de.belvevel.lib.presentation.search.dynamicfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.lib.R
import app.search.filter.DynamicFilterValuePresentation
import filters.FilterModel

class SearchFilterAdapter(
    val filter: FilterModel,
    val listener: OnFilterCheckedListener,
) : RecyclerView.Adapter<SearchFilterAdapter.FilterViewHolder>() {

    interface OnFilterCheckedListener {
        fun onFilterChecked(checked: Boolean, value: DynamicFilterValuePresentation)
    }

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val checkBox: CheckBox = view.findViewById(R.id.dynamic_filter_title)

        init {
            checkBox.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // layoutPosition maps the row back to its index in values. The click has already
            // toggled the box, so isChecked holds the new state.
            listener.onFilterChecked((view as CheckBox).isChecked, filter.values[layoutPosition])
        }
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.let { bindItem(it, position) }
    }

    fun bindItem(holder: FilterViewHolder, position: Int) {
        val filterItem = filter.values[position]
        holder.checkBox.text = filterItem.titleAndCount
        // selected is nullable, and null shows the box as unchecked.
        holder.checkBox.isChecked = filterItem.selected == true

    }

    /**
     * RecyclerView passes the view type in the second parameter, not a position. It is ignored,
     * and every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): FilterViewHolder {
        val rowView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_filter_value, parent, false)
        return FilterViewHolder(rowView)
    }

    override fun getItemCount() = filter.values.size
}
