/*
 * Adapter that always shows exactly one row, inflating it with the caller's binding factory and
 * running the optional setup hook once per created binding. Only the binding's root view goes into
 * the ViewHolder, so subclasses fill the row by overriding bindItem.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding,
    private val itemSetup: (ViewBinding) -> Unit = { _ -> },
) : RecyclerView.Adapter<BindingAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // only supplies the layout params.
        val viewBinding = bindingInflater.invoke(inflater, parent, false)
        itemSetup.invoke(viewBinding)
        return ViewHolder(viewBinding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(
            holder,
            position
        )
    }

    override fun getItemCount(): Int {
        return 1
    }

    open fun bindItem(holder: ViewHolder, position: Int) {}

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
