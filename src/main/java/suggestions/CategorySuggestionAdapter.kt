package suggestions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.lib.api.model.hopps.HoppsSuggestionItem

/**
 * Lists the suggested categories; the typed query is highlighted in each name. A tap reports the
 * item with its position, its category (group title) and its shown text.
 */
class CategorySuggestionAdapter(
    private val items: List<HoppsSuggestionItem>,
    private val listener: CategorySuggestionListener,
    private val highlightColor: String,
    private val query: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface CategorySuggestionListener {
        fun onCategorySuggestionClicked(children: HoppsSuggestionItem?, index: Int, category: String?, displayText: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SuggestionViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val textView = (holder as SuggestionViewHolder).textView
        val display = item.display ?: item.searchTitle ?: ""
        textView.text = highlightQuery(display, query, highlightColor)
        textView.setOnClickListener {
            listener.onCategorySuggestionClicked(item, holder.bindingAdapterPosition, item.groupTitle, item.display)
        }
    }

    override fun getItemCount(): Int = items.size
}
