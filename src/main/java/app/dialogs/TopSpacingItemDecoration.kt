/*
 * Adds a fixed top gap above each RecyclerView item, unless the filter, which must be passed but
 * may be null, returns true for its view holder.
 */
package app.dialogs

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TopSpacingItemDecoration(
    private val spacing: Int,
    private val filter: ((RecyclerView.ViewHolder) -> Boolean)?
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A null filter or a false result falls through, so the spacing applies.
        filter?.invoke(parent.getChildViewHolder(view))?.let {
            if (it) {
                return
            }
        }
        outRect.top = spacing
    }
}
