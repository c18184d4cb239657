/*
 * Shows one chip for each applied value of a single filter, and when a chip is tapped, passes the
 * filter's name and that value to the removal callback. Positions index the list of applied values
 * only, which is filtered afresh on every count, bind and click. A position therefore matches a
 * value only while the applied set stays as it was when bound.
 */
package app.filter

import de.belvevel.R
import app.search.FilterModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SelectedFiltersAdapter(
    val selectedFilters: FilterModel,
    val removeSelectedDynamicFilter: ((String, String?) -> Unit),
) : RecyclerView.Adapter<SelectedFiltersAdapter.SelectedFilterViewHolder>() {

    inner class SelectedFilterViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        init {
            view.setOnClickListener(this)
        }

        val valueLabel: TextView = view.findViewById(R.id.value_label)
        override fun onClick(view: View) {
            val filterKey = selectedFilters.name
            // layoutPosition counts chips as laid out, which lines up with the applied-only list
            // that bindFilter indexes.
            removeSelectedDynamicFilter.invoke(filterKey, selectedFilters.values?.filter { it.applied == true }?.get(layoutPosition)?.value)
        }
    }

    private fun bindFilter(holder: SelectedFilterViewHolder, position: Int) {
        if (selectedFilters.name == "rating") {
            val valueInt = selectedFilters.values?.filter { it.applied == true }?.get(position)?.value?.toInt()
            // Rating chips append the filter's localized name only for values above zero; for
            // value 4 with localized text "4" and name "Stars", the label reads "4 Stars".
            if (valueInt != null && valueInt > 0 ) {
                val value = selectedFilters.values?.filter { it.applied == true }?.get(position)?.valueLocalized
                holder.valueLabel.text = "$value ${selectedFilters.nameLocalized}"
            } else {
                val value = selectedFilters.values?.filter { it.applied == true }?.get(position)?.valueLocalized
                holder.valueLabel.text = "$value"
            }
        } else {
            holder.valueLabel.text = selectedFilters.values?.filter { it.applied == true }?.get(position)?.valueLocalized
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedFilterViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_chip_selected, parent, false)
        return SelectedFilterViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A filter with null values shows no chips.
        return selectedFilters.values?.filter { it.applied == true }?.size ?: 0
    }

    override fun onBindViewHolder(holder: SelectedFilterViewHolder, position: Int) {
        bindFilter(holder, position)
    }
}
