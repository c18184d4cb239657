package suggestions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.lib.api.model.hopps.HoppsSuggestionItem

/**
 * Lists the suggested service pages (plain text, no highlighting). A tap reports the item with
 * its shown text, its position and its id.
 */
class ServiceSuggestionAdapter(
    private val items: List<HoppsSuggestionItem>,
    private val listener: ServiceSuggestionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ServiceSuggestionListener {
        fun onServiceSuggestionClicked(children: HoppsSuggestionItem?, name: String?, index: Int, psId: Int?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SuggestionViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val textView = (holder as SuggestionViewHolder).textView
        textView.text = item.display ?: item.name ?: ""
        textView.setOnClickListener {
            listener.onServiceSuggestionClicked(item, item.display, holder.bindingAdapterPosition, item.productId)
        }
    }

    override fun getItemCount(): Int = items.size
}
