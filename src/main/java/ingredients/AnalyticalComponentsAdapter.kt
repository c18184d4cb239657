/*
 * Shows a fixed list of AnalysisModel entries in a RecyclerView. onCreateViewHolder inflates one
 * row layout and the holder finds its three TextViews once, then onBindViewHolder fills them with
 * the item's name, unit quantity and unit name.
 */
package ingredients

import de.belvevel.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AnalysisModel

/**
 * The list is read only by size and position, and the adapter sends no change notifications, so
 * the list is treated as fixed once passed in.
 */
class AnalyticalComponentsAdapter(private val analyticalComponentsList: List<AnalysisModel>) : RecyclerView.Adapter<AnalyticalComponentsAdapter.AnalyticalComponentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnalyticalComponentViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_component_ingredients, parent, false)
        return AnalyticalComponentViewHolder(view)
    }

    override fun getItemCount(): Int {
        return analyticalComponentsList.size
    }

    override fun onBindViewHolder(holder: AnalyticalComponentViewHolder, position: Int) {
        holder.titleView.text = analyticalComponentsList[position].name
        // If unit or its quantity is null, the value view is left empty.
        holder.valueView.text = analyticalComponentsList[position].unit?.quantity?.toString() ?: ""
        // A null unit assigns null here, which TextView shows as empty text.
        holder.descriptionView.text = analyticalComponentsList[position].unit?.name
    }

    inner class AnalyticalComponentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView = view.findViewById(R.id.analytical_component_name)
        var valueView: TextView = view.findViewById(R.id.analytical_component_value)
        var descriptionView: TextView = view.findViewById(R.id.analytical_component_unit)

    }
}
