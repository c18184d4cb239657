/*
 * Binds each suggested product to a text row that shows its name, or else its display text, with
 * the query highlighted, and reports taps to the listener.
 */
package suggestions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.lib.api.model.hopps.HoppsSuggestionItem

/**
 * Lists the suggested products by name, with the typed query highlighted. A tap reports the item
 * with its position and its name.
 */
class ProductSuggestionAdapter(
    private val items: List<HoppsSuggestionItem>,
    private val highlightColor: String,
    private val listener: ProductSuggestionListener,
    private val query: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ProductSuggestionListener {
        fun onProductSuggestionClicked(children: HoppsSuggestionItem?, index: Int, display: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SuggestionViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val textView = (holder as SuggestionViewHolder).textView
        // An item with neither a name nor a display text shows as an empty row.
        textView.text = highlightQuery(item.name ?: item.display ?: "", query, highlightColor)
        textView.setOnClickListener {
            // The position is read at tap time, so it is the row's current one. The reported name
            // can be null even when display text was shown.
            listener.onProductSuggestionClicked(item, holder.bindingAdapterPosition, item.name)
        }
    }

    override fun getItemCount(): Int = items.size
}
