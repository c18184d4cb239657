/*
 * Lists pets with an expand or collapse toggle on each row. A tap swaps the plus and minus icons,
 * records or forgets the row's position in expandedPositions, and reports true or false through
 * addRemovePet. Binding sets the name, the photo and the plus icon's tint from item.color. It then
 * shows the icon pair that matches the recorded positions, so recycled holders never keep another
 * row's state. Rows alternate between two layouts by position parity.
 */
package app.pets

import de.belvevel.R
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import coil3.size.Scale
import pet2.PetItemUiModel

class PetSimpleAdapter(
    private val pet: List<PetItemUiModel>,
    private val addRemovePet: (PetItemUiModel, Boolean) -> Unit
) : RecyclerView.Adapter<PetSimpleAdapter.PetSimpleViewHolder>() {

    /**
     * Holds the adapter positions of expanded rows; a tap adds a position on expand and removes it
     * on collapse, and as a set it ignores a repeated add.
     */
    private val expandedPositions = mutableSetOf<Int>()

    inner class PetSimpleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var rootView: View = view
        val title: TextView = view.findViewById(R.id.toptModelNameString)
        val expandIcon: ImageView = rootView.findViewById(R.id.iconPlus)
        val collapseIcon: ImageView = rootView.findViewById(R.id.iconLess)
        val photo: ImageView = rootView.findViewById(R.id.topModelImage)
    }

    override fun onBindViewHolder(holder: PetSimpleViewHolder, position: Int) {
        val item = pet[position]

        holder.title.text = item.name
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // for an unparseable one, which aborts this bind.
        holder.expandIcon.backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.color))
        holder.photo.load(item.image) {
            scale(Scale.FILL)
            placeholder(R.drawable.image_placeholder_event_list)
            error(R.drawable.image_placeholder_event_list)
        }
        // Expanded state is kept per position in the adapter, not in the item.
        val expanded = position in expandedPositions
        // Both icons are set on every bind because the holder may come from a row in the opposite
        // state.
        holder.collapseIcon.isVisible = expanded
        holder.expandIcon.isVisible = !expanded
        holder.itemView.setOnClickListener { toggleDetails(holder, this, item, it) }

    }


    /**
     * viewType 1 (an even position) inflates the margin layout and any other value the plain one;
     * attachToRoot is false because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PetSimpleViewHolder {
        val view = if (viewType == 1) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.top_model_info_layout_with_margin, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.top_model_info_layout, parent, false)
        }

        return PetSimpleViewHolder(view)
    }

    override fun getItemCount(): Int = pet.size

    // Even positions use the layout with margin, odd ones the plain layout
    override fun getItemViewType(position: Int): Int {
        return if (position % 2 == 0) {
            1
        } else {
            2
        }
    }

    companion object {
        private fun toggleDetails(
            holder: PetSimpleViewHolder,
            adapter: PetSimpleAdapter,
            item: PetItemUiModel,
            it: View,
        ) {
            // The direction comes from the icon visibility last set by a bind or a tap, not from
            // expandedPositions.
            if (holder.expandIcon.isVisible) {
                holder.collapseIcon.isVisible = true
                holder.expandIcon.isVisible = false
                // bindingAdapterPosition is read at tap time, so it is the holder's current
                // position in this adapter.
                adapter.expandedPositions.add(holder.bindingAdapterPosition)
                // Expanding reports true, collapsing reports false.
                adapter.addRemovePet(item, true)
            } else {
                holder.collapseIcon.isVisible = false
                holder.expandIcon.isVisible = true
                adapter.expandedPositions.remove(holder.bindingAdapterPosition)
                adapter.addRemovePet(item, false)
            }
        }
    }
}
