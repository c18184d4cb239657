/*
 * Lists coupon messages as text rows. Assigning messages diffs the old list against the new one
 * and dispatches only the resulting changes, and each row strips markup before display.
 */
package app.coupon

import de.belvevel.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates

/**
 * Adapter for displaying coupon messages in RecyclerView.
 * Uses diffing to update only changed items.
 */
class CouponMessageAdapter : RecyclerView.Adapter<CouponMessageAdapter.MessageViewHolder>() {

    var messages by Delegates.observable(
        emptyList<String>()
    ) { _, old, new ->
        DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = new.size
                // Plain string equality decides both identity and contents. An edited message
                // therefore shows up as a removal plus an insertion rather than as an in-place
                // change.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
            }
        ).dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_coupon_message, parent, false)
        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bindText(messages[position])
    }

    override fun getItemCount() = messages.size

    inner class MessageViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        private val messageText: TextView = rootView.findViewById(R.id.textview_message)

        fun bindText(text: String) {
            // For example, "Invalid<br/>['ABC']" becomes "Invalid ABC". Every "]" and apostrophe
            // in the text is removed, not only those around the bracketed part.
            messageText.text = text.replace("<br/>[", " ").replace("]", "").replace("'","")
        }
    }
}
