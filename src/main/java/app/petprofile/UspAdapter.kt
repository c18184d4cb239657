package app.petprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.lib.R

/**
 * Cards of the pet tab's introduction (or its error card): each entry pairs a string resource
 * (key) with a drawable resource (value), shown in the entries' order.
 */
class UspAdapter(entries: Collection<Map.Entry<Int, Int>>) : RecyclerView.Adapter<UspAdapter.UspViewHolder>() {

    private val items = entries.map { it.key to it.value }

    class UspViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.usp_image)
        val text: TextView = view.findViewById(R.id.usp_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UspViewHolder =
        UspViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pet_usp, parent, false))

    override fun onBindViewHolder(holder: UspViewHolder, position: Int) {
        val (textRes, imageRes) = items[position]
        holder.text.setText(textRes)
        holder.image.setImageResource(imageRes)
    }

    override fun getItemCount(): Int = items.size
}
