/*
 * Lists personalised special-offer categories as selectable chips, diffing submitted lists by
 * category id and reporting taps to a callback. submitList also keeps its own reference to the
 * list so onBindViewHolder can find the last position and give the outer items their own edge
 * margins. Each bind then sets margins, text, colours, background and an accessibility label from
 * the category's selected flag.
 */
package app.home.sections

import de.belvevel.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextBinding2
import de.belvevel.lib.api.model.personalisation.PersonalisedSpecialOffersCategory

class PersonalisedCategoriesAdapter(
    private val onCategoryClick: (PersonalisedSpecialOffersCategory) -> Unit
) : ListAdapter<PersonalisedSpecialOffersCategory, PersonalisedCategoriesAdapter.CategoryViewHolder>(
    CategoryDiffCallback()
) {
    // Last submitted list, used to detect the last position when setting margins
    private var categories: List<PersonalisedSpecialOffersCategory> = emptyList()

    /**
     * The field takes the new list at once, while getItem serves the previous list until
     * ListAdapter's background diff commits; a null list clears both.
     */
    override fun submitList(list: MutableList<PersonalisedSpecialOffersCategory>?) {
        super.submitList(list)
        categories = list ?: emptyList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = SingleTextBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryViewHolder(binding).apply {
            itemView.setOnClickListener {
                // The position is read at click time, so an item that has moved reports its
                // current category; a holder that has no position (being removed) reports none.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onCategoryClick(getItem(bindingAdapterPosition))
            }
        }
    }

    /**
     * Margins are set on every bind because recycled holders move between positions. The branches
     * match in order, so in a three-item list position 0 gets padding_medium at its start,
     * position 2 gets padding_medium at its end, and position 1 gets padding_extra_medium2 on both
     * sides; a one-item list matches only the first branch. Reassigning layoutParams requests a
     * new layout so the margins take effect.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        when (position) {
            0 -> {
                layoutParams.marginStart = holder.itemView.resources.getDimensionPixelSize(
                    R.dimen.padding_medium
                )
                layoutParams.marginEnd = holder.itemView.resources.getDimensionPixelSize(
                    R.dimen.padding_extra_medium2
                )
            }
            categories.size - 1 -> {
                layoutParams.marginStart = holder.itemView.resources.getDimensionPixelSize(
                    R.dimen.padding_extra_medium2
                )
                layoutParams.marginEnd = holder.itemView.resources.getDimensionPixelSize(
                    R.dimen.padding_medium
                )
            }
            else -> {

                layoutParams.marginStart = holder.itemView.resources.getDimensionPixelSize(
                    R.dimen.padding_extra_medium2
                )
                layoutParams.marginEnd = holder.itemView.resources.getDimensionPixelSize(
                    R.dimen.padding_extra_medium2
                )
            }
        }

        holder.itemView.layoutParams = layoutParams

        holder.bind(getItem(position))
    }

    class CategoryViewHolder(private val binding: SingleTextBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Selected categories get white text on the selected background, others black text on the
         * unselected one. The content description joins the title and the active or inactive
         * string with a comma so screen readers announce the state.
         */
        fun bind(category: PersonalisedSpecialOffersCategory) {
            with(binding.offersCategoryTitle) {
                text = category.title
                setTextColor(
                    context.getColor(
                        if (category.selected) R.color.white_color
                        else R.color.text_color_black
                    )
                )
                val activeState = if (category.selected) {
                    context.getString(R.string.accessibility_active)
                } else {
                    context.getString(R.string.accessibility_inactive)
                }
                contentDescription = "${category.title}, $activeState"
                background = if (category.selected) {
                    ContextCompat.getDrawable(itemView.context, R.drawable.filter_item_selected_background)
                } else {
                    ContextCompat.getDrawable(itemView.context, R.drawable.filter_item_un_selected_background)
                }
            }
        }
    }

    /**
     * Rows keep their identity by extId; if equals reports any other difference, ListAdapter
     * rebinds that row in place instead of removing and inserting it.
     */
    class CategoryDiffCallback : DiffUtil.ItemCallback<PersonalisedSpecialOffersCategory>() {
        override fun areItemsTheSame(
            oldItem: PersonalisedSpecialOffersCategory,
            newItem: PersonalisedSpecialOffersCategory
        ) = oldItem.extId == newItem.extId

        override fun areContentsTheSame(
            oldItem: PersonalisedSpecialOffersCategory,
            newItem: PersonalisedSpecialOffersCategory
        ) = oldItem == newItem
    }
}
