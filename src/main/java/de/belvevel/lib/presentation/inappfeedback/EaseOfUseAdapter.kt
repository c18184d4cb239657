/*
 * Shows the five fixed rating labels "1" to "5" as a list and keeps at most one of them selected.
 * A tap stores that item's position, rebinds every row so only the stored position gets the
 * selected background and white text, and then passes the label to the listener. Nothing is
 * highlighted until the first tap, because the stored index starts outside the valid positions 0
 * to 4.
 */
package de.belvevel.lib.presentation.inappfeedback

import de.belvevel.R
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat

class EaseOfUseAdapter(private val listener: EaseOfUseListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface EaseOfUseListener {
        fun onOptionSelected(option: String)
    }

    private val options = arrayListOf("1", "2", "3", "4", "5")
    /**
     * -1 means no choice yet; no position equals it, so every row binds with the unselected style.
     */
    private var selectedIndex = -1

    class EaseOfUseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView? = view.findViewById(R.id.label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EaseOfUseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.feedback_easy_to_use_item, parent, false)
        return EaseOfUseViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = options[position]
        holder as EaseOfUseViewHolder
        val label = holder.label
        if (label != null) {
            label.text = option
            val context = label.context
            if (context != null) {
                // Rows are matched by position: after tapping "3", selectedIndex is 2, so only
                // position 2 gets the selected drawable and white text.
                if (selectedIndex != position) {
                    label.background = ContextCompat.getDrawable(context, R.drawable.ease_of_use_unselected_item_background)
                    label.setTextColor(context.getColor(R.color.belvevel_dark))
                } else {
                    label.background = ContextCompat.getDrawable(context, R.drawable.ease_of_use_selected_item_background)
                    label.setTextColor(context.getColor(R.color.white))
                }
            }
        }

        // The click handler is set again on each bind, so the captured position and option always
        // belong to the row as it is bound now.
        holder.itemView.setOnClickListener {
            selectedIndex = position
            // A full refresh is needed so the row selected before is rebound with the unselected
            // style, not only the newly tapped one.
            notifyDataSetChanged()
            listener.onOptionSelected(option)
        }
    }

    override fun getItemCount(): Int {
        return options.size
    }
}
