/*
 * Shows one row per filter value, with a rating bar, the review count in parentheses and a
 * checkbox. The item count comes from filter.values, and null counts as 0. Checkbox clicks pass
 * the new checked state and the clicked Value to the listener; the adapter itself does not change
 * the Value.
 */
package de.belvevel.lib.presentation.search.reviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.RatingBarRowBinding
import app.search.FilterModel
import de.belvevel.lib.api.model.pdp.detailv2.Value

class SearchReviewFilterAdapter(
    val filter: FilterModel,
    val listener: OnFilterToggleListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewFilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RatingBarRowBinding.inflate(inflater, parent, false)
        return ReviewFilterViewHolder(binding)
    }

    /**
     * Holders are reused, so fields that are skipped when their value is null keep whatever an
     * earlier row set.
     */
    fun bindItem(holder: ReviewFilterViewHolder, position: Int) {
        val value = filter.values?.get(position)
        value?.value?.let {
            // A positive value sets that many stars, e.g. 3 gives a rating of 3.0; zero or less
            // gives 0.
            if (it.toInt() > 0) {
                holder.ratingBar.rating = it.toFloat()
            } else {
                holder.ratingBar.rating = 0f
            }
        }
        holder.reviewCountView.setText("(" + value?.count + ")")
        // When applied is null, the checkbox keeps its earlier state.
        value?.applied?.let {
            holder.checkBox.isChecked = it
        }
    }

    override fun getItemCount(): Int {
        return filter.values?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ReviewFilterViewHolder, position)
    }

    inner class ReviewFilterViewHolder
    constructor(viewBinding: RatingBarRowBinding) :
        RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {
        val ratingBar: RatingBar = viewBinding.ratingBar
        val reviewCountView: TextView = viewBinding.labelText
        val checkBox: CheckBox = viewBinding.checkBox

        init {
            // A click listener is used rather than a checked-change listener, so setting isChecked
            // in bindItem does not report a toggle.
            checkBox.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Uses the row's current layout position and the checkbox state after the click.
            filter.values?.get(this.layoutPosition)?.let {
                listener.onFilterToggled((view as CheckBox).isChecked, it)
            }
        }

    }

    interface OnFilterToggleListener {
        fun onFilterToggled(checked: Boolean, value: Value)
    }
}
