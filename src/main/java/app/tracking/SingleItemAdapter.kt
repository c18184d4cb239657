/*
 * Shows at most one row, which is added or removed by switching visibility, and builds on
 * BindingAdapter's binding-based inflation.
 */
package app.tracking

import adapter.BindingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * An adapter that displays a single item if available.
 */
open class SingleItemAdapter(bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding) : BindingAdapter(bindingInflater) {
    private var visible = false

    fun setVisible(visible: Boolean) {
        // A call with the same value returns early, so no insert or remove is reported when the
        // item count doesn't change.
        if (this.visible == visible)
            return
        this.visible = visible
        if (visible) {
            notifyItemInserted(0)
        } else {
            notifyItemRemoved(0)
        }
    }

    override fun getItemCount() = if (visible) 1 else 0
}
