/*
 * Shows pet types in a RecyclerView and marks one as selected with full icon alpha and a
 * selected-style drawable. setItems rebuilds the row list, flagging every entry whose type equals
 * the given selected pet's type, then redraws all rows. Binding stores the selected row's type in
 * its label tag and remembers that holder. A click restores the remembered holder's unselected
 * icon, shows the clicked row's selected icon and reports the pet to the listener.
 */
package app.dorrilio

import de.belvevel.R
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.PetType
import androidx.core.content.ContextCompat

class DorriLioAdapter(
    private val dorriLioListener: DorriLioListener,
) : RecyclerView.Adapter<DorriLioAdapter.PetViewHolder>() {

    private val items = mutableListOf<Item>()
    /**
     * Holder of the most recently bound selected row; onItemClick reads it to swap that row's icon
     * back.
     */
    private var selectedHolder: PetViewHolder? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(
        inputList: List<PetTypeItem>,
        selectedPet: PetTypeItem?,
    ) {
        items.clear()
        // Matching is by type, so a null selectedPet leaves no row selected, and duplicate types
        // would all be selected.
        items.addAll(
            inputList.map { petTypeItem ->
                Item(
                    petType = petTypeItem,
                    isSelected = petTypeItem.type == selectedPet?.type,
                )
            },
        )
        // Rebinds every row so each one recomputes its tag, alpha and icon.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pet_item, parent, false)
        return PetViewHolder(view)
    }

    override fun onBindViewHolder(holder: PetViewHolder, position: Int) {
        val itemData: Item = items[position]
        with(holder) {
            label.text = itemData.petType.title
            if (itemData.isSelected) {
                // onItemClick reads this tag to learn which icon to restore on the previously
                // selected row.
                label.tag = itemData.petType.type // store type here!
                selectedHolder = this
                icon.alpha = HIGH_ALPHA
            } else {
                // Holders are recycled, so the tag must be cleared, or a reused view could keep an
                // old row's type.
                label.tag = null
                icon.alpha = LOW_ALPHA
            }

            applyIcon(icon, itemData.petType.type, itemData.isSelected)
            // The listener captures this bind's itemData; a later bind replaces it.
            itemView.setOnClickListener {
                onItemClick(holder, itemData, it)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    private fun onItemClick(
        holder: PetViewHolder,
        item: Item,
        view: View,
    ) {
        // The icon is restored only if the previous holder's tag still casts to PetType; a null
        // tag skips this step.
        selectedHolder?.let { previousHolder ->
            val previousType = previousHolder.label.tag as? PetType
            if (previousType != null) {
                applyIcon(previousHolder.icon, previousType, false)
            }
        }
        applyIcon(holder.icon, item.petType.type, true)
        dorriLioListener.onPetSelected(item.petType)
    }

    private fun applyIcon(view: ImageView, petType: PetType, selected: Boolean) {
        // getIconRes picks the drawable from the pet type and selection flag.
        view.setImageDrawable(ContextCompat.getDrawable(view.context, view.getIconRes(petType, selected)))
    }

    class PetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = itemView.findViewById(R.id.pet_item_label)
        val icon: ImageView = itemView.findViewById(R.id.pet_item_icon)
    }

    interface DorriLioListener {
        fun onPetSelected(petType: PetTypeItem)
    }

    data class Item(
        val petType: PetTypeItem,
        val isSelected: Boolean,
    )
}

/**
 * Full opacity for the selected row's icon; unselected icons use 0.8.
 */
private const val HIGH_ALPHA = 1f
private const val LOW_ALPHA = 0.8f
