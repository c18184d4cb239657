/*
 * Shows a list of frequency labels in a RecyclerView with one highlighted row. selectedIndex is
 * the shared state: onBindViewHolder reads it to pick colors. A row click in the view holder moves
 * selectedIndex, asks the adapter to rebind the old and new rows, and then passes the clicked
 * position to onFrequencyClicked.
 */
package app.analytics3

import de.belvevel.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextBinding

class FrequencyAdapter(
    private val context: Context,
    private val frequencies: List<String>,
    private var selectedIndex: Int,
    private val onFrequencyClicked: (Int) -> Unit,
) : RecyclerView.Adapter<FrequencyAdapter.FrequencyViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FrequencyViewHolder {
        val binding = SingleTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FrequencyViewHolder(binding)
    }

    /**
     * Both text and background colors are set on every bind, so a recycled holder never keeps
     * colors from an earlier row. For example, with selectedIndex 2, row 2 gets the
     * sl_black_1a/sl_black_0d pair and every other row gets sl_black_59/sl_white.
     */
    override fun onBindViewHolder(holder: FrequencyViewHolder, position: Int) {
        holder.label.text = frequencies[position]
        if (position == selectedIndex) {
            holder.label.setTextColor(context.getColor(R.color.sl_black_1a))
            holder.itemView.setBackgroundColor(context.getColor(R.color.sl_black_0d))
        } else {
            holder.label.setTextColor(context.getColor(R.color.sl_black_59))
            holder.itemView.setBackgroundColor(context.getColor(R.color.sl_white))
        }
    }

    override fun getItemCount() = frequencies.size

    inner class FrequencyViewHolder(
        binding: SingleTextBinding,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        val label = binding.textView

        init {
            binding.root.setOnClickListener(this)
        }

        /**
         * The old index must be notified before it is overwritten, otherwise the previously
         * selected row would never be rebound and would keep its highlight.
         */
        override fun onClick(v: View?) {
            // Unselect the old one
            notifyItemChanged(selectedIndex)
            // Select the new one
            selectedIndex = bindingAdapterPosition
            notifyItemChanged(selectedIndex)
            // Report the clicked position
            onFrequencyClicked(bindingAdapterPosition)
        }
    }
}
