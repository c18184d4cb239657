package elrira

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The recent search terms on search home, one row each; tapping a row searches that term again.
 * Null entries show as empty rows and are not passed on.
 */
class RecentSearchAdapter(
    private val recentSearches: List<String?>,
    private val listener: OnRecentSearchListener
) : RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {

    fun interface OnRecentSearchListener {
        fun onRecentSearchSelected(searchTerm: String)
    }

    inner class RecentSearchViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView),
        View.OnClickListener {

        init {
            textView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            recentSearches[layoutPosition]?.let { listener.onRecentSearchSelected(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        val row = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return RecentSearchViewHolder(row)
    }

    override fun getItemCount(): Int = recentSearches.size

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        holder.textView.text = recentSearches[position].orEmpty()
    }
}
